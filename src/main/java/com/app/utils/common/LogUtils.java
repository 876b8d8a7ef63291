/*
 * Info-level logging wrappers; the one-argument form uses tag "app", and a null message logs as
 * "null".
 */
package com.app.utils.common;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "app";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
