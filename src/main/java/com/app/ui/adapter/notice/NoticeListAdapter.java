/*
 * Binds NoticeBean entries to notice_list_item rows, setting only the title; info is not shown in
 * the list.
 */
package com.app.ui.adapter.notice;

import android.content.Context;

import com.app.bean.gg.NoticeBean;
import com.hlzy.chicken.R;
import com.superrecycleview.superlibrary.adapter.BaseSuperViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class NoticeListAdapter extends SuperBaseAdapter<NoticeBean> {
    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(NoticeBean item) {
        // Every item uses the same layout whatever its content.
        return R.layout.notice_list_item;
    }

    @Override
    protected void convert(BaseSuperViewHolder holder, NoticeBean item, int position) {
        holder.setText(R.id.item_title, item.getTitle());
    }
}
