// Stand-in for the ad SDK's banner listener.
package com.qq.e.o.ads.v2.ads.banner;

import com.qq.e.o.ads.v2.error.AdError;

public interface BannerADListener {
    void onSuccess(int companyId);

    void onFailed(int companyId, AdError error);

    void onADPresent();

    void onADClicked();

    void onADClosed();
}
