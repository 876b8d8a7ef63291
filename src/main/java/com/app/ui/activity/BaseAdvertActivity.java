/*
 * Starts rewarded-video and interstitial ads from two ad SDKs, reports their shows and clicks
 * through inherited helpers, and asks for WeChat authorization through ShareSDK before a reward
 * video can run. startJlAdvertVideo is the entry point: it copies the list item into inherited
 * state (m_type, v_id, m_foods, bannerGet) and picks an ad kind from video_type. getBanner reaches
 * the same method with an interstitial item when the server allows it. The ad callbacks then read
 * m_type to decide whether to call getData or getDataCp and whether to preload the next video. The
 * iad and mRewardVideoAD fields also mark which ad is live, so callbacks shared by both kinds
 * check them.
 */
package com.app.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.app.ad.AdvertBaseActivity;
import com.app.ad.NativeActivity;
import com.app.ad.SplashActivity;
import com.app.bean.ErrorBean;
import com.app.bean.auth.WechatAuthRequestBean;
import com.app.bean.banner.BannerBean;
import com.app.bean.banner.BannerRequestBean;
import com.app.bean.dg.DgListBean;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.utils.AppConstant;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.common.LogUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mob68.ad.RewardVideoAd;
import com.mob68.ad.listener.IRewardVideoAdListener;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialAD;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements every ad and platform listener itself, so each SDK is handed this activity as its
 * callback target.
 */
public abstract class BaseAdvertActivity<T> extends AdvertBaseActivity<T> implements RewardVideoADListener, IRewardVideoAdListener, InterstitialADListener, PlatformActionListener {

    /**
     * Current interstitial; non-null marks an interstitial as the live ad for the shared show and
     * click callbacks.
     */
    private InterstitialAD iad;


    /**
     * 激励视频广告
     */
    private RewardVideoAD mRewardVideoAD;
    /**
     * Reward video from the second provider; rewardVideoOther builds it anew and onAdSuccess shows
     * it.
     */
    private RewardVideoAd mRewardVideoAdOther;


    //绑定微信弹窗
    private ProgressDialog mProgressDialog;

    /**
     * Throughout this class, the first argument of advertSeeAndClick is 2 for the interstitial and
     * 1 for the reward video, and the second is 1 for a show and 2 for a click.
     */
    @Override
    public void onADShow() {
        if (iad != null) {
            advertSeeAndClick(2, 1);
        }
        if (mRewardVideoAD != null) {
            advertSeeAndClick(1, 1);
        }
    }

    @Override
    public void onADExpose() {
        LogUtils.i("advert---onADExpose");
    }

    @Override
    public void onADClicked() {
        LogUtils.i("advert---onADClicked");

        // Only these four m_type values fetch data on click; other types wait for completion or
        // close.
        if (!StringUtil.isEmptyString(m_type) && (m_type.equals("dynamic")
                || m_type.equals("userInfo") || m_type.equals("redpack")
                || m_type.equals("rotary"))) {
            getData("");
        }

        if (iad != null) {
            advertSeeAndClick(2, 2);
        }
        // A reward video click is reported twice: once through the generic counter and once
        // through JlVideoSeeAndClick.
        if (mRewardVideoAD != null) {
            advertSeeAndClick(1, 2);
            JlVideoSeeAndClick();
        }
    }

    @Override
    public void onADLoad() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADReceive() {
        LogUtils.i("advert---onADReceive");

    }

    @Override
    public void onVideoComplete() {
        // For goit_sign, completion does nothing here; onADClosed handles that flow.
        if (!StringUtil.isEmptyString(m_type) && m_type.equals("goit_sign")) {
            return;
        }
        getData("");
    }

    @Override
    public void onADClosed() {

        // Preloads the next reward video for these types so that a later start can call showAD at
        // once.
        if (!StringUtil.isEmptyString(m_type) && (m_type.equals("bubble") || m_type.equals("goit_sign") || m_type.equals("goit"))) {
            rewardVideo();
        }

        if (StringUtil.isEmptyString(m_type)) {
            return;
        }
        // Posts an AppConstant event of type 1009, then switches m_type to goit so that a later
        // close does not post it again.
        if (m_type.equals("goit_sign")) {
            EventBus.getDefault().post(new AppConstant().setType(1009));
            m_type = "goit";
            return;
        }

        // Only the four data-fetching types reach getDataCp on close; bubble and goit, for
        // example, stop here after the preload above.
        if (!m_type.equals("dynamic") && !m_type.equals("userInfo")
                && !m_type.equals("redpack") && !m_type.equals("rotary")) {
            return;
        }
        getDataCp();
    }

    @Override
    public void onADExposure() {
        LogUtils.i("advert---onADExposure");

    }

    /**
     * video_type selects the ad: 1 opens SplashActivity, 2 loads an interstitial, 3 opens
     * NativeActivity and 5 runs a reward video, while 4 and 6 do nothing. The m_type parameter
     * shadows the inherited field and is copied into it.
     */
    public void startJlAdvertVideo(DgListBean.DgListItem item, String m_type) {

        // An empty type returns before any inherited state is changed.
        if (StringUtil.isEmptyString(item.getVideo_type())) {
            return;
        }
        bannerGet = item.isBannerGet();
        v_id = item.getVideoid();
        this.m_type = m_type;
        m_foods = item.getFoods();
        try {
            // A non-numeric type throws NumberFormatException, which is caught below, so nothing
            // starts.
            Integer videoType = Integer.valueOf(item.getVideo_type());
            if (videoType == 1) {
                startMyActivity(SplashActivity.class);
            } else if (videoType == 2) {
                iad = new InterstitialAD(this, this);
                iad.loadAD();
            } else if (videoType == 3) {
                startMyActivity(NativeActivity.class);
            } else if (videoType == 4) {

            } else if (videoType == 5) {
                // An earlier interstitial is done; it must not count this video's show and click.
                if (iad != null) {
                    iad.destroy();
                    iad = null;
                }
                // A stored "0" means not yet authorized; authRquest sets the flag to "1" after a
                // successful bind.
                if (SharedPreferencesUtil.getInstance().getUserwechat_auth().equals("0")) {
                    bindWx();
                    return;
                }

                if (!StringUtil.isEmptyString(this.m_type) && this.m_type.equals("goit")) {
                    int company = SharedPreferencesUtil.getInstance().getCompany();

                    // alternate between the two reward video providers
                    if (company == 0) {
                        // With company 0, the first provider plays and the flag becomes 1, so the
                        // next goit start builds the second provider's ad and resets the flag to
                        // 0.
                        rewardVideo();
                        // If the ad was preloaded earlier (for example by onADClosed), it is shown
                        // at once; otherwise loadAD fetches it first.
                        if (RewardVideoAD.isPreloaded()) {
                            mRewardVideoAD.showAD(this);
                        } else {
                            mRewardVideoAD.loadAD();
                        }
                        SharedPreferencesUtil.getInstance().setCompany(1);
                    } else {
                        // Only builds the ad; it is shown when its onAdSuccess callback arrives.
                        rewardVideoOther();
                        SharedPreferencesUtil.getInstance().setCompany(0);
                        LogUtils.i("company---", "" + company);
                    }
                } else {
                    rewardVideo();
                    if (RewardVideoAD.isPreloaded()) {
                        mRewardVideoAD.showAD(this);
                    } else {
                        mRewardVideoAD.loadAD();
                    }
                }
            } else if (videoType == 6) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdPreSuccess() {

    }

    @Override
    public void onAdSuccess() {
        // Shows the ad only if the SDK reports it ready; otherwise nothing plays.
        if (mRewardVideoAdOther.isReady()) {
            mRewardVideoAdOther.showAd();
        }
    }

    @Override
    public void onAdFailed(String message) {

    }

    @Override
    public void onAdClick(long value) {
        // Counted the same way as the reward video click in onADClicked.
        advertSeeAndClick(1, 2);
        JlVideoSeeAndClick();
    }

    @Override
    public void onVideoPlayStart() {
        advertSeeAndClick(1, 1);
    }

    @Override
    public void onVideoPlayComplete() {
        // Fetches data for every m_type, unlike onVideoComplete, which skips goit_sign.
        getData("");
    }

    @Override
    public void onVideoPlayError(String message) {

    }

    @Override
    public void onVideoPlayClose(long value) {

    }

    /**
     * Releases the interstitial and the first provider's ad before the activity itself is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        if (iad != null) {
            iad.destroy();
        }
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int size) {
        LogUtils.i("advert---onADShow");
    }

    @Override
    public void onFailed(int reqCnt, AdError error) {

    }

    /**
     * Asks the server whether an interstitial should show for this type and, if so, starts one
     * through startJlAdvertVideo with bannerGet set.
     */
    public void getBanner(final String type) {

        // An init flag of 1 skips the request entirely.
        if (SharedPreferencesUtil.getInstance().getInit() == 1) {
            return;
        }

        BannerRequestBean bean = new BannerRequestBean();
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setType(type);
        bean.setSign();

        PostRequest request = OkGo.post(HttpUrls.screenIsShow)
                .upJson(Convert.toJson(bean));

        request.tag(this).execute(new StringResponeListener() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (StringUtil.isEmptyString(result)) {
                    return;
                }

                // Only bodies containing a string code of "200" are parsed; any other reply is
                // ignored without notice.
                if (StringUtil.isEmptyString(result) || result.contains("\"code\":\"200\"")) {
                    BannerBean bean = Convert.fromJson(result, BannerBean.class);
                    if (!bean.IsSuccess()) {
                        return;
                    }
                    if (bean.getBody().getIsShow() == 1) {
                        // This item has video type 2, which routes it to the interstitial branch;
                        // its other fields keep their defaults.
                        DgListBean.DgListItem item = new DgListBean.DgListItem();
                        item.setVideo_type("2");
                        item.setBannerGet(true);
                        startJlAdvertVideo(item, type);
                    }
                }
            }

        });
    }

    /**
     * The negative button starts authorization, and the positive one only closes the dialog.
     */
    private void bindWx() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否微信授权");
        builder.setNegativeButton("去授权", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showAuth("Wechat");
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Clears any valid existing authorization so the user goes through a fresh login, then
     * requests the user's own profile; the result arrives in onComplete, onError or onCancel.
     */
    private void showAuth(String name) {
        showProgressDialog();
        Platform plat = ShareSDK.getPlatform(name);
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    /**
     * Created once and reused; the back button can cancel it, but a touch outside cannot.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在调用第三方绑定，请稍候...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Type 1 posts to the WeChat auth endpoint and sets the WeChat flag on success; any other type
     * uses the aop endpoint and flag. Within this class, only type 1 is passed.
     */
    private void authRquest(final int type, String openid, final String name, String gender, String iconUrl) {

        // Hides the progress dialog before the network call; the outcome is reported by toast
        // only.
        dissmissProgressDialog();

        WechatAuthRequestBean bean = new WechatAuthRequestBean();
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setHeadimg(iconUrl);
        bean.setNickname(name);
        bean.setOpenid(openid);
        bean.setSex(gender);
        bean.setSign();
        PostRequest request = OkGo.post(type == 1 ? HttpUrls.wechatAuth : HttpUrls.aopAuth)
                .tag(type)
                .upJson(Convert.toJson(bean));
        request.execute(new StringResponeListener() {

            @Override
            public void onSuccess(String result, Call call, Response response) {

                if (StringUtil.isEmptyString(result)) {
                    return;
                }

                if (StringUtil.isEmptyString(result) || result.contains("\"code\":\"200\"")) {
                    ErrorBean bean = Convert.fromJson(result, ErrorBean.class);
                    if (bean.IsSuccess()) {
                        DebugUntil.createInstance().toastStr("绑定成功");
                        if (type == 1) {
                            SharedPreferencesUtil.getInstance().setUserwechat_auth("1");
                        } else {
                            SharedPreferencesUtil.getInstance().setUseraop_auth("1");
                        }
                    } else {
                        DebugUntil.createInstance().toastStr(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Reads openid, nickname, gender and icon from the platform's stored data and sends them
        // to the server, then removes the local account so no authorization stays on the device.
        dissmissProgressDialog();
        if (platform != null) {
            PlatformDb db = platform.getDb();
            if (db != null) {
                authRquest(1, db.get("openid"), db.get("nickname"), db.get("gender"), db.get("icon"));
            }
            platform.removeAccount(true);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Error and cancel only hide the progress dialog, so a stored "0" keeps prompting on the
        // next type 5 start.
        dissmissProgressDialog();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dissmissProgressDialog();
    }


    @Override
    public void onReward(HashMap<String, String> map) {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onLandingPageClose() {

    }

    /**
     * Creates the first provider's ad once and preloads it on each call, so repeated calls reuse
     * the same object.
     */
    public void rewardVideo() {
        if (mRewardVideoAD==null) {
            mRewardVideoAD = new RewardVideoAD(this, this);
        }
        mRewardVideoAD.preloadAD();
    }

    public void rewardVideoOther(){
        // Each call builds a new ad, replacing the previous object.
        mRewardVideoAdOther = new RewardVideoAd(this, "2450","3579","dwAUCJhP",this);
    }

    @Override
    public void onPreload() {

    }
}
