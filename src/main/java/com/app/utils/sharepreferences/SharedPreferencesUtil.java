/*
 * Typed getters and setters over one private preferences file, reached through a single eager
 * instance. Each access fetches the preferences from the current application, and string values go
 * through get and put. Every write uses apply, which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.app.utils.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.ThisAppApplication;

/**
 * 本地配置，文件 app_config
 */
public class SharedPreferencesUtil {

    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    // 每次都从当前 Application 取，不缓存
    private SharedPreferences sp() {
        return ThisAppApplication.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields def; a key stored as another type makes getString throw
     * ClassCastException.
     */
    private String get(String key, String def) {
        return sp().getString(key, def);
    }

    private void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    // 1: 审核模式(无广告、无任务页)
    public int getInit() {
        // Reads 0 when never written, so review mode stays off until 1 is stored.
        return sp().getInt("init", 0);
    }

    public String getToken() {
        return get("token", "");
    }

    // 激励视频交替使用的广告平台
    public int getCompany() {
        return sp().getInt("company", 0);
    }

    public void setCompany(int company) {
        sp().edit().putInt("company", company).apply();
    }

    public String getUserwechat_auth() {
        return get("wechat_auth", "0");
    }

    public void setUserwechat_auth(String auth) {
        put("wechat_auth", auth);
    }

    public void setUseraop_auth(String auth) {
        put("aop_auth", auth);
    }

    /**
     * Counts are kept as strings with default "0", so callers must parse them before doing
     * arithmetic.
     */
    public String getEggTotal() {
        return get("eggs_total", "0");
    }

    public void setEggTotal(String eggs) {
        put("eggs_total", eggs);
    }

    public String getUserLevel() {
        return get("level", "0");
    }

    public void setUserLevel(String level) {
        put("level", level);
    }

    public String getlevelRedpack() {
        return get("level_redpack", "0");
    }

    public void setlevelRedpack(String redpack) {
        put("level_redpack", redpack);
    }

    /**
     * False until setFirstPrivacy(true) has been stored.
     */
    public boolean isFirstPrivacy() {
        return sp().getBoolean("first_privacy", false);
    }

    public void setFirstPrivacy(boolean agreed) {
        sp().edit().putBoolean("first_privacy", agreed).apply();
    }
}
