/*
 * Base screen that subclasses build on. onCreate sets up the status bar, copies a deep-link id
 * into the intent, inflates the subclass layout, and then hands over to onActivityCreate and the
 * title hook. The class also acts as the HTTP listener for its type parameter. Failures go to
 * error(), which maps status codes to toasts and may close the screen. Shared helpers cover one
 * lazily created progress dialog, animated navigation, a banner ad whose exposures and clicks are
 * reported to the server, the version and notice check, and permission requests whose outcome
 * arrives through permissionIsGranted.
 */
package com.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.bean.ErrorBean;
import com.app.bean.banner.AdvertTjRequest;
import com.app.bean.init.InitBean;
import com.app.bean.init.InitRequest;
import com.app.bean.update.AppUpdateBean;
import com.app.bean.user.UserInfoRequest;
import com.app.http.Convert;
import com.app.http.HttpListener;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.permission.RuntimeRationale;
import com.app.ui.fragment.dialog.MainGgDialog;
import com.app.utils.ActivityStartAndFinshAnimation;
import com.app.utils.AppConfig;
import com.app.utils.AppUpdateUtils;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.common.LogUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.qq.e.o.ads.v2.ads.banner.BannerAD;
import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseActivity<T> extends FragmentActivity implements HttpListener<T> {

    protected boolean isNavigationClick;
    //是否是欢迎页签
    protected boolean isWelCome;
    /**
     * This field is read in setToolbarTran during onCreate, so a subclass must set it earlier, for
     * example in a field initializer. false adds dark status-bar icons on API 23 and up; true
     * leaves them light.
     */
    protected boolean isToolbarTextColorWrite;


    /**
     * Looked up after setContentView. It stays null when the layout has no banner_container view,
     * and then startBannerAdvert does nothing.
     */
    private FrameLayout container;
    /**
     * Kept so onDestroy can release the ad. It stays null until startBannerAdvert creates one.
     */
    private BannerAD mBannerAD;//banner广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isWelCome is read before any subclass code runs, so it only takes effect when set
        // earlier, such as in a field initializer. It skips only the API 19–22 translucent flag,
        // not setToolbarTran.
        if (!isWelCome) {
            initStatuBar();
        }
        // Runs before the subclass hook, so the deep-link id is already in the intent extras when
        // onActivityCreate reads them.
        getSchameData();
        // Window flags are changed before super.onCreate and setContentView, so they are in place
        // before the content view is attached.
        setToolbarTran();
        super.onCreate(savedInstanceState);
        // If a subclass returns 0, no content view is set, and the lookups below return null.
        if (getActivitylayout() != 0) {
            setContentView(getActivitylayout());
        }

        //banner初始化
        container = findViewById(R.id.banner_container);

        // Subclass setup runs before setMyTitle, so getTitleText may depend on state set up in
        // onActivityCreate.
        onActivityCreate(savedInstanceState);
        setMyTitle();
    }

    /**
     * 初始化广告
     */
    protected void startBannerAdvert() {
        // The banner loads only when the stored init value is not 1 and the layout has a
        // container.
        if (SharedPreferencesUtil.getInstance().getInit() != 1 && container != null) {
            mBannerAD = new BannerAD(this, container, 0, new BannerADListener() {
                @Override
                public void onSuccess(int companyId) {
                    LogUtils.i("advert---onSuccess");
                }

                /**
                 * 错误回调
                 */
                @Override
                public void onFailed(int companyId, AdError error) {
                    LogUtils.i("advert---onFailed");

                }

                /**
                 * 广告曝光
                 */
                @Override
                public void onADPresent() {
                    LogUtils.i("advert---onADPresent");
                    // Passing company 3 makes advertSeeAndClick send video_type 3 and company 0,
                    // with type 1 for an exposure.
                    advertSeeAndClick(3, 1);
                }

                /**
                 * 点击跳转
                 */
                @Override
                public void onADClicked() {
                    LogUtils.i("advert---onADClicked");
                    // This is the same report as an exposure, but with type 2.
                    advertSeeAndClick(3, 2);

                }

                /**
                 * 关闭广告
                 */
                @Override
                public void onADClosed() {
                    LogUtils.i("advert---onADClosed");
                }
            });
            mBannerAD.loadAD();
        }
    }

    private void getSchameData() {
        // Any failure while reading the URI is swallowed, so a malformed deep link leaves the
        // intent unchanged.
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String userID = uri.getQueryParameter("id");
                // For a query of id=42, the string extra "id" becomes "42". A missing or empty id
                // adds nothing.
                if (!StringUtil.isEmptyString(userID)) {
                    //传递
                    getIntent().putExtra("id", userID);

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化设置标题
     */
    protected void setMyTitle() {
        TextView tv_title = findViewById(R.id.app_title_txt_id);
        // Only layouts that include the shared title view get a title. Other screens skip this
        // silently.
        if (tv_title != null) {
            tv_title.setText(getTitleText());
        }
    }


    /**
     * 布局 文件
     *
     * @return
     */

    protected abstract int getActivitylayout();

    /**
     * 标题
     *
     * @return
     */

    protected abstract String getTitleText();

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    protected abstract void onActivityCreate(Bundle savedInstanceState);

    /**
     * 设置沉浸样式
     */
    private void initStatuBar() {
        // Only API 19 to 22 get the translucent status flag. From API 23, setToolbarTran makes the
        // status bar transparent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    private void setToolbarTran() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            Window window = getWindow();
            //取消设置导航栏半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消设置状态栏半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, so
            // layouts must leave room at the top themselves.
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            //非白色文字时使用深色状态栏文字
            if (!isToolbarTextColorWrite) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }


    protected void requestData() {
        // The base version only shows the shared progress dialog.
        shouCustomProgressDialog();
    }

    /**
     * Success, cache and parse callbacks are empty defaults for subclasses to override.
     */
    @Override
    public void onSuccess(T t, Call call, Response response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Failed requests go through error(), which also dismisses the progress dialog. A subclass
        // that overrides onError without calling super leaves the dialog showing.
        error(response);
    }

    @Override
    public void onCacheSuccess(T t, Call call) {
    }

    @Override
    public void onCacheError(Call call, Exception e) {
    }

    @Override
    public void onAfter(T t, Exception e) {
    }

    @Override
    public void parseError(Call call, Exception e) {
    }

    @SuppressWarnings("unchecked")
    protected <V> V findView(int id) {
        // This is an unchecked cast, so a wrong target type fails with ClassCastException only
        // where the result is assigned.
        return (V) findViewById(id);
    }


    /**
     * One dialog is shared by both shouCustomProgressDialog overloads and is dismissed by
     * dissmisCustomProgressDialog and onDestroy.
     */
    protected Dialog progressDialog;

    public void shouCustomProgressDialog() {
        // Returns early when the activity is finishing, since its window is going away.
        if (BaseActivity.this.isFinishing()) {
            return;
        }
        // Created once and then reused. setCancelable(true) lets Back hide the dialog, but nothing
        // here stops the running request.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);

            progressDialog.setContentView(R.layout.request_dialog);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
        progressDialog.show();
    }

    /**
     * dialog自定义
     */
    public void shouCustomProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.request_dialog);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // If the dialog is already showing, the new message is ignored rather than replacing the
        // shown text.
        if (progressDialog.isShowing()) {
            return;
        }
        // Once made visible, the message view keeps its last text for later shows of the same
        // dialog, including through the no-argument overload.
        if (!StringUtil.isEmptyString(msg)) {
            TextView textView = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            textView.setVisibility(View.VISIBLE);
            textView.setText(msg);
        }
        progressDialog.show();
    }

    public void dissmisCustomProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each start helper plays the shared start animation right after launching.
     */
    public void startMyActivity(Intent intent, Class<?> mClass) {
        intent.setClass(this, mClass);
        this.startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivityResult(Intent intent, Class<?> mClass) {
        intent.setClass(this, mClass);
        // Results come back to onActivityResult with request code 101. startMyResuletActivity uses
        // 0 instead.
        this.startActivityForResult(intent, 101);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyActivity(Class<?> mClass) {
        Intent intent = new Intent();
        intent.setClass(this, mClass);
        this.startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    /**
     * Uses the intent as given, so it must already name its target.
     */
    public void startMyActivity(Intent intent) {

        this.startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    public void startMyResuletActivity(Intent intent) {

        this.startActivityForResult(intent, 0);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left on a destroyed
        // activity. The banner ad is released here as well.
        dissmisCustomProgressDialog();
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        super.onDestroy();
    }
    /*
     * 点击事件
     * */

    public void click(View v) {
        switch (v.getId()) {
            // A click on the title bar's back view closes the screen.
            case R.id.app_title_back_root:
                finish();
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The finish animation runs after super.finish. It also applies to the finish() calls made
        // by error() and by the back view.
        ActivityStartAndFinshAnimation.ActivityFinish(this);
    }

    public void error(Response response) {
        // The dialog is dismissed even when there is no response at all.
        dissmisCustomProgressDialog();
        if (response == null)
            return;
        try {
            int errorCode = response.code();
            // An OkHttp body can be consumed only once, so it is read a single time here and
            // reused by every branch below.
            String jsonStr = response.body().string();
            // For 402, the server message is toasted and the screen closes, but only when the body
            // is not empty.
            if (errorCode == 402)
            {
                if (!StringUtil.isEmptyString(jsonStr)) {
                    ErrorBean body = Convert.fromJson(jsonStr, ErrorBean.class);
                    finish();
                    DebugUntil.createInstance().toastStr(body.getMsg());
                }
            } else if (errorCode == 505 || errorCode == 500) {
                // For 500 and 505, and likewise 400 below, the server message is toasted and the
                // screen stays open.
                ErrorBean body = Convert.fromJson(jsonStr, ErrorBean.class);
                if (body != null) {
                    DebugUntil.createInstance().toastStr(body.getMsg());
                }

            } else if (errorCode == 400) {
                ErrorBean body = Convert.fromJson(jsonStr, ErrorBean.class);
                if (body != null) {
                    DebugUntil.createInstance().toastStr(body.getMsg());
                }
            } else if (errorCode == 404) {
                ErrorBean body = Convert.fromJson(jsonStr, ErrorBean.class);

            } else if (errorCode == 403) {
                // For 403, the message is toasted when it parses, and the screen closes in either
                // case.
                ErrorBean body = Convert.fromJson(jsonStr, ErrorBean.class);
                if (body != null) {
                    DebugUntil.createInstance().toastStr(body.getMsg());
                }
                finish();
            }
        } catch (Exception e) {
            // If reading or parsing the body throws, 402 and 403 still close the screen, just
            // without a toast.
            if (response.code() == 402 || response.code() == 403) {
                finish();
            }
        }

    }

    /**
     * 更新App
     *
     * @param isCheckHandle
     */
    public void updateVersion(final boolean isCheckHandle) {
        // All fields are filled in before setSign, the same order the other signed requests in
        // this class follow.
        InitRequest initRequest = new InitRequest();
        initRequest.setApp(1);
        initRequest.setParams("1");
        initRequest.setSign();
        PostRequest postRequest = OkGo.post(HttpUrls.init);
        postRequest.tag("this")
                .upJson(Convert.toJson(initRequest))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any parse failure or missing body is swallowed by the catch below, so
                        // the check fails silently.
                        try {
                            InitBean initBean = Convert.fromJson(s, InitBean.class);
                            if (initBean.IsSuccess()) {
                                // An upgrade flag of 1 builds update info from the server's
                                // version and download link. AppUpdateUtils then shows it using
                                // the caller's isCheckHandle.
                                if (initBean.getBody().getAndroidUpStatus() == 1) {
                                    //有新版本
                                    AppUpdateBean appUpdateBean = new AppUpdateBean();
                                    appUpdateBean.setVersion(initBean.getBody().getVersion());
                                    appUpdateBean.setLink(initBean.getBody().getAndroidDownUrl());
                                    appUpdateBean.setRemark("欢乐庄园更新新功能了，快去下载吧");
                                    new AppUpdateUtils().showUpdateRemark(appUpdateBean, isCheckHandle, BaseActivity.this);
                                }

                                // The notice dialog appears only when the server sends a notice
                                // and the stored init value is 0. This is independent of the
                                // update branch above.
                                if (initBean.getBody().getNotice() != null && SharedPreferencesUtil.getInstance().getInit() == 0) {
                                    //首页弹窗公告
                                    MainGgDialog mainGgDialog = new MainGgDialog();
                                    mainGgDialog.setData(initBean.getBody().getNotice());
                                    mainGgDialog.show(getSupportFragmentManager(), "gg");
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 权限
     *
     * @param permissions
     */
    public void hasPermission(String[]... permissions) {
        // When the permissions are already held, the request is skipped and success is reported
        // before this method returns.
        if (AndPermission.hasPermissions(this, permissions)) {
            permissionIsGranted(null, true);
        } else {
            // RuntimeRationale supplies the explanation dialog whenever the library asks for one
            // during this request.
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .rationale(new RuntimeRationale())
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // The denial message uses the same resource and formatting as the
                            // rationale dialog, one readable permission name per line.
                            List<String> permissionNames = Permission.transformText(BaseActivity.this, permissions);
                            String message = getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));
                            permissionIsGranted(message, false);
                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            permissionIsGranted(null, true);
                        }
                    }).start();
        }
    }

    /**
     * 权限是否判断
     *
     * @param msg
     */
    protected void permissionIsGranted(String msg, boolean isCanUse) {

    }


    /**
     * 广告跳转
     */
    public void startAdvertActivity(String advert_id) {
        // An empty id opens nothing.
        if (StringUtil.isEmptyString(advert_id)) {
            return;
        }
        //广告跳转
        try {
            // The id is 1-based, so "3" selects AppConfig.mAdvertLink[2] as the class name to
            // open. Non-numeric or out-of-range ids and unresolvable classes are swallowed by the
            // catch.
            Integer id = Integer.valueOf(advert_id);
            String link = AppConfig.mAdvertLink[id - 1];
            Intent intent = new Intent();
            intent.setClassName(this, link);
            startMyActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * 预览图片
     */
    public void imagePreview(ArrayList<String> imageBeans, int index) {
        // Opens the gallery on the given image list, starting at index, with a dark title bar.
        Album.gallery(this)
                .checkedList(imageBeans)
                .currentPosition(index)
                .widget(Widget.newDarkBuilder(this)
                        .title("图片预览")
                        .build())
                .start();
    }


    protected void hide(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //先强制显示软键盘，再从当前窗口隐藏
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    /**
     * 广告点击数据统计
     * @param company 广告平台
     * @param type 广告类型
     */
    public void advertSeeAndClick(int company,int type){
        AdvertTjRequest request=new AdvertTjRequest();
        request.setVideo_type(company);
        // For company 1, the reported company flips the stored value: stored 0 sends 1, and any
        // other stored value sends 0. Any other company sends 0.
        if(company==1)
        {
            int advert=SharedPreferencesUtil.getInstance().getCompany();
            request.setCompany(advert==0?1:0);
        }else {
            request.setCompany(0);
        }
        request.setType(type);
        request.setSign();
        PostRequest postRequest = OkGo.post(HttpUrls.adCounts);
        postRequest.tag("advert")
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    // The response is ignored, so the report is fire-and-forget.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * 激励视频
     */
    public void JlVideoSeeAndClick(){
        UserInfoRequest request=new UserInfoRequest();
        // The stored token is sent in the userid field, and the response is ignored below.
        request.setUserid(SharedPreferencesUtil.getInstance().getToken());
        request.setSign();
        PostRequest postRequest = OkGo.post(HttpUrls.videoClick);
        postRequest.tag("videoClick")
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    public void showWaitDialog(){
        // Uses the library's own non-cancelable progress, separate from progressDialog. Close it
        // with dissWaitDialog, not dissmisCustomProgressDialog.
        MProgressDialog.showProgress(this, "加载中...", new MDialogConfig.Builder()
                .isCancelable(false)
                .isCanceledOnTouchOutside(false)
                .build());
    }
    public void dissWaitDialog(){
        MProgressDialog.dismissProgress();
    }

    @Override
    protected void onResume() {
        // The analytics onResume here and onPause below are paired, so subclasses that override
        // either must call super to keep sessions counted.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
