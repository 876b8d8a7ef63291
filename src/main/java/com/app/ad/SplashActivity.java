/*
 * Launch screen that either forwards to DingdangGuideActivity or runs a full-screen splash ad
 * before MainAppActivity. If SharedPreferencesUtil reports an init value of 1, the guide opens and
 * this screen finishes. Otherwise onCreate checks the brought-to-front flag, requests missing
 * permissions on Android M and later, and creates a SplashAD in a white frame. Ad presentation and
 * clicks are reported to the server through advertSeeAndClick. The end of the ad reaches next,
 * which shares the mDisrupt foreground gate with onResume and onPause.
 */
package com.app.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.app.bean.banner.AdvertTjRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.guide.DingdangGuideActivity;
import com.app.ui.activity.main.MainAppActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qq.e.o.ads.v2.ads.splash.SplashAD;
import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.error.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends Activity implements SplashADListener {

    private FrameLayout container;
    /**
     * Set by onResume, and by next when it runs while not resumed; cleared by onPause. next opens
     * MainAppActivity only when it is already true.
     */
    public boolean mDisrupt = false;

    private static final String TAG = "SplashAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splashView = getContentView();
        setContentView(splashView);
        // The guide branch skips the permission check and the ad entirely, and it runs even when
        // the launch only brought the task to the front.
        if (SharedPreferencesUtil.getInstance().getInit() == 1) {
            Intent intent = new Intent();
            intent.setClass(this, DingdangGuideActivity.class);
            startActivity(intent);
            finish();
        } else {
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
    }

    //广告计数；
    public void advertSeeAndClick(int positionId, int type) {
        // Posts one count event: positionId goes into video_type and type tells the events apart.
        // onADPresent passes 1 and onADClicked passes 2.
        final AdvertTjRequest advertTjRequest = new AdvertTjRequest();
        advertTjRequest.setVideo_type(positionId);
        advertTjRequest.setType(type);
        advertTjRequest.setSign();
        // The advert tag lets OkGo cancel this request by tag; the empty onSuccess ignores the
        // response body.
        PostRequest postRequest = OkGo.<String>post(HttpUrls.adCounts).tag("advert");
        postRequest.upJson(Convert.toJson(advertTjRequest)).execute(new StringResponeListener() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    private View getContentView() {
        RelativeLayout container = new RelativeLayout(this);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.container = new FrameLayout(this);
        // The frame is the only child and matches the parent, so the ad uses the whole screen over
        // a white background.
        this.container.setBackgroundResource(android.R.color.white);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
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

        // With no missing permission there is no dialog and the fetch runs at once; otherwise
        // fetching waits for onRequestPermissionsResult with code 1024.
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
        advertSeeAndClick(4, 1);
    }


    public void onADClicked() {
        Log.i(TAG, "onADClicked");
        advertSeeAndClick(4, 2);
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
     * Two-step gate: a call while not resumed only sets mDisrupt, and onResume then calls next
     * again to navigate. A call while resumed opens MainAppActivity and finishes this screen at
     * once.
     */
    public void next() {
        if (mDisrupt) {
            Intent intent = new Intent();
            intent.setClass(this, MainAppActivity.class);
            startActivity(intent);
            finish();
        } else {
            mDisrupt = true;
        }
    }

    /**
     * Example: the user leaves while the ad runs and onPause clears the flag. onADTimeOver then
     * calls next, which only sets it. On return this check sees true and next navigates.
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
        // Consuming back and home here keeps the user on the splash until the ad ends or fails.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
