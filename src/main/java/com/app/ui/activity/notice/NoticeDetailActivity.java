/*
 * Shows a notice in a WebView. The title comes from the "title" intent extra, and the HTML body
 * comes from the "content" extra after passing through getStringToImg and webViewImgAuto.
 * requestData does nothing here, so the screen does not fetch data itself. If onSuccess does run,
 * it replaces both the body and the title with the bean's values.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;
import android.webkit.WebView;

import com.app.bean.ad.AbortDetailBean;
import com.app.ui.activity.BaseActivity;
import com.app.utils.AppConfig;
import com.hlzy.chicken.R;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeDetailActivity extends BaseActivity<AbortDetailBean> {

    private WebView myAppWebView;

    @Override
    protected int getActivitylayout() {
        return R.layout.notice_detail_main_layout;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onActivityCreate(Bundle mBundle) {
        myAppWebView = findView(R.id.abort_webview_id);
        myAppWebView.loadDataWithBaseURL(null, AppConfig.webViewImgAuto(AppConfig.getStringToImg(getIntent().getStringExtra("content"))), "text/html", "utf-8", null);
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onSuccess(AbortDetailBean mAbortDetailBean, Call call, Response response) {
        if (mAbortDetailBean != null) {

            myAppWebView.loadDataWithBaseURL(null, AppConfig.webViewImgAuto(AppConfig.getStringToImg(mAbortDetailBean.getContent())), "text/html", "utf-8", null);
            // Writing the title back into the intent makes getTitleText return it when setMyTitle
            // refreshes the header.
            getIntent().putExtra("title", mAbortDetailBean.getTitle());
            setMyTitle();
        }
        // The base handler runs even when the bean is null.
        super.onSuccess(mAbortDetailBean, call, response);
    }
}
