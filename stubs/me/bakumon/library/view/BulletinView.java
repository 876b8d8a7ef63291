// Small replacement for BulletinView: shows its adapter's views one at a time, turning to the next every 3 seconds.
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends FrameLayout {

    /**
     * Fixed at 3 seconds, and views swap with no animation; the library scrolls each new view in.
     */
    private static final long INTERVAL = 3000;

    private BulletinAdapter<?> adapter;
    private int index;
    private final Runnable next = () -> show(index + 1);

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BulletinAdapter<?> adapter) {
        this.adapter = adapter;
        show(0);
    }

    private void show(int position) {
        removeCallbacks(next);
        removeAllViews();
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        index = position % count;
        addView(adapter.getView(index));
        if (count > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            show(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
