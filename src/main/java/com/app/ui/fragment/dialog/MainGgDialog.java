/*
 * Shows a notice in a full-screen, title-less dialog: the NoticeBean passed to setData supplies a
 * title and an HTML body rendered in a JavaScript-enabled WebView. setData must be called before
 * the dialog reaches onActivityCreated, where initPopupContent reads the data. With no data, only
 * the empty layout and the close button appear. The close view is the only one whose click
 * dismisses it.
 */
package com.app.ui.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.bean.gg.NoticeBean;
import com.app.utils.AppConfig;
import com.hlzy.chicken.R;

public class MainGgDialog extends DialogFragment implements View.OnClickListener{
    private View centerPopupContainer;
    private NoticeBean mData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        centerPopupContainer = inflater.inflate(R.layout.gg_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are off, but cancelable is left at the DialogFragment default of true,
        // so the back key can still close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return centerPopupContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPopupContent();
    }


    protected void initPopupContent() {
        centerPopupContainer.findViewById(R.id.close).setOnClickListener(this);
        // The background root is sized from the screen width minus the space_45 margin on each
        // side; 1442 and 861 are passed to setViewLayoutViewHeight as they are.
        AppConfig.setViewLayoutViewHeight(centerPopupContainer.findViewById(R.id.click_xj_bg_root),1442,861,AppConfig.getScreenWidth()-getResources().getDimensionPixelOffset(R.dimen.space_45)*2);
        if(mData!=null){
            ((TextView)centerPopupContainer.findViewById(R.id.title)).setText(mData.getTitle());
            WebView webview = centerPopupContainer.findViewById(R.id.click_xj_bg);
            // JavaScript is enabled for the notice HTML, unlike in the privacy dialog's WebView.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadDataWithBaseURL(null, AppConfig.webViewImgAuto(AppConfig.getStringToImg(mData.getInfo())), "text/html", "utf-8", null);
        }
    }

    public void setData(NoticeBean data){
        mData = data;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.close){
            dismiss();
        }
    }

}
