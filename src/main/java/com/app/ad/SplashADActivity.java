/*
 * Runs a splash ad at app start, then hands over to MainAppActivity. onCreate builds the layout,
 * which also sets the ad container field. On Android M and later it then requests any missing
 * permissions before creating a SplashAD; on older versions it creates the ad at once. The end of
 * the ad arrives through onNoAD, onADSkip or onADTimeOver, and each calls next. next works with
 * onResume and onPause through the shared mDisrupt flag, so the main screen opens only in the
 * foreground.
 */
package com.app.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui.activity.main.MainAppActivity;
import com.hlzy.chicken.R;
import com.qq.e.o.ads.v2.ads.splash.SplashAD;
import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splash screen that shows a SplashAD above an 84dp bar with the app name, then opens MainAppActivity
 * once the ad ends and this screen is in the foreground.
 */
public class SplashADActivity extends Activity implements SplashADListener {

    /**
     * The FrameLayout the ad is drawn into; getContentView assigns it, so it is null until
     * onCreate has built the layout.
     */
    private FrameLayout container;
    /**
     * True while resumed, and also after next has run while paused or before the first resume;
     * next navigates only when it is already true.
     */
    public boolean mDisrupt = false;

    private static final String TAG = "SplashADAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any fetch, because getContentView is what sets the container field passed
        // to SplashAD.
        View splashView = getContentView();
        setContentView(splashView);
        // When the launch only brought an existing task to the front, this instance closes at once
        // instead of running a second splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, container, this);
        }
    }

    private View getContentView() {
        RelativeLayout container = new RelativeLayout(this);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        container.setBackgroundResource(android.R.color.white);

        RelativeLayout adLogoBar = new RelativeLayout(this);
        adLogoBar.setBackgroundColor(Color.parseColor("#008577"));
        // The bar's id lets the ad frame below be placed above it with a layout rule.
        adLogoBar.setId(1001);

        RelativeLayout.LayoutParams lpAdLogoBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(this, 84));
        RelativeLayout.LayoutParams lpLogo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView logo = new TextView(this);
        logo.setText(getString(R.string.app_name));
        logo.setTextColor(Color.parseColor("#ffffff"));
        logo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        lpLogo.addRule(RelativeLayout.CENTER_IN_PARENT);
        adLogoBar.addView(logo, lpLogo);
        lpAdLogoBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(adLogoBar, lpAdLogoBar);

        this.container = new FrameLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The ad frame matches the parent but is kept above the bar, so it fills the whole screen
        // except the 84dp bottom bar.
        lp.addRule(RelativeLayout.ABOVE, 1001);
        container.addView(this.container, lp);

        return container;
    }


    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        for (String str : getNeedCheckPermissions()) {
            if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(str);
            }
        }

        // If every permission is already granted, the ad is fetched directly; otherwise the system
        // dialog is shown and the fetch moves to onRequestPermissionsResult.
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, container, this);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private void fetchSplashAD(Activity activity, ViewGroup container, SplashADListener listener) {
        new SplashAD(activity, container, listener);
    }


    /**
     * 拉取广告
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授予结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is checked, so the ad is fetched whatever the user granted or
        // denied.
        if (requestCode == 1024) {
            fetchSplashAD(this, container, this);
        }
    }

    public void onNoAD(AdError error) {
        Log.i(TAG, "onNoAD, eCode:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
        next();
    }


    public void onADPresent() {
        Log.i(TAG, "onADPresent");
    }


    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    public void onADSkip() {
        Log.i(TAG, "onADSkip");
        next();
    }

    public void onADTimeOver() {
        Log.i(TAG, "onADTimeOver");
        next();
    }

    public List<String> getNeedCheckPermissions() {
        List<String> needCheckPermissions = Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return needCheckPermissions;
    }

    /**
     * Two-step gate: mDisrupt is true only while resumed. A call while paused just sets the flag,
     * and onResume then completes the navigation, so MainAppActivity opens only from the foreground.
     */
    public void next() {
        if (mDisrupt) {
            Intent intent = new Intent(SplashADActivity.this, MainAppActivity.class);
            startActivity(intent);
            finish();
        } else {
            mDisrupt = true;
        }
    }

    /**
     * Example: onNoAD fires during onCreate, and next sees false and only sets mDisrupt. The first
     * onResume then sees true and calls next again, which opens MainAppActivity. Setting the flag
     * to true afterwards marks the screen as resumed.
     */
    protected void onResume() {
        super.onResume();
        if (mDisrupt) {
            next();
        }
        mDisrupt = true;
    }

    protected void onPause() {
        super.onPause();
        mDisrupt = false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back cannot leave the splash before the ad ends.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
