/*
 * Shared toast helper: one eager instance shows short toasts on the application context and skips
 * null or empty messages.
 */
package com.app.utils;

import android.widget.Toast;

import com.app.ThisAppApplication;

public class DebugUntil {

    private static final DebugUntil INSTANCE = new DebugUntil();

    public static DebugUntil createInstance() {
        return INSTANCE;
    }

    public void toastStr(String msg) {
        if (!StringUtil.isEmptyString(msg)) {
            Toast.makeText(ThisAppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
