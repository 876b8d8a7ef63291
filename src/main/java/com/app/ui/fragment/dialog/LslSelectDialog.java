/*
 * Shows a bottom sheet of tasks from the goit endpoint and acts on the tapped task. A check-in
 * task or a limited video task starts a reward video through the host BaseAdvertActivity, and two
 * other task types switch tabs in MainAppActivity. A check-in is recorded only when an EventBus
 * event of type 1009 arrives; that event calls the userSign endpoint for the remembered row. The
 * dialog registers with EventBus in onCreateView and unregisters in onDestroy. A banner ad is also
 * loaded into the sheet, and its display and its click are each reported to the adCounts endpoint.
 */
package com.app.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.ErrorBean;
import com.app.bean.banner.AdvertTjRequest;
import com.app.bean.bubble.BubbleRequestBean;
import com.app.bean.dg.DgListBean;
import com.app.bean.lsl.LslListBean;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseAdvertActivity;
import com.app.ui.activity.main.MainAppActivity;
import com.app.ui.adapter.lsl.LsiDialogListAdapter;
import com.app.ui.view.ButtonClickUtils;
import com.app.utils.AppConfig;
import com.app.utils.AppConstant;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;
import com.qq.e.o.ads.v2.ads.banner.BannerAD;
import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class LslSelectDialog extends DialogBaseFragment implements SuperBaseAdapter.OnRecyclerViewItemChildClickListener,View.OnClickListener {
    private View mView;
    SuperRecyclerView mSuperRecyclerView;
    LsiDialogListAdapter mLsiDialogListAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init runs before super.onActivityCreated; it only needs mView, which onCreateView has
        // already inflated.
        init();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.lsl_main_dialog_layout,container,false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches close the dialog, and a tap on the root view also dismisses it through
        // onClick.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.popupAnimation);
        window.setGravity(Gravity.BOTTOM);
        // Registered here so onEventMainThread can receive the check-in result; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    private  void init(){
        mSuperRecyclerView = mView.findViewById(R.id.recycle_id);
        mSuperRecyclerView.setRefreshEnabled(false);
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mLsiDialogListAdapter = new LsiDialogListAdapter(getActivity());
        mSuperRecyclerView.setAdapter(mLsiDialogListAdapter);
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLsiDialogListAdapter.setOnItemChildClickListener(this);
        mView.findViewById(R.id.root).setOnClickListener(this);
        getLslList();

        //banner广告
        startBannerAdvert();
    }

    private void getLslList(){
        BubbleRequestBean bean = new BubbleRequestBean();
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setSign();
        OkGo.<String>post(HttpUrls.goit)
                .tag("goit")
                .upJson(Convert.toJson(bean))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A body is accepted only if it is non-empty, contains the exact text
                        // "code":"200" and gets a success flag from ErrorBean.
                        if(!StringUtil.isEmptyString(s) && (StringUtil.isEmptyString(s) || s.contains("\"code\":\"200\""))){
                            ErrorBean errorbean = Convert.fromJson(s, ErrorBean.class);
                            if(errorbean.IsSuccess()){
                                LslListBean bean = Convert.fromJson(s,LslListBean.class);
                                // The list is cleared before adding, so each reply replaces the
                                // rows instead of appending to them.
                                mLsiDialogListAdapter.clearAll();
                                mLsiDialogListAdapter.addData(bean.getBody());
                            }
                        }
                    }
                });
    }

    private void getQdlList(final int position){
        BubbleRequestBean bean = new BubbleRequestBean();
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setSign();
        OkGo.<String>post(HttpUrls.userSign)
                .tag("userSign")
                .upJson(Convert.toJson(bean))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(!StringUtil.isEmptyString(s) && (StringUtil.isEmptyString(s) || s.contains("\"code\":\"200\""))){
                            ErrorBean errorbean = Convert.fromJson(s, ErrorBean.class);
                            if(errorbean.IsSuccess()){
                                // Marks the row as signed locally. The item change is signalled at
                                // position + 1, one past the data index.
                                mLsiDialogListAdapter.getAllData(position).setIsSign(1);
                                mLsiDialogListAdapter.notifyItemChanged(position+1);
                                dismiss();
                            }
                            // getFoods is formatted with %d, so it must return an integer type or
                            // String.format throws.
                            DebugUntil.createInstance().toastStr(String.format("签到成功，获得%dg粮食",mLsiDialogListAdapter.getAllData(position).getFoods()));
                        }
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = AppConfig.getScreenWidth();
            // Full screen width and content height; with the bottom gravity from onCreateView, the
            // dialog sits as a sheet at the bottom of the screen.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private playCall mPlayCall;

    public void setPlatCall(playCall call){
        mPlayCall = call;
    }

    @Override
    public void onItemChildClick(SuperBaseAdapter superBaseAdapter, View view, int position) {
        // Continues only when isFastClick returns true; otherwise the tap is ignored and the
        // dialog stays open.
        if (!ButtonClickUtils.isFastClick()) {
            return;
        }
        LslListBean.LslListItem item = mLsiDialogListAdapter.getAllData(position);
        // Type 1 is check-in. A row already signed only shows a toast, then falls through to the
        // dismiss at the end.
        if(item.getType()==1){
            if(item.getIsSign()==1){
                DebugUntil.createInstance().toastStr("您已签到");
            }else{
                // The position is saved because the sign call happens later, when the 1009 event
                // arrives. Returning here keeps the dialog open and registered for that event.
                mClickPosition = position;
                DgListBean.DgListItem dgitem = new DgListBean.DgListItem();
                dgitem.setVideo_type("5");
                dgitem.setFoods(""+item.getFoods());
                dgitem.setVideoid(item.getVideoid());
                ((BaseAdvertActivity)getActivity()).startJlAdvertVideo(dgitem,"goit_sign");
                return;
            }
        }else if(item.getType()==2){
            // videos_see_nums arrives as text and is parsed here; a non-numeric value throws
            // NumberFormatException.
            int cnum = Integer.valueOf(item.getVideos_see_nums());
            // A video starts only with no cooldown left and fewer views than the limit, for
            // example 2 seen of 5 allowed. With no cooldown and the limit reached, nothing is
            // shown and the dialog just closes.
            if(item.getVideo_see_time()==0 &&  cnum<item.getVideos()){
                DgListBean.DgListItem dgitem = new DgListBean.DgListItem();
                dgitem.setVideo_type("5");
                dgitem.setVideoid(0);
                dgitem.setFoods(""+item.getFoods());
                ((BaseAdvertActivity)getActivity()).startJlAdvertVideo(dgitem,"goit");
                dismiss();
                return;
            }else if(item.getVideo_see_time()>0){
                // Cooldowns above 60 seconds are shown in whole minutes by integer division, so
                // 150 becomes 2 minutes. A cooldown of 60 or less is shown in seconds, so 60 stays
                // 60 seconds.
                String msg = item.getVideo_see_time()>60?String.format("%s分钟之后观看",item.getVideo_see_time()/60):String.format("%s秒之后观看",item.getVideo_see_time());
                DebugUntil.createInstance().toastStr(msg);
            }
        }else if(item.getType()==3){
            ((MainAppActivity)getActivity()).goSelect(1);
        }else if(item.getType()==4){
            ((MainAppActivity)getActivity()).goSelect(2);
        }
        // Every path that did not return ends here and closes the dialog, including types 3 and 4,
        // which switch MainAppActivity tabs.
        dismiss();
    }
    private int mClickPosition;
    /**
     * EventBus calls this on the main thread for each posted AppConstant. Only type 1009 is
     * handled, and it sends the sign request for the row saved in mClickPosition.
     */
    public void onEventMainThread(AppConstant event){
        switch (event.type){
            case 1009://签到广告成功
                getQdlList(mClickPosition);
                break;
        }
    }

    public interface  playCall{
        void call(int position,LslSelectDialog popupWindow);
    }

    @Override
    public void onDestroy() {
        // The banner exists only if startBannerAdvert got past its early return, hence the null
        // check.
        if(null != mBannerAD){
            mBannerAD.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    //banner广告
    private BannerAD mBannerAD;
    private FrameLayout container;
    private void startBannerAdvert(){
        // No banner is created when the stored init value is 1, which leaves mBannerAD null.
        if(SharedPreferencesUtil.getInstance().getInit()==1){
            return;
        }
        container = mView.findViewById(R.id.banner_container);
        mBannerAD = new BannerAD(getActivity(), container, 0, new BannerADListener() {

            @Override
            public void onSuccess(int num) { }

            @Override
            public void onFailed(int position, AdError adError) { }


            @Override
            public void onADPresent() {
                // Reported as ad type 3 with type 1 for a view; the click handler below reports
                // type 2.
                advertSeeAndClick(3,1);
            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {
                advertSeeAndClick(3,2);
            }
        });
        mBannerAD.loadAD();
    }



    /**
     * 点击或者浏览广告接口
     * video_type 广告类型
     * type 1浏览 2点击
     */
    public void advertSeeAndClick(int video_type,int type){
        AdvertTjRequest advert = new AdvertTjRequest();
        advert.setVideo_type(video_type);
        advert.setType(type);
        advert.setSign();
        // The reply is ignored; the call only records the event.
        OkGo.<String>post(HttpUrls.adCounts)
                .tag("advert")
                .upJson(Convert.toJson(advert))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

}
