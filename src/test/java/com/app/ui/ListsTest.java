/*
 * Checks three screens built on shared helpers: the leaderboard tabs, the guide tabs and the
 * full-screen picture preview. shown waits for a list to reach a given size and lays it out so its
 * rows can be read. text reads a TextView by id, and types collects the type field of two requests
 * to the same endpoint. The preview test writes a real PNG to the cache and downloads it eleven
 * times with storage granted. It then taps the picture to close the screen.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppTestBase;
import com.app.ui.activity.notice.IntroductionMainActivity;
import com.app.ui.activity.notice.NoticeDetailActivity;
import com.app.ui.activity.phb.PhbMainActivity;
import com.app.ui.activity.preview.JxnewsPreviewActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.hlzy.chicken.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView shown(android.app.Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.view_holder);
        until(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * A set makes the check independent of which tab sends its request first; both requests get
     * the same canned answer.
     */
    private static Set<String> types(String endpoint) {
        Set<String> types = new HashSet<>();
        types.add(request(endpoint).get("type").getAsString());
        types.add(request(endpoint).get("type").getAsString());
        return types;
    }

    @Test
    public void leaderboardTabsShowRanksAndOwnRank() {
        answer("rank", "{\"code\":\"200\",\"body\":{\"list\":[{\"nickname\":\"Ann\",\"eggs_total\":\"90\"}],"
                + "\"rank\":{\"rank\":\"7\",\"eggs_total\":\"12\"}}}");
        PhbMainActivity activity = Robolectric.buildActivity(PhbMainActivity.class).setup().get();
        assertEquals(Set.of("1", "2"), types("rank"));
        SlidingTabLayout tabs = activity.findViewById(R.id.main_right_slidtab_id);
        assertEquals("好友排行", tabs.getTitleView(1).getText().toString());
        // Two rows come from one list entry: the user's own rank is shown first with rank 7 and
        // eggs 12, then Ann at rank 1.
        RecyclerView list = shown(activity, 2);
        assertEquals("7", text(list.getChildAt(0), R.id.item_rank));
        assertEquals("12", text(list.getChildAt(0), R.id.item_eggs));
        assertEquals("1", text(list.getChildAt(1), R.id.item_rank));
        assertEquals("Ann", text(list.getChildAt(1), R.id.item_name));
    }

    @Test
    public void guideTabsListHelpsAndOpenDetail() {
        answer("helps", "{\"code\":\"200\",\"body\":[{\"title\":\"How\",\"info\":\"Feed\"}]}");
        IntroductionMainActivity activity = Robolectric.buildActivity(IntroductionMainActivity.class).setup().get();
        assertEquals(Set.of("1", "2"), types("helps"));
        SlidingTabLayout tabs = activity.findViewById(R.id.main_right_slidtab_id);
        assertEquals("常见问题", tabs.getTitleView(1).getText().toString());
        shown(activity, 1).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("How", next.getStringExtra("title"));
        assertEquals("Feed", next.getStringExtra("content"));
    }

    @Test
    public void previewShowsPictureClosesOnTapAndDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 bitmap compressed as PNG gives the preview a real file to decode and save.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "file://" + png.getAbsolutePath();
        JxnewsPreviewActivity activity = Robolectric.buildActivity(JxnewsPreviewActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // The url extra holds one picture, so the title reads 1/1.
        assertEquals("1/1", text(activity.getWindow().getDecorView(), R.id.atlas_title_id));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Downloads are expected under Pictures/raising, and each tap must add exactly one file
        // there.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "raising");
        for (int i = 1; i <= 11; i++) { // more downloads than ten names would hold, a tap at a time
            settle(1);
            activity.findViewById(R.id.atlas_click_down_id).performClick();
            int n = i;
            until(() -> saved.list() != null && saved.list().length == n);
        }
        assertEquals("保存相册成功！", ShadowToast.getTextOfLatestToast());
        PhotoView photo = activity.findViewById(R.id.picture_iv_item);
        // A down and an up 50 ms apart at the same point make a single tap, which the preview
        // answers by finishing once idle time has passed.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(500);
        assertTrue(activity.isFinishing());
    }
}
