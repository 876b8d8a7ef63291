/*
 * Shows one task's title, reward and HTML content. onActivityCreate calls requestData, which signs
 * a CpaInfoRequest, posts it to cpaInfo and fills the views when the reply succeeds. Network
 * errors go to BaseActivity's error.
 */
package com.app.ui.activity.cpa;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.bean.cpa.CpaInfoRequest;
import com.app.bean.cpa.CpaInfoRespone;
import com.app.bean.cpa.CpaListBean;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 任务详情 of the task in extra cid
 */
public class CpaDetailActivity extends BaseActivity<String> {
    @Override
    protected int getActivitylayout() {
        return R.layout.cpa_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "任务详情";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void requestData() {
        CpaInfoRequest request = new CpaInfoRequest();
        // A missing cid extra gives null, which is then left out of the sign and the JSON.
        request.setCid(getIntent().getStringExtra("cid"));
        request.setUserid(SharedPreferencesUtil.getInstance().getToken());
        // Must follow both setters, since the sign covers only the fields set at that moment.
        request.setSign();
        OkGo.<String>post(HttpUrls.cpaInfo)
                .tag(this)
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CpaInfoRespone bean = Convert.fromJson(s, CpaInfoRespone.class);
                        // A reply without code "200" or without a body leaves the screen
                        // unchanged.
                        if (bean.IsSuccess() && bean.getBody() != null) {
                            // Price text is shown as given, so 1.5 becomes +1.5元. The content
                            // passes through AppConfig.getStringToImg and then webViewImgAuto, and
                            // is loaded with a null base URL, which Android treats as about:blank.
                            CpaListBean data = bean.getBody();
                            ((TextView) findView(R.id.cpa_title)).setText(data.getTitle());
                            ((TextView) findView(R.id.cpa_price)).setText("+" + data.getPrice() + "元");
                            ((WebView) findView(R.id.cpa_webview)).loadDataWithBaseURL(null, AppConfig.webViewImgAuto(AppConfig.getStringToImg(data.getContent())), "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        error(response);
                    }
                });
    }
}
