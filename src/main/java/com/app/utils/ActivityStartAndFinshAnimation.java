/*
 * Applies slide transitions; call it right after startActivity or finish, since
 * overridePendingTransition affects the transition just requested.
 */
package com.app.utils;

import android.app.Activity;

import com.hlzy.chicken.R;

public class ActivityStartAndFinshAnimation {

    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.app_in_right, R.anim.app_out_left);
    }

    public static void ActivityFinish(Activity activity) {
        activity.overridePendingTransition(R.anim.app_in_left, R.anim.app_out_right);
    }
}
