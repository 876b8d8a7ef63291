// Stand-in for the ad SDK's reward video: a placeholder dialog that, on its "X" or after 5 seconds, reports complete, reward and closed.
package com.qq.e.o.ads.v2.ads.video;

import android.app.Activity;

import com.qq.e.o.ads.v2.error.AdError;

import standin.PlaceholderAd;

public class RewardVideoAD extends PlaceholderAd {

    private static boolean preloaded;

    private final Activity activity;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** True once any preload has finished. */
    public static boolean isPreloaded() {
        return preloaded;
    }

    /**
     * Loads nothing before reporting; the real SDK downloads the video here, which takes time and
     * can fail.
     */
    public void preloadAD() {
        main.post(() -> {
            loaded();
            preloaded = true;
            listener.onPreload();
        });
    }

    public void loadAD() {
        main.post(() -> {
            loaded();
            showAD(activity);
        });
    }

    private void loaded() {
        listener.onADLoad();
        listener.onVideoCached();
    }

    public void showAD(Activity activity) {
        if (show(activity, null, 5000) != null) {
            main.post(() -> {
                listener.onADShow();
                listener.onADExpose();
            });
        } else {
            main.post(() -> listener.onFailed(1, new AdError(5004, "no place to show the ad")));
        }
    }

    @Override
    protected void clicked() {
        listener.onADClicked();
    }

    @Override
    protected void ended(boolean skipped) {
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClosed();
    }
}
