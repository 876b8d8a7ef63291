/*
 * Supplies bulletin views: getView builds a single-line TextView for each position from the String
 * in mData, using mContext.
 */
package com.app.ui.adapter.lamp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

public class LampListAdapter extends BulletinAdapter<String> {
    public LampListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position) {
        // No view is reused; every call allocates a fresh TextView.
        TextView view = new TextView(mContext);
        view.setSingleLine();
        view.setText(mData.get(position));
        return view;
    }
}
