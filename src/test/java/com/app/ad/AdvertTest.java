/*
 * Robolectric tests of the ad flows: reward videos, interstitials, banners and ad screens. They
 * check what the app sends to the mock server, which dialogs and activities appear, what lands in
 * preferences and which EventBus events are posted. sent() drains requests into text lines and
 * has() matches them field by field. Ad placeholders are tapped with tap or tapDialog. Most tests
 * first build a signed-in main screen with host(), so its start-up traffic stays out of the
 * assertions. In adCounts, video_type is 1 for a reward video, 2 for an interstitial and 3 for a
 * banner.
 */
package com.app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.app.AppTestBase;
import com.app.bean.dg.DgListBean;
import com.app.ui.activity.main.MainAppActivity;
import com.app.ui.activity.notice.NoticeMainActivity;
import com.app.utils.AppConstant;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest extends AppTestBase {
    /**
     * A screenIsShow answer that allows an interstitial: code "200" with isShow 1. Tests swap in
     * isShow 0 or code "400" to block it.
     */
    private static final String SHOW = "{\"code\":\"200\",\"body\":{\"isShow\":1}}";

    /**
     * EventBus subscriber that records the type of every AppConstant posted while it is
     * registered; greenrobot EventBus finds onEvent by its name, so renaming the method stops
     * delivery.
     */
    public static class Events {
        public final List<Integer> got = new ArrayList<>();

        public void onEvent(AppConstant e) {
            got.add(e.type);
        }
    }

    /**
     * Writes straight into the app's preferences file: Integers go through putInt and strings
     * through putString. commit is synchronous, so the value is stored before the activity reads
     * it.
     */
    private static void prefs(String key, Object v) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit();
        (v instanceof Integer ? e.putInt(key, (Integer) v) : v instanceof Boolean ? e.putBoolean(key, true) : e.putString(key, (String) v)).commit();
    }

    /** Requests sent since the last call, one a line: "endpoint {json without quotes}". */
    private static String sent() throws InterruptedException {
        StringBuilder s = new StringBuilder();
        // Each round first runs the main looper for about 100 ms, so answers in flight can trigger
        // follow-up requests, and then waits up to 200 ms for the next request. A null take means
        // the app went quiet, and a last settle lets late answers land.
        while (true) {
            settle(5);
            RecordedRequest r = server.takeRequest(200, TimeUnit.MILLISECONDS);
            if (r == null) {
                settle(5);
                return s.toString();
            }
            String p = r.getPath();
            // Only the last path segment is kept and quotes are stripped, so a body
            // {"v_id":7,"type":"goit"} becomes the line "videoSee {v_id:7,type:goit}".
            s.append(p.substring(p.lastIndexOf('/') + 1)).append(' ').append(r.getBody().readUtf8().replace("\"", "")).append('\n');
        }
    }

    /** Whether a request to endpoint with all these fields (name:value) was sent. */
    private static boolean has(String sent, String endpoint, String... fields) {
        for (String line : sent.split("\n")) {
            // All fields must sit on one line, that is, in one request. An empty sent string
            // splits into one empty line, which never matches.
            boolean all = line.startsWith(endpoint + " ");
            for (String f : fields) {
                // A field must follow "{" or ",", so "type:1" does not match inside
                // "video_type:1". With fields video_type:2 and type:1, the line "adCounts
                // {video_type:2,type:1}" matches but "adCounts {video_type:2,type:2}" does not.
                all &= line.contains("{" + f) || line.contains("," + f);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static String next(Activity a) {
        // getNextStartedActivity consumes the intent, so each call sees the next launch and null
        // once none is left. Explicit intents with a component are assumed.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Taps the ad placeholder shown in holder: 0 the ad, 1 its "X". */
    private static void tap(ViewGroup holder, int i) {
        ((ViewGroup) holder.getChildAt(0)).getChildAt(i).performClick();
    }

    /**
     * Reads the newest dialog the shadow recorded, so the dialog under test must be the last one
     * shown.
     */
    private static void tapDialog(int i) {
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), i);
    }

    /**
     * Video id 7 and foods "3" are what the videoSee checks expect as v_id:7 and foods:3.
     */
    private static DgListBean.DgListItem item(String videoType) {
        DgListBean.DgListItem item = new DgListBean.DgListItem();
        item.setVideo_type(videoType);
        item.setVideoid(7);
        item.setFoods("3");
        return item;
    }

    /** The main screen (a BaseAdvertActivity), its start-up requests dropped. */
    private static MainAppActivity host() throws InterruptedException {
        // The token makes requests carry userid tok, and the privacy flag keeps the first-run
        // privacy dialog from opening over the test.
        prefs("token", "tok");
        prefs("first_privacy", true);
        MainAppActivity m = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        // Drains the start-up requests, so the next sent() holds only what the test itself
        // triggers.
        sent();
        return m;
    }

    @Test
    public void rewardVideoIsCountedAndRewarded() throws Exception {
        // wechat_auth "1" skips the Wechat binding prompt that an unauthorised user gets.
        prefs("wechat_auth", "1");
        answer("videoSee", "{\"code\":\"200\",\"msg\":\"+3 food\"}");
        MainAppActivity m = host();
        m.startJlAdvertVideo(item("5"), "goit");
        assertNotNull(ShadowDialog.getLatestDialog());
        // Starting from company 0 shows the dialog-style ad and stores 1, so the next reward video
        // uses the other platform.
        assertEquals(1, SharedPreferencesUtil.getInstance().getCompany());
        // Once the ad is clicked, both count lines with company 0 and a videoClick are expected.
        tapDialog(0);
        String s = sent();
        assertTrue(has(s, "adCounts", "video_type:1", "company:0", "type:1"));
        assertTrue(has(s, "adCounts", "video_type:1", "type:2"));
        assertTrue(has(s, "videoClick", "userid:tok"));
        tapDialog(1);
        s = sent();
        // The close tap sends videoSee with the item's id and foods and the scene type, and the
        // server's msg becomes the toast; no closeScreen is sent.
        assertTrue(has(s, "videoSee", "v_id:7", "foods:3", "userid:tok", "type:goit"));
        assertFalse(has(s, "closeScreen"));
        until(() -> "+3 food".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goitSecondProviderWhenCompanyIsOne() throws Exception {
        prefs("wechat_auth", "1");
        prefs("company", 1);
        MainAppActivity m = host();
        m.startJlAdvertVideo(item("5"), "goit");
        // With company 1, no dialog exists right after the call. One appears only once sent() has
        // run the looper, and company flips back to 0.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, SharedPreferencesUtil.getInstance().getCompany());
        assertTrue(has(sent(), "adCounts", "video_type:1", "company:1", "type:1"));
        tapDialog(1);
        assertTrue(has(sent(), "videoSee", "type:goit"));
    }

    @Test
    public void signVideoPostsEvent1009OnceOnCloseWithoutReward() throws Exception {
        prefs("wechat_auth", "1");
        MainAppActivity m = host();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The goit_sign scene posts event 1009 on close instead of requesting a reward, and a
            // second onADClosed must not post it again.
            m.startJlAdvertVideo(item("5"), "goit_sign");
            settle(1);
            tapDialog(1);
            assertEquals(List.of(1009), events.got);
            m.onADClosed();
            assertEquals(List.of(1009), events.got);
            // Unlike goit started from company 0, which leaves 1 stored, this sign flow ends with
            // company reading 0.
            assertEquals(0, SharedPreferencesUtil.getInstance().getCompany());
            String s = sent();
            assertFalse(has(s, "videoSee"));
            assertFalse(has(s, "closeScreen"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void unauthorisedVideoAsksWechatBindingAndStoresIt() throws Exception {
        // With no wechat_auth stored it reads "0", so the video call shows an AlertDialog whose
        // negative button offers binding.
        MainAppActivity m = host();
        PlatformDb db = ShareSDK.getPlatform("Wechat").getDb();
        m.startJlAdvertVideo(item("5"), "goit");
        Button bind = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("去授权", bind.getText().toString());
        bind.performClick();
        String s = sent();
        // The binding request copies the ShareSDK Wechat platform's stored nickname, openid,
        // gender and icon, sending the last two as sex and headimg; no ad is counted.
        assertTrue(has(s, "wechatAuth", "userid:tok", "nickname:" + db.get("nickname"), "openid:" + db.get("openid"),
                "sex:" + db.get("gender"), "headimg:" + db.get("icon")));
        assertFalse(has(s, "adCounts"));
        // The flag turns "1" only after the wechatAuth answer is handled on the main looper, hence
        // until.
        until(() -> "1".equals(SharedPreferencesUtil.getInstance().getUserwechat_auth()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTypeOpensSplashOrNativeScreenAndIgnoresOthers() throws Exception {
        MainAppActivity m = host();
        // video_type "1" opens the splash ad screen and "3" the native one. "4", a non-number and
        // an empty string start nothing and show no dialog.
        m.startJlAdvertVideo(item("1"), "dynamic");
        assertEquals(SplashActivity.class.getName(), next(m));
        m.startJlAdvertVideo(item("3"), "dynamic");
        assertEquals(NativeActivity.class.getName(), next(m));
        for (String type : new String[] {"4", "x", ""}) {
            m.startJlAdvertVideo(item(type), "dynamic");
        }
        assertNull(next(m));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialOnDemandIsCountedAndReportsClickAndClose() throws Exception {
        answer("screenIsShow", SHOW);
        MainAppActivity m = host();
        // getBanner first asks screenIsShow for the scene. The dialog appears only after that
        // answer arrives, hence until.
        m.getBanner("userInfo");
        until(() -> ShadowDialog.getLatestDialog() != null);
        tapDialog(0);
        String s = sent();
        assertTrue(has(s, "screenIsShow", "userid:tok", "type:userInfo"));
        assertTrue(has(s, "adCounts", "video_type:2", "type:1"));
        assertTrue(has(s, "adCounts", "video_type:2", "type:2"));
        assertTrue(has(s, "videoSee", "userid:tok", "type:userInfo"));
        tapDialog(1);
        assertTrue(has(sent(), "closeScreen", "userid:tok", "type:userInfo"));
        prefs("wechat_auth", "1");
        // A reward video clicked afterwards must send no video_type:2 count.
        m.startJlAdvertVideo(item("5"), "goit");
        tapDialog(0);
        assertFalse(has(sent(), "adCounts", "video_type:2"));
    }

    @Test
    public void interstitialOnlyWhenShownAnd200NotInReviewAndOnlyListedTypesReportClose() throws Exception {
        answer("screenIsShow", SHOW);
        MainAppActivity m = host();
        // bubble shows the interstitial, but closing it sends no closeScreen, unlike userInfo.
        m.getBanner("bubble");
        until(() -> ShadowDialog.getLatestDialog() != null);
        tapDialog(1);
        assertFalse(has(sent(), "closeScreen"));
        // Clearing the latest dialog lets the final assertNull cover all three blocked rotary
        // calls: isShow 0, code 400 and review mode.
        ShadowDialog.reset();
        answer("screenIsShow", "{\"code\":\"200\",\"body\":{\"isShow\":0}}");
        m.getBanner("rotary");
        assertTrue(has(sent(), "screenIsShow", "type:rotary"));
        answer("screenIsShow", "{\"code\":\"400\",\"msg\":\"no\",\"body\":{\"isShow\":1}}");
        m.getBanner("rotary");
        assertTrue(has(sent(), "screenIsShow"));
        answer("screenIsShow", SHOW);
        // Review mode (init 1) skips even the screenIsShow request.
        prefs("init", 1);
        m.getBanner("rotary");
        assertFalse(has(sent(), "screenIsShow"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void titledScreenBannerIsCountedAndNoneInReview() throws Exception {
        // Built without host(), so no token is stored; the banner is already in banner_container
        // when setup returns.
        NoticeMainActivity notice = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();
        tap(notice.findViewById(R.id.banner_container), 0);
        String s = sent();
        assertTrue(has(s, "adCounts", "video_type:3", "type:1"));
        assertTrue(has(s, "adCounts", "video_type:3", "type:2"));
        prefs("init", 1);
        notice = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) notice.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void nativeScreenReportsOnCloseAndRewardScreenFinishesOnClose() throws Exception {
        NativeActivity nat = Robolectric.buildActivity(NativeActivity.class).setup().get();
        settle(1);
        // The native screen's X sends videoSee. The reward screen shows its ad as a dialog and
        // finishes once that dialog's X is tapped.
        tap(nat.findViewById(R.id.native_container), 1);
        assertTrue(has(sent(), "videoSee"));
        RewardVideoADActivity reward = Robolectric.buildActivity(RewardVideoADActivity.class).setup().get();
        settle(1);
        assertFalse(reward.isFinishing());
        tapDialog(1);
        assertTrue(reward.isFinishing());
    }

    @Test
    public void advertIdOpensItsScreenAndBadIdsDoNothing() throws Exception {
        MainAppActivity m = host();
        // Advert id "3" opens the notice screen; null, empty, "0", "6" and a non-number start
        // nothing.
        m.startAdvertActivity("3");
        assertEquals(NoticeMainActivity.class.getName(), next(m));
        for (String id : new String[] {null, "", "0", "6", "x"}) {
            m.startAdvertActivity(id);
        }
        assertNull(next(m));
    }
}
