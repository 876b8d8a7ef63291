// Small replacement for SuperRecyclerView's adapter: a data list with header views on top, item and child clicks, and grid span sizes.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseSuperViewHolder> {

    protected Context mContext;
    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private SpanSizeLookup spanSizeLookup;
    private OnItemClickListener itemClickListener;
    private OnRecyclerViewItemChildClickListener childClickListener;

    public SuperBaseAdapter(Context context) {
        mContext = context;
    }

    /** The layout of a data row; it also serves as the row's view type. */
    protected abstract int getItemLayoutId(T item);

    /** position is the data position (headers excluded). */
    protected abstract void convert(BaseSuperViewHolder holder, T item, int position);

    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return data;
    }

    public T getAllData(int position) {
        return data.get(position);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    // Header i has view type i; data rows use their layout id, which is far larger.
    @Override
    public int getItemViewType(int position) {
        int count = headers.size();
        return position < count ? position : getItemLayoutId(data.get(position - count));
    }

    @Override
    public BaseSuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < headers.size()) {
            View header = headers.get(viewType);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseSuperViewHolder(header);
        }
        BaseSuperViewHolder holder = new BaseSuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseSuperViewHolder holder, int position) {
        int dataPosition = position - headers.size();
        if (dataPosition >= 0) {
            convert(holder, data.get(dataPosition), dataPosition);
        }
    }

    void childClick(View view, BaseSuperViewHolder holder) {
        int position = holder.getAdapterPosition() - headers.size();
        if (childClickListener != null && position >= 0) {
            childClickListener.onItemChildClick(this, view, position);
        }
    }

    /** In a grid, headers take the full width; data rows ask the SpanSizeLookup (1 without one). */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int dataPosition = position - headers.size();
                    if (dataPosition < 0) {
                        return grid.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(grid, dataPosition);
                }
            });
        }
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter adapter, View view, int position);
    }
}
