// Stand-in for the second SDK's reward video: loads when built (onAdSuccess), then showAd plays a placeholder dialog that, on its "X" or after 5 seconds, reports complete, reward and close.
package com.mob68.ad;

import android.app.Activity;

import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

import standin.PlaceholderAd;

public class RewardVideoAd extends PlaceholderAd {

    private final Activity activity;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Activity activity, String appId, String posId, String key, IRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        main.post(() -> {
            ready = true;
            listener.onAdPreSuccess();
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready && show(activity, null, 5000) != null) {
            ready = false;
            main.post(listener::onVideoPlayStart);
        } else {
            main.post(() -> listener.onVideoPlayError("the video is not ready"));
        }
    }

    @Override
    protected void clicked() {
        listener.onAdClick(0);
    }

    @Override
    protected void ended(boolean skipped) {
        listener.onVideoPlayComplete();
        listener.onReward(new HashMap<>());
        listener.onVideoPlayClose(0);
    }
}
