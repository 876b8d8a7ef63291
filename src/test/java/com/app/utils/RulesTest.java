/*
 * Checks by example, under Robolectric so real View objects work, AppConfig's number trimming,
 * ratio-based view sizing and HTML unescaping, then ShopListRequest signing. The signing tests
 * sign requests, read them back as JSON through Convert and compare the time and sign fields. They
 * use both() so that the two signs being compared share one time value.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.app.bean.shop.ShopListRequest;
import com.app.http.Convert;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void appConfigFormatsSizesAndUnescapes() {
        assertEquals("12.5", AppConfig.formatStringZero("12.50"));
        assertEquals("3", AppConfig.formatStringZero("3.00"));
        assertEquals("100", AppConfig.formatStringZero("100"));
        assertEquals("", AppConfig.formatStringZero(null));

        View view = new View(RuntimeEnvironment.getApplication());
        // The expected height is width*189/786, so 1572*189/786 = 378; the width param must also
        // be set to 1572.
        AppConfig.setViewLayoutViewHeight(view, 189, 786, 1572);
        assertEquals(1572, view.getLayoutParams().width);
        assertEquals(378, view.getLayoutParams().height);
        // With existing LinearLayout params, the params type must survive and only the height
        // follows the ratio: 320*9/16 = 180.
        view.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
        AppConfig.setViewLayoutViewHeight(view, 9, 16, 320);
        assertTrue(view.getLayoutParams() instanceof LinearLayout.LayoutParams);
        assertEquals(180, view.getLayoutParams().height);

        // Decoding takes one pass, so &amp;lt; yields the text &lt;, not <, and &nbsp; yields a
        // plain space.
        assertEquals("<img src=\"a.png\"> &lt;", AppConfig.getStringToImg("&lt;img src=&quot;a.png&quot;&gt;&nbsp;&amp;lt;"));
        assertEquals("", AppConfig.getStringToImg(null));
    }

    private static ShopListRequest tea() {
        ShopListRequest request = new ShopListRequest();
        request.setKeyword("tea");
        return request;
    }

    private static JsonObject signed(ShopListRequest request) {
        request.setSign();
        return JsonParser.parseString(Convert.toJson(request)).getAsJsonObject();
    }

    /** Both signed within the same second. */
    private static JsonObject[] both(ShopListRequest a, ShopListRequest b) {
        // Retries until both requests carry the same time, because signs taken across a second
        // boundary would differ for that reason alone.
        while (true) {
            JsonObject ja = signed(a);
            JsonObject jb = signed(b);
            if (ja.get("time").equals(jb.get("time"))) {
                return new JsonObject[]{ja, jb};
            }
        }
    }

    @Test
    public void signFollowsTheFieldsAndTime() {
        ShopListRequest a = tea();
        ShopListRequest b = tea();
        JsonObject[] s = both(a, b);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - s[0].get("time").getAsLong()) <= 1);
        assertEquals(s[0].get("sign"), s[1].get("sign"));
        b.setPage(2);
        s = both(a, b);
        assertNotEquals(s[0].get("sign"), s[1].get("sign"));
        // A new request with the same keyword signs alike, so the sign depends on field values,
        // not on the object.
        s = both(a, tea());
        assertEquals(s[0].get("sign"), s[1].get("sign"));
    }
}
