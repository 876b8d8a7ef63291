// Stand-in for the second reward video SDK's listener.
package com.mob68.ad.listener;

import java.util.HashMap;

public interface IRewardVideoAdListener {
    void onAdPreSuccess();

    void onAdSuccess();

    void onAdFailed(String message);

    void onAdClick(long value);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String message);

    void onVideoPlayClose(long value);

    void onReward(HashMap<String, String> map);

    void onLandingPageOpen();

    void onLandingPageClose();
}
