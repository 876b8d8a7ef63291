package com.app.ui.view;

import android.os.SystemClock;

public class ButtonClickUtils {
    private static long lastClickTime = -1000;

    /**
     * @return true when at least one second has passed since the last accepted click (which it then records)
     */
    public static boolean isFastClick() {
        long time = SystemClock.uptimeMillis();
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
