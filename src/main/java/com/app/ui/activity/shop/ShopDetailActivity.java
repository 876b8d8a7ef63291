/*
 * Shows one product's detail, and the same grid also lists related products below it.
 * onActivityCreate sets up a two-column list with paging and refresh off, then calls requestData.
 * On a "200" reply, the first promotion short link becomes goUrl. The header is built from the
 * first detail entry, the related items fill the grid, and requestDataUrl swaps goUrl for a
 * converted link. That link is later copied, shared, or opened in a browser from the coupon area
 * or the buy button. Tapping a listed item opens another instance of this screen for that goods
 * id.
 */
package com.app.ui.activity.shop;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ThisAppApplication;
import com.app.bean.ad.AppAdvertBean;
import com.app.bean.lj.LjBean;
import com.app.bean.lj.LjRequestBean;
import com.app.bean.shop.GoodsPromotionUrlList;
import com.app.bean.shop.ShopDetailBean;
import com.app.bean.shop.ShopDetailRequestBean;
import com.app.bean.shop.ShopListItemBean;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.shop.ShopListAdapter;
import com.app.ui.shared.CustomSharedDialog;
import com.app.ui.view.banner.AppImageListBanner;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.common.LogUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 详情
 */

public class ShopDetailActivity extends BaseActivity<String>
        implements SuperBaseAdapter.SpanSizeLookup, View.OnClickListener, SuperBaseAdapter.OnItemClickListener {

    private SuperRecyclerView mSuperRecyclerView;
    private ShopListAdapter mShopListAdapter;
    private View mHeadView;
    private LinearLayout mGalleryLayout;
    private AppImageListBanner mAppImageListBanner;
    private CustomSharedDialog mCustomSharedDialog;
    /**
     * shareTitle, shareDes and shareLogo are set in addHeader and read by showSharedDialog. They
     * stay null until the detail reply arrives.
     */
    private String shareTitle;
    private String shareDes;
    private String shareLogo;
    /**
     * The goods name, used as the prefix of the copied text.
     */
    private String mContent;
    /**
     * Starts as the promotion short link from the detail reply and is replaced by the converted
     * link if requestDataUrl succeeds. It is null before the first reply.
     */
    private String goUrl;


    @Override
    protected void onActivityCreate(Bundle bundle) {
        mSuperRecyclerView = findView(R.id.recycle_id);
        mShopListAdapter = new ShopListAdapter(this);
        mShopListAdapter.setSpanSizeLookup(this);
        mShopListAdapter.setOnItemClickListener(this);
        // Two columns, and getSpanSize gives every position one column.
        GridLayoutManager mManager = new GridLayoutManager(this, 2);
        mSuperRecyclerView.setLayoutManager(mManager);
        mSuperRecyclerView.setAdapter(mShopListAdapter);
        // The list is filled once from the detail reply, so load-more and pull-to-refresh are off.
        mSuperRecyclerView.setLoadMoreEnabled(false);
        mSuperRecyclerView.setRefreshEnabled(false);
        requestData();
    }


    /**
     * Inflates the header, fills it from one detail entry and attaches it to the adapter last. All
     * money fields arrive in hundredths and are divided by 100 for display.
     */
    private void addHeader(ShopListItemBean.ShopListItemBody mShopListItemBody) {
        shareTitle = mShopListItemBody.getGoods_name();
        shareDes = mShopListItemBody.getGoods_desc();
        shareLogo = mShopListItemBody.getGoods_thumbnail_url();
        mHeadView = LayoutInflater.from(this).inflate(R.layout.shop_detail_head_layout, null);
        // The coupon area's clicks go to onClick, which forwards them to click.
        mHeadView.findViewById(R.id.yhj_root_id).setOnClickListener(this);
        // Screen width minus the space_12 margin on each side.
        int width = AppConfig.getScreenWidth() - (getResources().getDimensionPixelOffset(R.dimen.space_12) * 2);
        AppConfig.setViewLayoutViewHeight(mHeadView.findViewById(R.id.yhj_root_id), 189, 786, width);
        TextView title = mHeadView.findViewById(R.id.title);
        title.setText(mShopListItemBody.getGoods_name());
        TextView name = mHeadView.findViewById(R.id.name);
        name.setText(mShopListItemBody.getMall_name());
        TextView qiangjia = mHeadView.findViewById(R.id.qiangjia);
        qiangjia.setText(mShopListItemBody.getSales_tip() + "人已抢");
        // Worked example: coupon_discount 500 and min_group_price 1990 give jPrice 5.0 and price1
        // 19.9, so the price shows "14.90元".
        float jPrice = (float) mShopListItemBody.getCoupon_discount() / 100;
        float price1 = (float) mShopListItemBody.getMin_group_price() / 100;
        TextView price = mHeadView.findViewById(R.id.price);
        price.setText(String.format("%.2f", price1 - jPrice) + "元");
        TextView yPrice = mHeadView.findViewById(R.id.yprice);
        float coupon_min_order_amount = (float) mShopListItemBody.getCoupon_min_order_amount() / 100;
        TextView j_price = mHeadView.findViewById(R.id.j_price);
        j_price.setText(AppConfig.formatStringZero(coupon_min_order_amount + ""));
        TextView mTime = mHeadView.findViewById(R.id.time);
        mTime.setText("有效期：" + AppConfig.getLongTime(mShopListItemBody.getCoupon_end_time(), "MM-dd"));
        yPrice.setText("" + AppConfig.formatStringZero(price1 + ""));
        // setFlags replaces every paint flag, so anti-aliasing is set again next to strike-through
        // for the original price.
        yPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mAppImageListBanner = mHeadView.findViewById(R.id.convenientBanner_id);
        AppConfig.setViewLayoutViewHeight(mAppImageListBanner, 1, 1, AppConfig.getScreenWidth());
        mGalleryLayout = mHeadView.findViewById(R.id.webview_id);
        List<String> gallery_urls = mShopListItemBody.getGoods_gallery_urls();
        List<AppAdvertBean> mList = new ArrayList<>();
        // Each gallery URL becomes one full-width image in the gallery layout and one banner
        // entry. With no gallery URLs, the banner gets a single entry from goods_image_url.
        if (gallery_urls != null && gallery_urls.size() > 0) {
            for (int i = 0; i < gallery_urls.size(); i++) {
                ImageView mView = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mView.setLayoutParams(lp);
                AppConfig.setViewLayoutViewHeight(mView, 9, 9, AppConfig.getScreenWidth());
                ThisAppApplication.loadImage(gallery_urls.get(i), mView);
                mGalleryLayout.addView(mView);
                AppAdvertBean bean = new AppAdvertBean();
                bean.setBanner(gallery_urls.get(i));
                mList.add(bean);
            }
        } else {
            AppAdvertBean bean = new AppAdvertBean();
            bean.setBanner(mShopListItemBody.getGoods_image_url());
            mList.add(bean);
        }
        // The banner gets its full source list before scrolling starts.
        mAppImageListBanner.setSource(mList);
        mAppImageListBanner.startScroll();

        // Attached only after every view in it is filled.
        mShopListAdapter.addHeaderView(mHeadView);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 1;
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.shop_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "详情";
    }

    @Override
    protected void requestData() {
        ShopDetailRequestBean bean = new ShopDetailRequestBean();
        // Defaults to 0 when the extra is missing.
        bean.setGoods_id(getIntent().getLongExtra("goods_id",0));
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setSign();
        LogUtils.i("succes--" + Convert.toJson(bean));
        OkGo.post(HttpUrls.pddGoodsDetail).tag(this).upJson(Convert.toJson(bean)).execute(new StringResponeListener() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ShopDetailBean bean = Convert.fromJson(s, ShopDetailBean.class);
                // Only code "200" is handled; any other code leaves the screen empty.
                if (bean.code.equals("200")) {
                    List<GoodsPromotionUrlList> lists = bean.getBody().getGoods_promotion_url_list();
                    // Only the first promotion entry is used.
                    goUrl = lists.get(0).getMobile_short_url();
                    addHeader(bean.getBody().getDetail().get(0));
                    mShopListAdapter.addData(bean.getBody().getSendList());
                    mContent = bean.getBody().getDetail().get(0).getGoods_name();
                    // Must run after goUrl is set above, since that request sends goUrl.
                    requestDataUrl();
                }
            }

        });
    }


    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.copy:
                // The name and link are joined with no separator. AppConfig.mCopy gets the text
                // whether or not the clipboard write worked.
                boolean copied = copy(mContent + goUrl);
                AppConfig.mCopy = mContent + goUrl;
                if (copied) {
                    DebugUntil.createInstance().toastStr("复制成功！");
                }
                break;
            case R.id.shared:
                showSharedDialog();
                break;
            case R.id.yhj_root_id:
            case R.id.gm:
                // An empty or missing link is ignored instead of being parsed into a view intent.
                if (StringUtil.isEmptyString(goUrl)) {
                    break;
                }
                Uri uri = Uri.parse(goUrl);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(mIntent);
                break;
        }
        // Runs after every case, so base click handling is kept.
        super.click(v);
    }

    @Override
    public void onClick(View v) {
        // Used by the header's coupon area, whose listener is this activity.
        click(v);
    }

    private void showSharedDialog() {
        // One dialog instance is created lazily and reused. A visible dialog is not shown a second
        // time.
        if (mCustomSharedDialog == null) {
            mCustomSharedDialog = new CustomSharedDialog();
        }
        if (mCustomSharedDialog.isVisible())
            return;
        mCustomSharedDialog.setTitle(shareTitle);
        mCustomSharedDialog.setContent(shareDes);
        mCustomSharedDialog.setmImagePath(shareLogo);
        // Reads goUrl at tap time, so the converted link is shared if requestDataUrl has finished
        // by then.
        mCustomSharedDialog.setUrl(goUrl);
        mCustomSharedDialog
                .show(getSupportFragmentManager(), "shared");
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent mIntent = new Intent();
        // Opens a new instance of this same screen for the tapped item's goods id.
        mIntent.putExtra("goods_id", mShopListAdapter.getAllData(position).getGoods_id());
        startMyActivity(mIntent, ShopDetailActivity.class);
    }

    private void initWebView() {

    }

    /**
     * Returns false only if the clipboard access throws. Before Honeycomb the older text clipboard
     * is used; otherwise a plain-text ClipData labelled "TSMS" is set.
     */
    public boolean copy(String text) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("TSMS", text);
                clipboard.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Posts the current goUrl for conversion. Only a successful reply replaces it, and on failure
     * the short link stays in use.
     */
    protected void requestDataUrl() {
        LjRequestBean bean = new LjRequestBean();
        bean.setLink(goUrl);
        bean.setUserid(SharedPreferencesUtil.getInstance().getToken());
        bean.setSign();
        OkGo.post(HttpUrls.changeLink)
                .tag(this).upJson(Convert.toJson(bean)).execute(
                new StringResponeListener() {
                    @Override
                    public void onSuccess(String objectResponseData, Call call, Response response) {

                        LjBean mLjBean = Convert.fromJson(objectResponseData, LjBean.class);
                        if (mLjBean.IsSuccess()) {
                            goUrl = mLjBean.getBody();
                        }
                    }

                });
    }
}
