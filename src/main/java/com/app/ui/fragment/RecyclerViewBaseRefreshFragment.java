/*
 * Base for list screens with paging. onCreateView inflates the subclass layout and then runs
 * initView and initData, so a subclass must create mSuperBaseAdapter before it calls
 * super.initView. Subclasses fetch in requestData and hand each page's rows to onSuccess.
 * onRefresh and onLoadMore set pageIndex first, and onSuccess uses it to decide between replacing
 * and appending. isVisableView switches the layout between the list, empty and loading views.
 */
package com.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.utils.ActivityStartAndFinshAnimation;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class RecyclerViewBaseRefreshFragment<T> extends Fragment implements SuperRecyclerView.LoadingListener, SuperBaseAdapter.OnItemClickListener {
    protected SuperBaseAdapter<T> mSuperBaseAdapter;
    protected SuperRecyclerView mRecyclerView;
    protected String mRequestType;
    protected int mType;
    /**
     * 1 means the first page: onRefresh resets it and onLoadMore raises it, so two load-mores
     * after a refresh request page 3.
     */
    protected int pageIndex = 1;
    protected String mTitle;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        // A layout need not have the empty view; when it has one, tapping it calls
        // emptyLayoutClick, which the shown subclasses use to reload.
        View empty = mView.findViewById(R.id.empty_id);
        if (empty != null) {
            empty.setOnClickListener(v -> emptyLayoutClick());
        }
        initView();
        initData();
        return mView;
    }

    protected abstract int getLayoutId();

    protected void initView() {
        mRecyclerView = findView(R.id.view_holder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        // mSuperBaseAdapter must already be set at this point, or this call fails.
        mSuperBaseAdapter.setOnItemClickListener(this);
    }

    protected abstract void initData();

    protected void emptyLayoutClick() {
    }

    protected abstract void requestData();

    // 0: content, 1: no data, 3: loading
    protected void isVisableView(int type) {
        // Each id is visible only for its own type; any other value, such as 2, hides all three.
        show(R.id.view_holder, type == 0);
        show(R.id.empty_id, type == 1);
        show(R.id.loading_id, type == 3);
    }

    private void show(int id, boolean visible) {
        // Does nothing before the view exists or when the layout lacks the id.
        View v = mView == null ? null : mView.findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onSuccess(List<T> list, Call call, Response response) {
        // On page 1 the old rows are dropped, so a refresh replaces the list while later pages
        // append; a null list on page 1 still clears it.
        if (pageIndex == 1) {
            mSuperBaseAdapter.clearAll();
        }
        if (list != null) {
            mSuperBaseAdapter.addData(list);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        requestData();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @SuppressWarnings("unchecked")
    protected <V> V findView(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (V) mView.findViewById(id);
    }

    public void startMyActivity(Intent intent, Class<?> cls) {
        Activity activity = getActivity();
        // Needs an attached fragment, because getActivity supplies both the intent's context and
        // the transition.
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(activity);
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmRequestType(String mRequestType) {
        this.mRequestType = mRequestType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
