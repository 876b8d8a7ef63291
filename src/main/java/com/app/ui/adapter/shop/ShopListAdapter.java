/*
 * Binds goods to shop_list_item rows: thumbnail through Glide, name, price after coupon, and sales
 * tip followed by 人已抢.
 */
package com.app.ui.adapter.shop;

import android.content.Context;

import com.app.ThisAppApplication;
import com.app.bean.shop.ShopListItemBean;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class ShopListAdapter extends SuperBaseAdapter<ShopListItemBean.ShopListItemBody> {
    public ShopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(ShopListItemBean.ShopListItemBody item) {
        return R.layout.shop_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, ShopListItemBean.ShopListItemBody item, int position) {
        ThisAppApplication.loadImage(item.getGoods_thumbnail_url(), holder.getView(R.id.item_img));
        // The discounted price is computed in long cents and then divided by 100f, so
        // min_group_price 1990 with coupon_discount 500 shows 14.90元.
        holder.setText(R.id.item_name, item.getGoods_name())
                .setText(R.id.item_price, String.format("%.2f元", (item.getMin_group_price() - item.getCoupon_discount()) / 100f))
                .setText(R.id.item_sold, item.getSales_tip() + "人已抢");
    }
}
