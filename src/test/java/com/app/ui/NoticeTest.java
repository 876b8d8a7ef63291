/*
 * Checks the notice list screen: a row opens the detail with its title and HTML body, and
 * recreating the list screen leaves exactly one fragment.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppTestBase;
import com.app.ui.activity.notice.NoticeDetailActivity;
import com.app.ui.activity.notice.NoticeMainActivity;
import com.hlzy.chicken.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestBase {
    @Test
    public void noticeListOpensDetailWithTitleAndHtml() {
        // The info field is HTML-escaped, and the detail must load it unescaped inside a body
        // element.
        answer("notice", "{\"code\":\"200\",\"body\":[{\"title\":\"Rules\",\"info\":\"&lt;p&gt;Be kind&lt;/p&gt;\"}]}");
        NoticeMainActivity activity = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();
        request("notice");
        RecyclerView list = activity.findViewById(R.id.view_holder);
        // The list is laid out by hand after the row arrives, since rows only become child views
        // once laid out.
        until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        assertEquals("Rules", ((TextView) detail.findViewById(R.id.app_title_txt_id)).getText().toString());
        WebView web = detail.findViewById(R.id.abort_webview_id);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>Be kind</p></body>"));
    }

    @Test
    public void recreatedNoticeScreenKeepsOneList() {
        ActivityController<NoticeMainActivity> screen = Robolectric.buildActivity(NoticeMainActivity.class).setup();
        screen.recreate();
        // A count of exactly one after recreate means the restored fragment is not joined by a
        // second copy.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
