/*
 * Paged two-column goods grid. Each request sends the keyword, mType and pageIndex to pddGoods,
 * and onSuccess replaces the rows on page 1 and appends them on later pages. setKeyword restarts
 * from page 1, and replies for a keyword that has since changed are dropped. Tapping an item opens
 * ShopDetailActivity with its goods_id.
 */
package com.app.ui.fragment.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.bean.shop.ShopListItemBean;
import com.app.bean.shop.ShopListRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.shop.ShopDetailActivity;
import com.app.ui.adapter.shop.ShopListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品列表 (pddGoods) of mType, paged, filtered by the keyword when one is set
 */
public class ShopSearchListItemFragment extends RecyclerViewBaseRefreshFragment<ShopListItemBean.ShopListItemBody> {
    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new ShopListAdapter(getActivity());
        super.initView();
        // Replaces the linear manager set by super.initView with a grid of 2 columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setLoadMoreEnabled(true);
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void emptyLayoutClick() {
        isVisableView(3);
        requestData();
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
        // Resetting to page 1 makes the next reply clear the old results instead of appending to
        // them.
        pageIndex = 1;
        // Before the view exists, initData makes the first request with this keyword.
        if (mRecyclerView != null) {
            emptyLayoutClick();
        }
    }

    @Override
    protected void requestData() {
        // Captured for each request so the reply can tell whether the search has moved on.
        final String keyword = mKeyword;
        ShopListRequest request = new ShopListRequest();
        request.setUserid(SharedPreferencesUtil.getInstance().getToken());
        request.setKeyword(keyword);
        request.setType(mType);
        request.setPage(pageIndex);
        request.setSign();
        OkGo.<String>post(HttpUrls.pddGoods)
                .tag(this)
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Typing a and then ab: the reply for a arrives while mKeyword is ab and
                        // is ignored, so it cannot overwrite the rows for ab. TextUtils.equals
                        // treats two nulls as equal.
                        if (!TextUtils.equals(keyword, mKeyword)) {
                            return;
                        }
                        try {
                            ShopListItemBean bean = Convert.fromJson(s, ShopListItemBean.class);
                            if (bean.IsSuccess()) {
                                ShopSearchListItemFragment.this.onSuccess(bean.getBody(), call, response);
                            }
                        } catch (Exception e) {}
                        // Also runs after a load-more page, so the grid stays visible while any
                        // rows exist.
                        isVisableView(mSuperBaseAdapter.getAllData().size() > 0 ? 0 : 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("goods_id", mSuperBaseAdapter.getAllData(position).getGoods_id());
        startMyActivity(intent, ShopDetailActivity.class);
    }
}
