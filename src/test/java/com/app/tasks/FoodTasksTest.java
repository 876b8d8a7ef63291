/*
 * Opens the food-task dialog from the main screen against canned "goit" rows and checks what each
 * row's button does. goit turns short "type,isSign,video_see_time" rows into the response body.
 * open shows the dialog, waits for rows and lays the list out so the rows exist as child views,
 * and tapRow presses a row's button. The first test follows the sign-in row through the reward
 * video to the sign request and toast. The second taps rows by type and state, reopening the
 * dialog before each tap.
 */
package com.app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.AppTestBase;
import com.app.bean.lsl.LslListBean;
import com.app.ui.activity.main.MainAppActivity;
import com.app.ui.adapter.lsl.LsiDialogListAdapter;
import com.app.ui.fragment.dialog.LslSelectDialog;
import com.google.gson.JsonObject;
import com.hlzy.chicken.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoodTasksTest extends AppTestBase {
    private MainAppActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Token "u9" is the value the tests expect as userid in the goit and userSign requests.
        getApplication().getSharedPreferences("app_config", 0).edit().putString("token", "u9")
                .putString("wechat_auth", "1").putBoolean("first_privacy", true).commit();
    }

    /** Rows of "type,isSign,video_see_time". */
    private static String goit(String... rows) {
        // Each row is split on commas into the three format arguments and replaced in place, so
        // "2,0,90" becomes a type 2 entry with video_see_time 90 plus the fixed foods,
        // videos_see_nums and videos values.
        for (int i = 0; i < rows.length; i++) {
            rows[i] = String.format("{\"type\":%s,\"isSign\":%s,\"video_see_time\":%s,\"foods\":10,\"videos_see_nums\":\"1\",\"videos\":5}",
                    (Object[]) rows[i].split(","));
        }
        return "{\"code\":\"200\",\"body\":[" + String.join(",", rows) + "]}";
    }

    private LslSelectDialog open() {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        }
        activity.findViewById(R.id.one_lsl).performClick();
        settle(1);
        LslSelectDialog dialog = (LslSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("lsl");
        list = dialog.getDialog().findViewById(R.id.recycle_id);
        until(() -> list.getAdapter().getItemCount() > 0);
        // Without measure and layout the RecyclerView has no child views, and getChildAt(row)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        idleFor(1100); // past the fast-click guard
        return dialog;
    }

    private void tapRow(int row) {
        list.getChildAt(row).findViewById(R.id.item_btn).performClick();
    }

    @Test
    public void signInRowWatchesVideoThenSigns() {
        answer("goit", goit("1,0,0", "2,0,0"));
        LslSelectDialog dialog = open();
        assertEquals("u9", request("goit").get("userid").getAsString());
        JsonObject banner = request("adCounts");
        assertEquals(3, banner.get("video_type").getAsInt());
        assertEquals(1, banner.get("type").getAsInt());
        // The second row's button text matches videos_see_nums "1" over videos 5 from goit.
        assertEquals("观看(1/5)", ((TextView) list.getChildAt(1).findViewById(R.id.item_btn)).getText().toString());

        tapRow(0);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video != dialog.getDialog() && video.isShowing());
        idleFor(5000); // the reward video ends and closes
        assertEquals("u9", request("userSign").get("userid").getAsString());
        LslListBean.LslListItem row = ((LsiDialogListAdapter) list.getAdapter()).getAllData(0);
        // The adapter's row object itself is polled, so the sign result must update that same
        // item.
        until(() -> row.getIsSign() == 1);
        assertEquals("签到成功，获得10g粮食", ShadowToast.getTextOfLatestToast());
        assertNull(dialog.getDialog());
    }

    @Test
    public void rowsByTypeAndState() {
        answer("goit", goit("1,1,0", "2,0,90", "2,0,0", "3,0,0", "4,0,0"));
        open();
        tapRow(0);
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());
        open();
        tapRow(1);
        // Row 1 has a nonzero video_see_time, and tapping it gives a wait message instead of a
        // video.
        assertEquals("1分钟之后观看", ShadowToast.getTextOfLatestToast());
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        open();
        tapRow(3);
        // Type 3 and type 4 rows switch the main pager to pages 1 and 2.
        assertEquals(1, pager.getCurrentItem());
        open();
        tapRow(4);
        assertEquals(2, pager.getCurrentItem());
        open();
        tapRow(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
