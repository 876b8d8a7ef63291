/*
 * Shows a three-column grid of CPA items fetched from the cpaList endpoint, and opens a detail
 * screen for the tapped item. initView sets up the adapter, grid and click listener itself. Both
 * initData and emptyLayoutClick start requestData and show the loading state. The response
 * listener hands parsed items to the base class's onSuccess, then picks the content or no-data
 * view from how many items the adapter holds. A tap on an item whose isroute is 1 is refused while
 * the stored authorization flag is "0".
 */
package com.app.ui.fragment.cap;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.bean.ErrorBean;
import com.app.bean.cpa.CpaListBean;
import com.app.bean.cpa.CpaListReqeust;
import com.app.bean.cpa.CpaListRespone;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.cpa.CpaDetailActivity;
import com.app.ui.adapter.cap.CapListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import okhttp3.Call;
import okhttp3.Response;

public class CpaListFragment extends RecyclerViewBaseRefreshFragment<CpaListBean> implements SuperBaseAdapter.SpanSizeLookup{
    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new CapListAdapter(getActivity());
        mRecyclerView = findView(R.id.view_holder);
        // Pull-to-refresh and load-more are both off, so swiping or scrolling to the end does not
        // reload the list.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setSpanSizeLookup(this);
        // Three columns, and getSpanSize returns 1 for every position, so each item fills one
        // column: seven items lay out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        mSuperBaseAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
        // 3: loading
        isVisableView(3);
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        CpaListReqeust request = new CpaListReqeust();
        // mRequestType is inherited from the base class, so which list is fetched depends on what
        // was stored there before this call.
        request.setCpid(mRequestType);
        request.setSign();
        // The request is tagged with this fragment, so OkGo calls that cancel by tag can reach it.
        OkGo.<String>post(HttpUrls.cpaList)
                .tag(this)
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The body is parsed twice: first into ErrorBean only to read the
                            // success flag, then into the full response. A failed check or any
                            // parse exception leaves the adapter untouched.
                            ErrorBean errorbean = Convert.fromJson(s, ErrorBean.class);
                            if(errorbean.IsSuccess()){
                                CpaListRespone respone = Convert.fromJson(s, CpaListRespone.class);
                                // Qualified with CpaListFragment.this because the anonymous
                                // listener has its own onSuccess with the same signature; an
                                // unqualified call would recurse into the listener.
                                CpaListFragment.this.onSuccess(respone.getBody(),call,response);
                            }
                        }catch (Exception e){}
                        // 0: content, 1: no data
                        if(mSuperBaseAdapter.getAllData().size()>0){
                            isVisableView(0);
                        }else{
                            isVisableView(1);
                        }
                    }
                });
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 1;
    }


    @Override
    public void onItemClick(View itemView, int position) {
        CpaListBean data = mSuperBaseAdapter.getAllData(position);
        // Only items whose isroute equals 1 are gated. For those, a stored authorization flag of
        // "0" shows a toast asking the user to check in and authorize first, and the detail screen
        // is not opened.
        if(data.getIsroute().equals(1)){
            if(SharedPreferencesUtil.getInstance().getUserwechat_auth().equals("0")){
                DebugUntil.createInstance().toastStr("请先去签到，并且微信授权！");
                return;
            }
        }
        Intent intent = new Intent();
        // The detail screen receives the item's id under the extra key "cid".
        intent.putExtra("cid", mSuperBaseAdapter.getAllData(position).getId());
        startMyActivity(intent,CpaDetailActivity.class);
        super.onItemClick(itemView, position);
    }

    @Override
    public void onResume() {
        // The base class's onRefresh runs on every resume, before super.onResume, not only on the
        // first show.
        onRefresh();
        super.onResume();
    }
}
