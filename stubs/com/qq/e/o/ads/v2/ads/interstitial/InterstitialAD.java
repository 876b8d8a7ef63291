// Stand-in for the ad SDK's interstitial: loadAD shows a placeholder dialog that closes on its "X" or after 5 seconds.
package com.qq.e.o.ads.v2.ads.interstitial;

import android.app.Activity;

import com.qq.e.o.ads.v2.error.AdError;

import standin.PlaceholderAd;

public class InterstitialAD extends PlaceholderAd {

    private final Activity activity;
    private final InterstitialADListener listener;

    public InterstitialAD(Activity activity, InterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Shows at once and fetches nothing; the real SDK loads its ad remotely first, which can fail.
     */
    public void loadAD() {
        if (show(activity, null, 5000) != null) {
            main.post(() -> {
                listener.onADReceive();
                listener.onADShow();
                listener.onADExposure();
            });
        } else {
            main.post(() -> listener.onFailed(0, new AdError(5004, "no place to show the ad")));
        }
    }

    @Override
    protected void clicked() {
        listener.onADClicked();
    }

    @Override
    protected void ended(boolean skipped) {
        listener.onADClosed();
    }
}
