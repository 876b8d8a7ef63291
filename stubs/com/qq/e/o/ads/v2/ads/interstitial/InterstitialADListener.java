// Stand-in for the ad SDK's interstitial listener.
package com.qq.e.o.ads.v2.ads.interstitial;

import com.qq.e.o.ads.v2.error.AdError;

public interface InterstitialADListener {
    void onADReceive();

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onFailed(int companyId, AdError error);
}
