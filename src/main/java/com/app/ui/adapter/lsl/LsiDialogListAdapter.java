/*
 * Binds LslListItem tasks to lsl_list_item rows with a title, a food amount and an action button
 * whose label depends on type; clicks on the button are registered with the adapter.
 */
package com.app.ui.adapter.lsl;

import android.content.Context;

import com.app.bean.lsl.LslListBean;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class LsiDialogListAdapter extends SuperBaseAdapter<LslListBean.LslListItem> {
    public LsiDialogListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(LslListBean.LslListItem item) {
        return R.layout.lsl_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, LslListBean.LslListItem item, int position) {
        String button;
        // Type 1 reads isSign, type 2 shows seen over total such as 观看(2/5), and any other type
        // gets 去完成.
        if (item.getType() == 1) {
            button = item.getIsSign() == 1 ? "已签到" : "签到";
        } else if (item.getType() == 2) {
            button = "观看(" + item.getVideos_see_nums() + "/" + item.getVideos() + ")";
        } else {
            button = "去完成";
        }
        // A foods value of 10 is shown as +10g.
        holder.setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_foods, String.format("+%dg", item.getFoods()))
                .setText(R.id.item_btn, button)
                .addOnClickListener(R.id.item_btn);
    }
}
