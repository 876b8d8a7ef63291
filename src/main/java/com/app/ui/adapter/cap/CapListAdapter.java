/*
 * Binds CpaListBean tasks to cpa_list_item rows: the icon is loaded through Glide, then the title
 * and the price are set, with + before the price and 元 after it.
 */
package com.app.ui.adapter.cap;

import android.content.Context;

import com.app.ThisAppApplication;
import com.app.bean.cpa.CpaListBean;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class CapListAdapter extends SuperBaseAdapter<CpaListBean> {
    public CapListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(CpaListBean item) {
        return R.layout.cpa_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, CpaListBean item, int position) {
        ThisAppApplication.loadImage(item.getIcon(), holder.getView(R.id.item_img));
        // String concatenation turns a null price into +null元; a price of 3 shows +3元.
        holder.setText(R.id.item_title, item.getTitle()).setText(R.id.item_price, "+" + item.getPrice() + "元");
    }
}
