// Small replacement for SuperRecyclerView: a RecyclerView that asks its listener for more rows when the last one scrolls into view (no pull-to-refresh header).
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends RecyclerView {

    private boolean loadMoreEnabled = true;
    private LoadingListener loadingListener;
    // Item count when more rows were last asked for: asks again only once the data has changed.
    private int askedAt = -1;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Pull-to-refresh and its looks are not part of this replacement.
    public void setRefreshEnabled(boolean enabled) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The adapter sets up grid span sizes when attached; let it see a layout that comes later.
        if (getAdapter() != null) {
            getAdapter().onAttachedToRecyclerView(this);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        View last = getChildAt(getChildCount() - 1);
        if (!loadMoreEnabled || loadingListener == null || adapter == null || last == null || dx == 0 && dy == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (getChildAdapterPosition(last) == count - 1 && count != askedAt) {
            askedAt = count;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
