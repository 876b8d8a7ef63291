/*
 * Lists the current user's CPA orders one per row, fetched from the cpaOrder endpoint, and opens a
 * picture preview when one of an order's four thumbnails is tapped. The base class's initView does
 * the common RecyclerView setup; this class supplies its adapter, a vertical linear layout and a
 * child-click listener. requestData sends the stored token and the base class's pageIndex. Its
 * listener passes accepted bodies to the base class's onSuccess, then chooses the content or
 * no-data view.
 */
package com.app.ui.fragment.cap;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.ErrorBean;
import com.app.bean.cpa.CpaOrderListItem;
import com.app.bean.cpa.CpaOrderRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.cap.CpaOrderListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class CpaOrderListFragment extends RecyclerViewBaseRefreshFragment<CpaOrderListItem.CpaOrderList> implements SuperBaseAdapter.OnRecyclerViewItemChildClickListener{
    @Override
    protected void initData() {
        emptyLayoutClick();
    }

    @Override
    protected void emptyLayoutClick() {
        // Unlike CpaListFragment, this override does not call super.emptyLayoutClick.
        requestData();
        // 3: loading
        isVisableView(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        // The adapter is assigned before super.initView, so it is already in place when the base
        // setup runs.
        mSuperBaseAdapter = new CpaOrderListAdapter(getActivity());
        super.initView();
        // Set after the base setup, so this vertical layout manager replaces any the base
        // installed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuperBaseAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void requestData() {
        CpaOrderRequest request = new CpaOrderRequest();
        request.setUserid( SharedPreferencesUtil.getInstance().getToken());
        // pageIndex belongs to the base class; this method reads it but never changes it.
        request.setPage(pageIndex);
        request.setSign();
        OkGo.<String>post(HttpUrls.cpaOrder)
                .tag(this)
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ErrorBean errorbean = Convert.fromJson(s, ErrorBean.class);
                            // A body is accepted only if it is non-empty, contains the exact text
                            // "code":"200" with a quoted value and no spaces, and ErrorBean
                            // reports success. Any other reply, or an exception, leaves the
                            // adapter as it was.
                            if(!StringUtil.isEmptyString(s) && s.contains("\"code\":\"200\"") && errorbean.IsSuccess()){
                                CpaOrderListItem item = Convert.fromJson(s,CpaOrderListItem.class);
                                // Qualified so it calls the fragment's inherited onSuccess rather
                                // than the listener's own method of the same name.
                                CpaOrderListFragment.this.onSuccess(item.getBody(),call,response);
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
    public void onItemChildClick(SuperBaseAdapter superBaseAdapter, View view, int position) {
        if(view.getId()==R.id.img1 || view.getId()==R.id.img2 || view.getId()==R.id.img3 || view.getId()==R.id.img4){
            // Maps img1 to 0, img2 to 1, img3 to 2 and img4 to 3; this is the index of the picture
            // the preview starts on.
            int index = view.getId()==R.id.img2?1:view.getId()==R.id.img3?2:view.getId()==R.id.img4?3:0;
            final String pic = mSuperBaseAdapter.getAllData(position).getPics();
            // An empty pics value opens nothing.
            if(!StringUtil.isEmptyString(pic)){
                ArrayList<String> list = new ArrayList<>();
                 // pics is a comma-separated list: "a.jpg,b.jpg" yields two entries, and tapping
                 // img2 opens the preview on b.jpg. A value with no comma becomes a one-entry
                 // list.
                 if(pic.contains(",")){
                     String[] data = pic.split(",");
                     for (int i = 0; i < data.length; i++) {
                         list.add(data[i]);
                     }
                 }else{
                     list.add(pic);
                 }
                ((BaseActivity)getActivity()).imagePreview(list,index);
            }
        }
    }

}
