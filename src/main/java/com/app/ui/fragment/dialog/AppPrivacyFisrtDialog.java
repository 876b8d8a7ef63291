/*
 * Shows a full-screen privacy dialog whose HTML text comes from setContent and is rendered in a
 * WebView. onCreateView inflates the layout and turns off cancelling, outside touches and the back
 * key, leaving the two buttons as the way to close it. onActivityCreated then fills the WebView,
 * so setContent must be called before that stage. Either button stores the first-privacy flag as
 * true and dismisses the dialog, and any click then runs the optional callFinish callback.
 */
package com.app.ui.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;

public class AppPrivacyFisrtDialog extends DialogFragment implements View.OnClickListener{
    private View centerPopupContainer;
    private String mContent;
    private WebView myAppWebView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        centerPopupContainer = inflater.inflate(R.layout.app_privacy_first_dialog_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable and ignores outside touches, so it can only be closed
        // through the buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both press and release, so back never
                // reaches the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });


        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // The window fills the screen with a transparent background, so only the inflated layout's
        // own drawing shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return centerPopupContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPopupContent();
    }

    /**
     * The stored HTML is read only in initPopupContent, so a value set after the dialog's
     * activity-created stage is not shown.
     */
    public  void setContent(String content){
        mContent = content;
    }

    protected void initPopupContent() {
        centerPopupContainer.findViewById(R.id.app_privacy_ll_id).setOnClickListener(this);
        centerPopupContainer.findViewById(R.id.app_privacy_ty_id).setOnClickListener(this);
        myAppWebView = centerPopupContainer.findViewById(R.id.app_privacy_webview_id);
        ViewGroup.LayoutParams layoutParams = centerPopupContainer.findViewById(R.id.web_root_id).getLayoutParams();
        // The web container's height is three fifths of the screen, with the division done first:
        // a 2000-pixel screen gives 400 × 3 = 1200, and 1999 gives 399 × 3 = 1197.
        layoutParams.height = (AppConfig.getScreenHeight()/5)*3;
        // mContent passes through AppConfig.getStringToImg and then webViewImgAuto, and is loaded
        // as UTF-8 HTML with no base URL.
        myAppWebView.loadDataWithBaseURL(null, AppConfig.webViewImgAuto(AppConfig.getStringToImg(mContent)), "text/html", "utf-8", null);
    }

    @Override
    public  void onClick(View view) {
        switch (view.getId()){
            case R.id.app_privacy_ty_id:
                SharedPreferencesUtil.getInstance().setFirstPrivacy(true);
                dismiss();
                break;
            case R.id.app_privacy_ll_id:
                SharedPreferencesUtil.getInstance().setFirstPrivacy(true);
                dismiss();
                SharedPreferencesUtil.getInstance().setFirstPrivacy(true);
                dismiss();
                break;

        }
        // Runs after any click on this dialog, after dismiss, and only if a callback was
        // registered through setcallFinish.
        if(mCallFinish!=null){
            mCallFinish.call();
        }
    }

    private callFinish mCallFinish;

    public void setcallFinish(callFinish callFinish){
        this.mCallFinish = callFinish;
    }

    /**
     * Lets the host react once the user has answered the dialog.
     */
    public interface callFinish{
        public void call();
    }
}
