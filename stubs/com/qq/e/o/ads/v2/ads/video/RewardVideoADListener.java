// Stand-in for the ad SDK's reward video listener.
package com.qq.e.o.ads.v2.ads.video;

import com.qq.e.o.ads.v2.error.AdError;

public interface RewardVideoADListener {
    void onSuccess(int size);

    void onFailed(int reqCnt, AdError error);

    void onADLoad();

    void onVideoCached();

    void onPreload();

    void onADShow();

    void onADExpose();

    void onADClicked();

    void onSkippedVideo();

    void onVideoComplete();

    void onReward();

    void onADClosed();
}
