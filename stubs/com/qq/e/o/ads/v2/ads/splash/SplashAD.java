// Stand-in for the ad SDK's splash ad: starts when built, shows a placeholder in the container and ends after 3 seconds (onADTimeOver) or on its "X" (onADSkip).
package com.qq.e.o.ads.v2.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.error.AdError;

import standin.PlaceholderAd;

public class SplashAD extends PlaceholderAd {

    private final SplashADListener listener;

    public SplashAD(Activity activity, ViewGroup container, SplashADListener listener) {
        this.listener = listener;
        if (container != null && show(activity, container, 3000) != null) {
            main.post(listener::onADPresent);
        } else {
            main.post(() -> listener.onNoAD(new AdError(5004, "no place to show the ad")));
        }
    }

    @Override
    protected void clicked() {
        listener.onADClicked();
    }

    @Override
    protected void ended(boolean skipped) {
        if (skipped) {
            listener.onADSkip();
        } else {
            listener.onADTimeOver();
        }
    }
}
