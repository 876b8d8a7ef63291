/*
 * Loads a rewarded video ad, plays it, and closes the screen when the ad closes. onCreate creates
 * a RewardVideoAD with this activity as listener and starts preloading, without setting any
 * content view. When the onPreload callback arrives, it calls showAD on this activity. Most
 * callbacks only log, and onADClosed finishes the activity, so closing the ad also ends the
 * screen.
 */
package com.app.ad;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;

public class RewardVideoADActivity extends FragmentActivity implements RewardVideoADListener {

    private static final String TAG = "RewardVideoADAct";

    private RewardVideoAD mRewardVideoAD;

    private Button btnLoad;

    private Button btnShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRewardVideoAD = new RewardVideoAD(this, this);
        mRewardVideoAD.preloadAD();
    }


    @Override
    public void onADLoad() {
        Log.e(TAG, "onADLoad");
    }

    @Override
    public void onVideoCached() {
        Log.e(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.e(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.e(TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        Log.e(TAG, "onReward");
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "onADClicked");
    }

    @Override
    public void onVideoComplete() {
        Log.e(TAG, "onVideoComplete");
    }

    @Override
    public void onADClosed() {
        Log.e(TAG, "onADClosed");
        finish();
    }

    /**
     * A failure is only logged; unlike onADClosed, this does not finish the activity.
     */
    @Override
    public void onFailed(int reqCnt, AdError error) {
        Log.i(TAG, "onFailed, eCode=" + error.getErrorCode() + " msg:" + error.getErrorMsg());
    }

    @Override
    public void onSkippedVideo() {
        Log.e(TAG, "onSkippedVideo");
    }

    @Override
    public void onPreload() {
        Log.e(TAG, "onPreload");
        // Showing waits for this callback, so playback starts only after preloading completes.
        mRewardVideoAD.showAD(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
    }

    /**
     * Required by the listener interface; the size argument is not used.
     */
    @Override
    public void onSuccess(int size) {

    }
}
