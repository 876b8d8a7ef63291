/*
 * Ranking list for the mType sent to the rank endpoint. It is fetched once on load and again on
 * each refresh or tap on the empty view. Each successful reply first binds the user's own rank
 * into a header row and then passes the list to onSuccess. The list or the empty view is then
 * chosen by row count.
 */
package com.app.ui.fragment.phb;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.phb.PhbListBean;
import com.app.bean.phb.PhbListRequest;
import com.app.http.Convert;
import com.app.http.HttpUrls;
import com.app.http.StringResponeListener;
import com.app.ui.adapter.phb.PhbListAdapter;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 排行榜 of mType (1 eggs, 2 friends); the header shows the user's own rank
 */
public class PhbListFragment extends RecyclerViewBaseRefreshFragment<PhbListBean.PhBListItem> {
    /**
     * Inflated and added to the adapter once, on the first reply that carries a rank; later
     * replies only rebind it.
     */
    private View mHeadView;

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_refresh_layout;
    }

    @Override
    protected void initView() {
        mSuperBaseAdapter = new PhbListAdapter(getActivity());
        super.initView();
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
        PhbListRequest request = new PhbListRequest();
        request.setUserid(SharedPreferencesUtil.getInstance().getToken());
        request.setType(mType);
        request.setSign();
        OkGo.<String>post(HttpUrls.rank)
                .tag(this)
                .upJson(Convert.toJson(request))
                .execute(new StringResponeListener() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            PhbListBean bean = Convert.fromJson(s, PhbListBean.class);
                            // A null body skips both the header and the list, so the previous rows
                            // stay.
                            if (bean.IsSuccess() && bean.getBody() != null) {
                                setHeadView(bean.getBody().getRank());
                                PhbListFragment.this.onSuccess(bean.getBody().getList(), call, response);
                            }
                        } catch (Exception e) {}
                        // Counts data rows only, so a rank with no list rows brings up the empty
                        // view and hides the recycler, header included.
                        isVisableView(mSuperBaseAdapter.getAllData().size() > 0 ? 0 : 1);
                    }
                });
    }

    private void setHeadView(PhbListBean.Rank rank) {
        // Without a rank the header keeps its last values, or stays absent if it was never built.
        if (rank == null) {
            return;
        }
        if (mHeadView == null) {
            // Reuses the list item layout; inflating against mRecyclerView with false only
            // supplies layout parameters, and the adapter attaches the view.
            mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.phb_list_item, mRecyclerView, false);
            mHeadView.setBackgroundColor(0xFFFFF3E0);
            mSuperBaseAdapter.addHeaderView(mHeadView);
        }
        ((TextView) mHeadView.findViewById(R.id.item_rank)).setText(rank.getRank());
        ((TextView) mHeadView.findViewById(R.id.item_name)).setText("我的排名");
        ((TextView) mHeadView.findViewById(R.id.item_eggs)).setText(rank.getEggs_total());
        ThisAppApplication.loadImage(rank.getHeadimg(), (ImageView) mHeadView.findViewById(R.id.item_img));
    }
}
