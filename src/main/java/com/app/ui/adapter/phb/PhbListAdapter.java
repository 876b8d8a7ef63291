/*
 * Binds ranking entries to phb_list_item rows: avatar through Glide, rank number, nickname and
 * eggs_total.
 */
package com.app.ui.adapter.phb;

import android.content.Context;

import com.app.ThisAppApplication;
import com.app.bean.phb.PhbListBean;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class PhbListAdapter extends SuperBaseAdapter<PhbListBean.PhBListItem> {
    public PhbListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(PhbListBean.PhBListItem item) {
        return R.layout.phb_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, PhbListBean.PhBListItem item, int position) {
        // The avatar loads asynchronously from headimg via ThisAppApplication.loadImage.
        ThisAppApplication.loadImage(item.getHeadimg(), holder.getView(R.id.item_img));
        // Rank comes from list position, not the data, so position 0 shows 1 and the list order
        // must already be the ranking.
        holder.setText(R.id.item_rank, String.valueOf(position + 1))
                .setText(R.id.item_name, item.getNickname())
                .setText(R.id.item_eggs, item.getEggs_total());
    }
}
