/*
 * Exercises the task tab's CPA list, its detail screen and the order list against canned
 * responses. taskList stores a token, answers the endpoint and builds the main screen. It then
 * digs the wanted list fragment out of the task fragment's child fragments, waits for the expected
 * row count and lays the list out. cpaList supplies two tasks: a plain one and one with isroute
 * set. The tests check the detail opened from a row, the wechat_auth gate on the routed task, the
 * gallery opened from an order picture, and the empty state after an error answer.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppTestBase;
import com.app.ui.activity.cpa.CpaDetailActivity;
import com.app.ui.activity.main.MainAppActivity;
import com.app.ui.fragment.cap.CpaListFragment;
import com.app.ui.fragment.cap.CpaOrderListFragment;
import com.app.ui.fragment.user.UserRwListFragment;
import com.google.gson.JsonObject;
import com.hlzy.chicken.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CpaTest extends AppTestBase {
    private MainAppActivity main;

    /**
     * Returns the first fragment of the given class; a missing one fails the test with the class
     * in the message rather than with a later null dereference.
     */
    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    private RecyclerView taskList(String endpoint, String json, Class<?> type, int count) {
        // first_privacy true and token "u1" are written before the activity is built, so the
        // screen reads them on creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit()
                .putBoolean("first_privacy", true).putString("token", "u1").commit();
        answer(endpoint, json);
        main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        FragmentManager tasks = find(main.getSupportFragmentManager(), UserRwListFragment.class).getChildFragmentManager();
        RecyclerView list = find(tasks, type).getView().findViewById(R.id.view_holder);
        // Waiting on an exact count also covers zero, which the error test relies on.
        until(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private RecyclerView cpaList() {
        return taskList("cpaList", "{\"code\":\"200\",\"body\":[{\"id\":\"5\",\"isroute\":0,\"title\":\"Join\",\"price\":\"1.5\"},"
                + "{\"id\":\"6\",\"isroute\":1,\"title\":\"Route\",\"price\":\"2\"}]}", CpaListFragment.class, 2);
    }

    @Test
    public void taskGridOpensDetailWithInfo() {
        RecyclerView list = cpaList();
        assertEquals("+1.5元", ((TextView) list.getChildAt(0).findViewById(R.id.item_price)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CpaDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail answer is registered before the detail activity starts, because the activity
        // requests it on creation.
        answer("cpaInfo", "{\"code\":\"200\",\"body\":{\"title\":\"Join\",\"price\":\"1.5\",\"content\":\"&lt;b&gt;Do it&lt;/b&gt;\"}}");
        CpaDetailActivity detail = Robolectric.buildActivity(CpaDetailActivity.class, next).setup().get();
        assertEquals("5", request("cpaInfo").get("cid").getAsString());
        TextView title = detail.findViewById(R.id.cpa_title);
        until(() -> "Join".equals(title.getText().toString()));
        assertEquals("+1.5元", ((TextView) detail.findViewById(R.id.cpa_price)).getText().toString());
        WebView web = detail.findViewById(R.id.cpa_webview);
        // The content arrives HTML-escaped, and the assertion needs the WebView data to hold it
        // unescaped as real tags.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>Do it</b>"));
    }

    @Test
    public void routeTaskNeedsWechatAuth() {
        RecyclerView list = cpaList();
        list.getChildAt(1).performClick();
        // Without wechat_auth in the prefs, the isroute row only shows a toast and starts nothing;
        // once it is "1", the same tap opens with cid "6".
        assertEquals("请先去签到，并且微信授权！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putString("wechat_auth", "1").commit();
        list.getChildAt(1).performClick();
        assertEquals("6", shadowOf(main).getNextStartedActivity().getStringExtra("cid"));
    }

    @Test
    public void orderPictureOpensGalleryAtIt() {
        RecyclerView list = taskList("cpaOrder", "{\"code\":\"200\",\"body\":[{\"title\":\"Join\",\"addtime\":\"today\",\"pics\":\"a.png,b.png,c.png\"}]}",
                CpaOrderListFragment.class, 1);
        JsonObject sent = request("cpaOrder");
        assertEquals("u1", sent.get("userid").getAsString());
        assertEquals(1, sent.get("page").getAsInt());
        // img2 is the second picture, so the gallery gets all three names with position 1.
        list.getChildAt(0).findViewById(R.id.img2).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Arrays.asList("a.png", "b.png", "c.png"), gallery.getStringArrayListExtra(Album.KEY_INPUT_CHECKED_LIST));
        assertEquals(1, gallery.getIntExtra(Album.KEY_INPUT_CURRENT_POSITION, -1));
    }

    @Test
    public void orderErrorAnswerEndsLoading() {
        // The 400 answer leaves no rows, so the list's parent page is used to find the empty and
        // loading views.
        View page = (View) taskList("cpaOrder", "{\"code\":\"400\",\"msg\":\"no\"}", CpaOrderListFragment.class, 0).getParent();
        request("cpaOrder");
        until(() -> page.findViewById(R.id.empty_id).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.loading_id).getVisibility());
    }
}
