/*
 * Shows one native ad inside the native_container view of this screen's layout. onActivityCreate
 * builds a NativeAD bound to that container, with this activity as listener, and starts
 * preloading. The onPreload callback then calls showAD, so the ad is displayed only after
 * preloading finishes. The other callbacks mostly log; onADClosed also calls getData with an empty
 * string, and onDestroy releases the ad.
 */
package com.app.ad;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.hlzy.chicken.R;
import com.qq.e.o.ads.v2.ads.nativ.NativeAD;
import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.error.AdError;

public class NativeActivity extends AdvertBaseActivity implements NativeADListener {

    private static final String TAG = "NativeADAct";

    /**
     * Set in onActivityCreate; onPreload and onDestroy both read it.
     */
    private NativeAD nad;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        FrameLayout container = findViewById(R.id.native_container);
        nad = new NativeAD(this, container, 640, 0, 0, this);
        nad.preloadAD();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_native_ad;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    //接口回调：
    @Override
    public void onSuccess(int size, View adView) {
        Log.i(TAG, "onSuccess");
    }

    @Override
    public void onFailed(int reqCnt, AdError error) {
        Log.i(TAG, "onFailed, eCode=" + error.getErrorCode() + " msg:" + error.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed() {
        getData("");
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onPreload() {
        nad.showAD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nad != null) {
            nad.destroy();
        }
    }
}
