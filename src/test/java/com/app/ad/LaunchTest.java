/*
 * Robolectric tests of start-up. They cover the splash screens with their permission request,
 * counted ad and timed hand-off to the main screen, as well as review mode, the main tabs, the
 * version-check dialogs and the first-run privacy dialog. Assertions read started activities,
 * dialogs and fragments, and the requests the mock server received. request() returns those
 * requests one at a time, and sent() returns them as a list of paths.
 */
package com.app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.AppTestBase;
import com.app.ui.activity.guide.DingdangGuideActivity;
import com.app.ui.activity.main.MainAppActivity;
import com.app.ui.activity.shop.ShopSearchAcitivty;
import com.google.gson.JsonObject;
import com.hlzy.chicken.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {
    /**
     * An init answer with an update (androidUpStatus 1, a version and a download URL) and a notice
     * whose info is HTML-escaped; the notice test expects the WebView to receive it unescaped as
     * <b>hi</b>.
     */
    private static final String INIT = "{\"code\":\"200\",\"body\":{\"androidUpStatus\":1,\"version\":\"2.0\","
            + "\"androidDownUrl\":\"http://d/app.apk\",\"notice\":{\"title\":\"News\",\"info\":\"&lt;b&gt;hi&lt;/b&gt;\"}}}";

    /**
     * Handles only Integer and Boolean values; anything else fails the Boolean cast. commit stores
     * the value before the activity reads it.
     */
    private static void prefs(String key, Object v) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit();
        (v instanceof Integer ? e.putInt(key, (Integer) v) : e.putBoolean(key, (Boolean) v)).commit();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Skips intents without a component, such as implicit ACTION_VIEW ones, so only screen
        // launches are compared.
        while (i != null && i.getComponent() == null) {
            i = shadowOf(a).getNextStartedActivity();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The paths of the requests sent since the test began. */
    private static String sent() throws InterruptedException {
        StringBuilder s = new StringBuilder();
        // Waits up to 300 ms for each request and runs the looper for about 100 ms between them,
        // so follow-up requests are caught. It returns once 300 ms pass with no request.
        for (RecordedRequest r; (r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; settle(5)) {
            s.append(r.getPath()).append(' ');
        }
        return s.toString();
    }

    /** A part of the splash screen: the name bar (SplashADActivity) or the ad container. */
    private static ViewGroup splashPart(Activity a, boolean bar) {
        // The content's first child is taken as the layout root. Its first child is the name bar
        // and its last the ad container; these are the same view when the root has one child.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(bar ? 0 : root.getChildCount() - 1);
    }

    private static ViewGroup splashAd(Activity a) {
        // The ad placeholder inside the container: child 0 clicks the ad and child 1 skips it.
        return (ViewGroup) splashPart(a, false).getChildAt(0);
    }

    private static MainAppActivity main() {
        return Robolectric.buildActivity(MainAppActivity.class).setup().get();
    }

    @Test
    public void splashAsksPermissionsShowsCountedAdThenOpensMain() {
        // setup() runs create through resume. The splash asks for permissions with request code
        // 1024 and shows its ad only after the result callback runs.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        assertEquals(1024, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(1024, new String[0], new int[0]);
        // The splash ad is counted as video_type 4, with type 1 when shown and type 2 after the
        // click.
        JsonObject shown = request("adCounts");
        assertEquals(4, shown.get("video_type").getAsInt());
        assertEquals(1, shown.get("type").getAsInt());
        splashAd(splash).getChildAt(0).performClick();
        assertEquals(2, request("adCounts").get("type").getAsInt());
        // Nothing is started before the 3 s delay. idleFor advances the looper clock, after which
        // the main screen starts and the splash finishes.
        assertNull(next(splash));
        idleFor(3000);
        assertEquals(MainAppActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        // Runs the rest of the lifecycle so the activity is destroyed before the next test.
        c.pause().stop().destroy();
    }

    @Test
    public void splashNavigatesOnlyWhileResumedAndSwallowsBack() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        splash.onRequestPermissionsResult(1024, new String[0], new int[0]);
        // A full back press, down then up, must not finish the splash.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // While paused, the delayed hand-off starts nothing; resuming starts the main screen right
        // away.
        c.pause();
        idleFor(3000);
        assertNull(next(splash));
        c.resume();
        assertEquals(MainAppActivity.class.getName(), next(splash));
    }

    @Test
    public void splashAdActivityShowsNameBarAndSkipOpensMain() {
        ActivityController<SplashADActivity> c = Robolectric.buildActivity(SplashADActivity.class);
        // Permissions are granted before setup from the list the activity itself reports, so setup
        // runs with all of them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(c.get().getNeedCheckPermissions().toArray(new String[0]));
        SplashADActivity splash = c.setup().get();
        TextView name = (TextView) splashPart(splash, true).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
        splashAd(splash).getChildAt(1).performClick();
        assertEquals(MainAppActivity.class.getName(), next(splash));
    }

    @Test
    public void reviewModeGoesThroughGuideToThreeTabsWithoutAds() throws Exception {
        // Review mode with privacy agreed: no permission request is made, the guide opens, and its
        // button leads to the main screen.
        prefs("init", 1);
        prefs("first_privacy", true);
        answer("init", INIT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(DingdangGuideActivity.class.getName(), guide.getComponent().getClassName());
        DingdangGuideActivity g = Robolectric.buildActivity(DingdangGuideActivity.class, guide).setup().get();
        g.findViewById(R.id.guide_go).performClick();
        assertEquals(MainAppActivity.class.getName(), next(g));
        // In review mode the main screen has three tabs, with Me last. Opening Me fetches user
        // info but sends no screenIsShow or adCounts, and no "gg" notice fragment appears even
        // though init carries a notice.
        MainAppActivity main = main();
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        assertEquals(3, tabs.getChildCount());
        assertEquals(main.getString(R.string.tab_me), ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        String s = sent();
        assertTrue(s.contains("/getUserInfo"));
        assertFalse(s.contains("/screenIsShow"));
        assertFalse(s.contains("/adCounts"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("gg"));
    }

    @Test
    public void mainTabsMeReloadsUserPausesHomeAndSearchOpens() {
        prefs("first_privacy", true);
        // Answers for the Me tab: user data to display, and isShow 0 so no interstitial covers the
        // screen.
        answer("getUserInfo", "{\"code\":\"200\",\"body\":{\"nickname\":\"Ann\",\"eggs_total\":\"7\",\"level\":\"2\"}}");
        answer("screenIsShow", "{\"code\":\"200\",\"body\":{\"isShow\":0}}");
        ActivityController<MainAppActivity> c = Robolectric.buildActivity(MainAppActivity.class).setup();
        MainAppActivity main = c.get();
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        // There are four tabs outside review mode, and the home animation runs until another tab
        // is chosen.
        assertEquals(4, tabs.getChildCount());
        assertTrue(main.findViewById(R.id.one_anim).getAnimation() != null);
        tabs.getChildAt(3).performClick();
        // Opening Me asks screenIsShow with scene userInfo, then fills the nickname and the
        // labelled egg count from getUserInfo.
        assertEquals("userInfo", request("screenIsShow").get("type").getAsString());
        TextView nick = main.findViewById(R.id.user_nickname);
        until(() -> "Ann".equals(nick.getText().toString()));
        assertEquals("鸡蛋：7", ((TextView) main.findViewById(R.id.user_eggs)).getText().toString());
        assertNull(main.findViewById(R.id.one_anim).getAnimation());
        main.findViewById(R.id.search).performClick();
        assertEquals(ShopSearchAcitivty.class.getName(), next(main));
        // Pausing, stopping and resuming after the tab switch must not throw.
        c.pause().stop().resume();
    }

    @Test
    public void versionCheckShowsUpdateDialogAndNoticePopup() {
        prefs("first_privacy", true);
        answer("init", INIT);
        MainAppActivity main = main();
        // The init request carries app 1. Its answer leads to the notice fragment tagged "gg" and
        // to an AlertDialog for the update.
        assertEquals(1, request("init").get("app").getAsInt());
        FragmentManager fm = main.getSupportFragmentManager();
        until(() -> fm.findFragmentByTag("gg") != null);
        Dialog gg = ((DialogFragment) fm.findFragmentByTag("gg")).getDialog();
        assertEquals("News", ((TextView) gg.findViewById(R.id.title)).getText().toString());
        WebView html = gg.findViewById(R.id.click_xj_bg);
        // The notice title goes to a TextView, and its info, unescaped, goes into the WebView
        // through loadDataWithBaseURL.
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<b>hi</b>"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        settle(1);
        // Read directly, not through next(), because the download intent is an implicit
        // ACTION_VIEW that next() would skip.
        assertEquals("http://d/app.apk", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyDialogOnFirstRunNotAgainOnceAgreed() {
        // Without first_privacy, the main screen opens a "privacy" dialog fragment. Agreeing
        // removes it, and a second main screen does not open it again.
        MainAppActivity first = main();
        DialogFragment privacy = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("privacy");
        privacy.getDialog().findViewById(R.id.app_privacy_ty_id).performClick();
        settle(1);
        assertNull(first.getSupportFragmentManager().findFragmentByTag("privacy"));
        assertNull(main().getSupportFragmentManager().findFragmentByTag("privacy"));
    }
}
