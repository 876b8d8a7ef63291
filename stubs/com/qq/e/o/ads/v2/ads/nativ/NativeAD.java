// Stand-in for the ad SDK's native ad: preloadAD reports onPreload; showAD shows a placeholder in the container until its "X" is tapped.
package com.qq.e.o.ads.v2.ads.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.error.AdError;

import standin.PlaceholderAd;

public class NativeAD extends PlaceholderAd {

    private final Activity activity;
    private final ViewGroup container;
    private final NativeADListener listener;

    public NativeAD(Activity activity, ViewGroup container, int width, int height, int count, NativeADListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    /**
     * Only reports onPreload; the real SDK fetches ads over the network here.
     */
    public void preloadAD() {
        main.post(listener::onPreload);
    }

    public void showAD() {
        View view = container == null ? null : show(activity, container, 0);
        if (view != null) {
            main.post(() -> {
                listener.onSuccess(1, view);
                listener.onADPresent();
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
        listener.onADClosed();
    }
}
