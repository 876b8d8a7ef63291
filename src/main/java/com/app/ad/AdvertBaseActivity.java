/*
 * Base for ad screens that report a finished ad to the server. getData sends a videoSee request
 * and getDataCp sends a closeScreen request. Both go through report, which signs the bean, posts
 * it as JSON and toasts the server's msg. Subclasses must set m_type before calling, and for
 * getData also v_id and m_foods.
 */
package com.app.ad;

import com.app.bean.BaseRequestBean;
import com.app.bean.ErrorBean;
import com.app.bean.banner.BannerRequestBean;
import com.app.bean.video.VideoSeeRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 广告页面的基类：看完广告后上报服务器
 */
public abstract class AdvertBaseActivity<T> extends BaseActivity<T> {

    // 广告场景(goit、goit_sign、userInfo ...)
    protected String m_type;
    protected boolean bannerGet;
    protected int v_id;
    protected String m_foods;

    /**
     * 看完视频广告，上报奖励(videoSee)并提示结果
     */
    public void getData(String msg) {
        VideoSeeRequest bean = new VideoSeeRequest();
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setType(m_type);
        bean.setV_id(v_id);
        bean.setFoods(m_foods);
        report(HttpUrls.videoSee, bean);
    }

    /**
     * 插屏广告关闭，上报(closeScreen)
     */
    public void getDataCp() {
        BannerRequestBean bean = new BannerRequestBean();
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setType(m_type);
        report(HttpUrls.closeScreen, bean);
    }

    /**
     * setSign must run after every field is set and before Convert.toJson, because the JSON
     * carries the time and sign it writes.
     */
    private void report(String url, BaseRequestBean bean) {
        bean.setSign();
        OkGo.post(url).tag(this).upJson(Convert.toJson(bean)).execute(new StringResponeListener() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply that fails to parse, or any exception while toasting, is swallowed, so
                // no message appears.
                try {
                    DebugUntil.createInstance().toastStr(Convert.fromJson(s, ErrorBean.class).getMsg());
                } catch (Exception e) {
                }
            }
        });
    }
}
