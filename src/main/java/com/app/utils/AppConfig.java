/*
 * Static helpers shared across screens: screen size from the application's display metrics, view
 * sizing by ratio, trimming of decimals, formatting of epoch seconds, and HTML unescaping and
 * wrapping for a WebView. mAdvertLink and mCopy are public static fields that any code can read
 * and change.
 */
package com.app.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.app.ThisAppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppConfig {

    // 广告跳转：广告id n 打开第 n 个页面
    public static String[] mAdvertLink = {
            "com.app.ui.activity.packets.PacketsMainActivity",
            "com.app.ui.activity.phb.PhbMainActivity",
            "com.app.ui.activity.notice.NoticeMainActivity",
            "com.app.ui.activity.notice.IntroductionMainActivity",
            "com.app.ui.activity.shop.ShopMainListActivity"};

    // 最近一次复制的内容
    public static String mCopy;

    private static DisplayMetrics metrics() {
        return ThisAppApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 按 w:h 的比例设置宽 width、高 width*h/w
     */
    public static void setViewLayoutViewHeight(View view, int h, int w, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, 0);
        }
        lp.width = width;
        // Integer division truncates, and w must not be 0; h 9, w 16 and width 1080 give 9720 / 16
        // = 607.
        lp.height = width * h / w;
        view.setLayoutParams(lp);
    }

    /**
     * 去掉小数末尾的 0："12.50" -> "12.5"，"3.00" -> "3"
     */
    public static String formatStringZero(String str) {
        // Only strings with a dot are trimmed, so 100 keeps its zeros; null gives an empty string.
        if (str == null || str.indexOf('.') < 0) {
            return str == null ? "" : str;
        }
        str = str.replaceAll("0+$", "");
        // Drops a dot left bare after the trim.
        return str.endsWith(".") ? str.substring(0, str.length() - 1) : str;
    }

    public static String getLongTime(long seconds, String pattern) {
        // The input is in seconds, and multiplying by 1000 gives the milliseconds Date needs; the
        // result uses the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * 服务器返回转义过的 HTML，还原它
     */
    public static String getStringToImg(String str) {
        if (str == null) {
            return "";
        }
        // &amp; is replaced last, so text such as &amp;lt; becomes &lt; rather than <, which
        // undoes one level of escaping.
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /**
     * 图片按屏幕宽度自适应
     */
    public static String webViewImgAuto(String html) {
        // The viewport meta and the img rule keep images within the screen width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }
}
