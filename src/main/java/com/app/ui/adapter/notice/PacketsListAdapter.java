/*
 * Binds PacketListItem rows to a single price label, chosen by the item's get flag.
 */
package com.app.ui.adapter.notice;

import android.content.Context;

import com.app.bean.packet.PacketListItem;
import com.app.utils.AppConfig;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class PacketsListAdapter extends SuperBaseAdapter<PacketListItem> {
    public PacketsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(PacketListItem item) {
        return R.layout.packets_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, PacketListItem item, int position) {
        // When get is true, the price goes through AppConfig.formatStringZero and gets 元 appended;
        // otherwise the label is 开, so calling setGet and rebinding switches the row.
        holder.setText(R.id.item_price, item.isGet() ? AppConfig.formatStringZero(item.getPrice()) + "元" : "开");
    }
}
