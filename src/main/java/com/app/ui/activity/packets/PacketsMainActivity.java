/*
 * Runs a red-packet draw. Creation loads a grid of packet prices from the server, together with a
 * description and a scrolling bulletin of recent winners. Tapping a packet that is not yet opened,
 * while eggs remain and the tap passes the fast-click check, shows an overlay and spins it about
 * its Y axis for two seconds. Only when the spin ends is the claim request posted. On success the
 * egg count drops by one, the item is marked opened and the amount won is shown. After every claim
 * response the whole list is reloaded. The egg count is read from preferences once, at creation,
 * and is then kept locally.
 */
package com.app.ui.activity.packets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.bean.packet.PackGetBean;
import com.app.bean.packet.PacketListBean;
import com.app.bean.packet.PacketListItem;
import com.app.bean.packet.PacketRequest;
import com.app.bean.packet.PacketsredpackGetReeust;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseAdvertActivity;
import com.app.ui.adapter.lamp.LampListAdapter;
import com.app.ui.adapter.notice.PacketsListAdapter;
import com.app.ui.view.ButtonClickUtils;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;
import com.maning.mndialoglibrary.MProgressDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

import okhttp3.Call;
import okhttp3.Response;

public class PacketsMainActivity extends BaseAdvertActivity<String> implements SuperBaseAdapter.SpanSizeLookup, SuperBaseAdapter.OnItemClickListener {

    private SuperRecyclerView mSuperRecyclerView;
    /**
     * Holds PacketListItem entries; the positions passed to onItemClick and getPackets index into
     * this adapter.
     */
    PacketsListAdapter mPacketsListAdapter;

    BulletinView mBulletinView;

    @Override
    protected int getActivitylayout() {
        return R.layout.packets_main_layout;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onActivityCreate(Bundle mBundle) {
        mBulletinView = findView(R.id.bulletin_view);
        mSuperRecyclerView = findView(R.id.recycle_id);
        mPacketsListAdapter = new PacketsListAdapter(this);
        mPacketsListAdapter.setSpanSizeLookup(this);
        // Three columns, and getSpanSize returns 1 for every position, so each packet takes one
        // cell; 12 packets form 4 rows.
        mSuperRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // With paging and pull-to-refresh off, the list reloads only through the refresh button or
        // after a claim response.
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setRefreshEnabled(false);
        mSuperRecyclerView.setAdapter(mPacketsListAdapter);
        mPacketsListAdapter.setOnItemClickListener(this);
        mRoot = findView(R.id.root_root_id);
        // getEggTotal must return a decimal integer string, or Integer.valueOf throws
        // NumberFormatException during creation.
        mEggs = Integer.valueOf(SharedPreferencesUtil.getInstance().getEggTotal());
        TextView tv = findView(R.id.num);
        tv.setText(mEggs + "");
        requestData();
        getBanner("rotary");
        TextView mTextView = findView(R.id.txt_jd);
        mTextView.setText("当前等级Lv" + SharedPreferencesUtil.getInstance().getUserLevel() + " 红包金额" + SharedPreferencesUtil.getInstance().getlevelRedpack() + "元");
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 1;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The guards run in order: a packet already opened is ignored silently, an egg count of
        // zero or less shows a toast, and the draw goes ahead only when isFastClick returns true.
        if (mPacketsListAdapter.getAllData(position).isGet()) return;
        if (mEggs <= 0) {
            DebugUntil.createInstance().toastStr("鸡蛋数量不足！");
            return;
        }
        if (!ButtonClickUtils.isFastClick()) {
            return;
        }
        // This only starts the spin; the claim request is sent from the animation's end callback.
        applyRotation(position);
    }

    RelativeLayout mRoot;

    /**
     * Decremented locally after each successful claim and floored at 0; later list reloads never
     * re-read it from preferences.
     */
    private int mEggs;

    @Override
    public void click(View v) {
        // Resets the overlay for the next draw: hides the text and the amount, hides the overlay,
        // and restores the unopened background.
        if (v.getId() == R.id.close) {
            mRoot.findViewById(R.id.txt_id).setVisibility(View.GONE);
            mRoot.findViewById(R.id.hb_id).setVisibility(View.GONE);
            mRoot.setVisibility(View.GONE);
            mRoot.findViewById(R.id.open_red_bg).setBackgroundResource(R.mipmap.red2_not);
        } else if (v.getId() == R.id.refresh_root_id) {
            requestData();
        } else if (v.getId() == R.id.remark_id) {
            showDialog();
        } else
            super.click(v);
    }

    private void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("说明");
        dialog.setMessage("1.用户年龄必须年满18周岁。\n" +
                "\n" +
                "2.每次抽奖消耗鸡蛋一枚。\n" +
                "\n" +
                "3.如发现有恶意作弊的行为，欢乐庄园平台有权不发放或撤回发放的奖品。\n" +
                "\n" +
                "4.此活动解释权归欢乐庄园所有。\n");
        dialog.setNegativeButton("确定", null);
        dialog.create().show();
    }


    @Override
    protected void requestData() {
        // The loading dialog is dismissed in both the success and the error callbacks.
        MProgressDialog.showProgress(this, "正在加载！");
        //拼装请求的参数
        PacketRequest mPacketRequest = new PacketRequest();
        mPacketRequest.setUserid(SharedPreferencesUtil.getInstance().getToken());
        mPacketRequest.setNums("12");
        mPacketRequest.setSign();
        //网络请求
        OkGo.post(HttpUrls.redpack).tag(this).upJson(Convert.toJson(mPacketRequest)).execute(new StringResponeListener() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                //设置数据
                MProgressDialog.dismissProgress();
                dissmisCustomProgressDialog();
                PacketListBean mPacketListBean = Convert.fromJson(body, PacketListBean.class);
                if (mPacketListBean.IsSuccess()) {
                    List<PacketListItem> mList = new ArrayList<>();
                    // Each returned price becomes a new item, so no item state from the previous
                    // load carries over.
                    for (int i = 0; i < mPacketListBean.getBody().getList().size(); i++) {
                        PacketListItem mPacketListItem = new PacketListItem();
                        mPacketListItem.setPrice(mPacketListBean.getBody().getList().get(i));
                        mList.add(mPacketListItem);
                    }
                    mPacketsListAdapter.clearAll();
                    mPacketsListAdapter.addData(mList);
                    TextView mTextView = findView(R.id.remark);
                    mTextView.setText(mPacketListBean.getBody().getDesc());
                    List<String> mLampListStrings = new ArrayList<>();
                    // When the response has no lamp list, the bulletin keeps its previous adapter
                    // and text.
                    if (mPacketListBean.getBody().getLamp() != null) {
                        for (int i = 0; i < mPacketListBean.getBody().getLamp().size(); i++) {
                            mLampListStrings.add(String.format("恭喜用户(%s)刚刚兑换红包(%s)元", mPacketListBean.getBody().getLamp().get(i).getNickname(), mPacketListBean.getBody().getLamp().get(i).getValue()));
                        }
                        mBulletinView.setAdapter(new LampListAdapter(PacketsMainActivity.this, mLampListStrings));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                dissmisCustomProgressDialog();
                MProgressDialog.dismissProgress();
            }
        });
        super.requestData();
    }

    /**
     * position is used only in the success callback, to mark the tapped item; the request sends
     * just the user token and sign, and the amount shown comes from the response.
     */
    private void getPackets(int position) {
        //领取红包
        PacketsredpackGetReeust mPacketsredpackGetReeust = new PacketsredpackGetReeust();
        mPacketsredpackGetReeust.setUserid(SharedPreferencesUtil.getInstance().getToken());
        mPacketsredpackGetReeust.setSign();
        OkGo.post(HttpUrls.redpackDo).tag(this).upJson(Convert.toJson(mPacketsredpackGetReeust)).execute(new StringResponeListener() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                PackGetBean mPackGetBean = Convert.fromJson(body, PackGetBean.class);
                if (mPackGetBean.IsSuccess()) {
                    // With 1 egg the count becomes 0; with 0 it would become -1 and is clamped
                    // back to 0.
                    mEggs -= 1;
                    if (mEggs <= 0) {
                        mEggs = 0;
                    }
                    TextView tv = findView(R.id.num);
                    tv.setText(mEggs + "");
                    mPacketsListAdapter.getAllData(position).setGet(true);
                    mPacketsListAdapter.notifyItemChanged(position);
                    mRoot.findViewById(R.id.txt_id).setVisibility(View.VISIBLE);
                    mRoot.findViewById(R.id.hb_id).setVisibility(View.VISIBLE);
                    TextView mHb = mRoot.findViewById(R.id.hb_id);
                    mHb.setText(AppConfig.formatStringZero("" + mPackGetBean.getBody().getMoney()) + "元红包");
                    // Stops any spin still running on the overlay before the opened background is
                    // shown.
                    mRoot.findViewById(R.id.root_id).clearAnimation();
                    mRoot.findViewById(R.id.open_red_bg)
                            .setBackgroundResource(R.mipmap.red2);
                }
                // The server message is shown whether or not the claim succeeded, and the reload
                // that follows replaces every item, including the one just marked.
                DebugUntil.createInstance().toastStr(mPackGetBean.getMsg());
                requestData();
            }
        });
    }


    //加载动画的使用
    private MyAnimation mMyAnimation;

    /**
     * Turns a view through one full circle about its vertical center axis, at constant speed over
     * two seconds.
     */
    public class MyAnimation extends Animation {
        Camera camera = new Camera();
        int center_X;
        int center_Y;

        /**
         * 初始化动画时的调用，width、height：该View的宽高
         * parentWidth、parentHeight：该View的父View的宽高
         */
        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The center comes from the animated view's own size; for example, a 300×400 view
            // rotates about (150, 200).
            center_X = width / 2;
            center_Y = height / 2;

            //设置动画时长
            setDuration(2000L);
            //设置动画效果，LinearInterpolator是线性变化
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            //interpolatedTime就是动画的完成度，当前为匀速变化，所以这种情况下interpolatedTime可以理解为时间的完成度
            //Transformation：计算相关信息的类
            Matrix matrix = transformation.getMatrix();
            // Saving and restoring the camera keeps each frame's rotation from adding to the
            // previous one.
            camera.save();
            //设置绕Y轴旋转的角度0~360；
            camera.rotateY(interpolatedTime * 360);
            //根据Camera旋转的角度给Matrix赋值
            camera.getMatrix(matrix);
            // The pre-translate moves the center to the origin before the camera rotation, and the
            // post-translate moves it back, so the view spins about its center instead of its left
            // edge; at interpolatedTime 0.5 the angle is 180°.
            matrix.preTranslate(-center_X, -center_Y);
            matrix.postTranslate(center_X, center_Y);
            camera.restore();
        }
    }


    //设置播放动画
    private void applyRotation(int position) {
        // The overlay must be visible before its root_id child is animated.
        mRoot.setVisibility(View.VISIBLE);
        //动画监听器
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The claim starts only after the full two-second spin, and the opened background
                // is set here at once, before the response arrives.
                getPackets(position);
                mRoot.findViewById(R.id.open_red_bg)
                        .setBackgroundResource(R.mipmap.red2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        //建立动画
        mMyAnimation = new MyAnimation();
        //动画监听器
        mMyAnimation.setAnimationListener(listener);
        //自定义view动画需要指定作用在哪个view上
        View mLayout_root = mRoot.findViewById(R.id.root_id);
        //启用动画
        mLayout_root.startAnimation(mMyAnimation);
    }
}
