/*
 * Binds task orders to rows with a title, a time and four image slots filled from the
 * comma-separated pics field.
 */
package com.app.ui.adapter.cap;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.cpa.CpaOrderListItem;
import com.app.utils.StringUtil;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class CpaOrderListAdapter extends SuperBaseAdapter<CpaOrderListItem.CpaOrderList> {
    /**
     * Fixed slot order; pics beyond the fourth are never shown.
     */
    private static final int[] IMAGES = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};

    public CpaOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(CpaOrderListItem.CpaOrderList item) {
        return R.layout.cpa_order_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, CpaOrderListItem.CpaOrderList item, int position) {
        holder.setText(R.id.item_title, item.getTitle()).setText(R.id.item_time, item.getAddtime());
        // Null or empty pics gives an empty array, so all four slots are hidden.
        String[] pics = StringUtil.isEmptyString(item.getPics()) ? new String[0] : item.getPics().split(",");
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = holder.getView(IMAGES[i]);
            // Visibility is reset on every bind because rows are recycled; with pics a,b, slots 1
            // and 2 show and slots 3 and 4 become INVISIBLE, keeping their space.
            image.setVisibility(i < pics.length ? View.VISIBLE : View.INVISIBLE);
            if (i < pics.length) {
                ThisAppApplication.loadImage(pics[i], image);
            }
            // Registered for all four slots, including hidden ones.
            holder.addOnClickListener(IMAGES[i]);
        }
    }
}
