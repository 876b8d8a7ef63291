// Stand-in for the ad SDK's banner: loadAD shows a placeholder in the container until its "X" is tapped.
package com.qq.e.o.ads.v2.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.error.AdError;

import standin.PlaceholderAd;

public class BannerAD extends PlaceholderAd {

    private final Activity activity;
    private final ViewGroup container;
    private final BannerADListener listener;

    public BannerAD(Activity activity, ViewGroup container, int companyId, BannerADListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    /**
     * Succeeds whenever there is a container and fetches nothing; the real SDK loads ads remotely
     * and can fail.
     */
    public void loadAD() {
        if (container != null && show(activity, container, 0) != null) {
            main.post(() -> {
                listener.onSuccess(1);
                listener.onADPresent();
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
