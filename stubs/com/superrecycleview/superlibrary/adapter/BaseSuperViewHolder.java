// Small replacement for SuperRecyclerView's view holder: finds child views, sets texts and routes child clicks to the adapter.
package com.superrecycleview.superlibrary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseSuperViewHolder extends RecyclerView.ViewHolder {

    // Set for data rows by SuperBaseAdapter.
    SuperBaseAdapter<?> adapter;

    public BaseSuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public BaseSuperViewHolder setText(int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
        return this;
    }

    /** A click on this child goes to the adapter's OnRecyclerViewItemChildClickListener. */
    public BaseSuperViewHolder addOnClickListener(int id) {
        getView(id).setOnClickListener(v -> adapter.childClick(v, this));
        return this;
    }
}
