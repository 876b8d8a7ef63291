/*
 * Shows a new-version dialog built from the bean's version and remark; its update button opens the
 * bean's link through an ACTION_VIEW intent.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.app.bean.update.AppUpdateBean;

public class AppUpdateUtils {

    /**
     * 新版本提示，确定后打开下载链接
     *
     * @param isCheckHandle true 时可取消
     */
    public void showUpdateRemark(final AppUpdateBean bean, boolean isCheckHandle, final Activity activity) {
        // isCheckHandle only decides whether back or a tap outside closes the dialog; the cancel
        // button has no listener and dismisses it either way.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + bean.getVersion())
                .setMessage(bean.getRemark())
                .setCancelable(isCheckHandle)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getLink()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
