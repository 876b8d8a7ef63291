// Stand-in for the ad SDK's native ad listener.
package com.qq.e.o.ads.v2.ads.nativ;

import android.view.View;

import com.qq.e.o.ads.v2.error.AdError;

public interface NativeADListener {
    void onSuccess(int size, View adView);

    void onFailed(int reqCnt, AdError error);

    void onADPresent();

    void onADClicked();

    void onADClosed();

    void onPreload();
}
