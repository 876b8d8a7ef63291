/*
 * Tests how CpaDetailActivity reacts to error answers: one real cpaInfo request through the mock
 * server, then direct error() calls with responses of each status code.
 */
package com.app.http;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.AppTestBase;
import com.app.ui.activity.cpa.CpaDetailActivity;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorTest extends AppTestBase {
    private static CpaDetailActivity open() {
        // The screen reads cid from its intent and sends it in the cpaInfo request.
        return Robolectric.buildActivity(CpaDetailActivity.class, new Intent().putExtra("cid", "42")).setup().get();
    }

    @Test
    public void signedOutAnswerToastsAndClosesTheScreen() {
        // A 402 answer makes the screen toast the server's msg and finish.
        answer("cpaInfo", 402, "{\"code\":\"402\",\"msg\":\"Please sign in\"}");
        CpaDetailActivity activity = open();
        assertEquals("42", request("cpaInfo").get("cid").getAsString());
        until(activity::isFinishing);
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachStatusCodeToastsOrClosesAsItShould() throws IOException {
        int[] codes = {400, 402, 403, 404, 500, 505};
        // Paired by index with codes: only 402 and 403 close the screen. Every code but 404 toasts
        // its msg, for example m400 for 400.
        boolean[] closes = {false, true, true, false, false, false};
        for (int i = 0; i < codes.length; i++) {
            CpaDetailActivity activity = open();
            answer("status", codes[i], "{\"code\":\"" + codes[i] + "\",\"msg\":\"m" + codes[i] + "\"}");
            // A real OkHttp call to the mock server yields a Response carrying the chosen status
            // and body for error().
            Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url("/App/Index/status")).build()).execute();
            // Counting toasts tells a new toast from one left by an earlier round.
            int toasts = ShadowToast.shownToastCount();
            activity.error(response);
            String shown = ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
            assertEquals("toast for " + codes[i], codes[i] == 404 ? null : "m" + codes[i], shown);
            assertEquals("closes on " + codes[i], closes[i], activity.isFinishing());
        }
    }
}
