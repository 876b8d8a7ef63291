/*
 * A list that fits on one page. It fetches notices, or helps when mRequestType is set, and opens
 * NoticeDetailActivity for a tapped row. Loading starts in initData through emptyLayoutClick,
 * which shows the loading view before requestData runs. Each reply then chooses the list or the
 * empty view from the adapter's row count.
 */
package com.app.ui.fragment.notice;

import android.content.Intent;
import android.view.View;

import com.app.bean.gg.NoticeBean;
import com.app.bean.gg.NoticeListBean;
import com.app.bean.gg.NoticeRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.notice.NoticeDetailActivity;
import com.app.ui.adapter.notice.NoticeListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公告列表; with a request type (IntroductionListFragment) the helps of that type
 */
public class NoticeListFragment extends RecyclerViewBaseRefreshFragment<NoticeBean> {
    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        // Must be set before super.initView, which binds this adapter to the list and to the click
        // listener.
        mSuperBaseAdapter = new NoticeListAdapter(getActivity());
        super.initView();
        // Only one page is fetched, so pageIndex stays 1 and each reply replaces the rows.
        mRecyclerView.setLoadMoreEnabled(false);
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

    @Override
    protected void requestData() {
        NoticeRequest request = new NoticeRequest();
        request.setUserid(SharedPreferencesUtil.getInstance().getToken());
        request.setType(mRequestType);
        request.setSign();
        // A null type selects the notice endpoint; any non-null type selects helps.
        OkGo.<String>post(mRequestType == null ? HttpUrls.notice : HttpUrls.helps)
                .tag(this)
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parse errors are swallowed, so a failed or unreadable reply keeps the
                        // current rows, and the line below still leaves the loading state.
                        try {
                            NoticeListBean bean = Convert.fromJson(s, NoticeListBean.class);
                            if (bean.IsSuccess()) {
                                NoticeListFragment.this.onSuccess(bean.getBody(), call, response);
                            }
                        } catch (Exception e) {}
                        isVisableView(mSuperBaseAdapter.getAllData().size() > 0 ? 0 : 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        NoticeBean bean = mSuperBaseAdapter.getAllData(position);
        Intent intent = new Intent();
        // The row's title and info are passed as the title and content extras.
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("content", bean.getInfo());
        startMyActivity(intent, NoticeDetailActivity.class);
    }
}
