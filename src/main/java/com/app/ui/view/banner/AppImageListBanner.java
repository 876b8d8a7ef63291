/*
 * Banner pager over AppAdvertBean images. setSource installs an adapter over the given list. run
 * advances one page and reposts itself, so the cycle continues until its callbacks are removed.
 * Attaching to a window restarts the cycle when an adapter exists, and detaching stops it.
 */
package com.app.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.ThisAppApplication;
import com.app.bean.ad.AppAdvertBean;

import java.util.List;

/**
 * Image pager that turns to the next page every 3 seconds once startScroll is called.
 */
public class AppImageListBanner extends ViewPager implements Runnable {

    public AppImageListBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(final List<AppAdvertBean> list) {
        // The adapter reads the caller's list directly rather than a copy.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView, which destroyItem removes again.
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ThisAppApplication.loadImage(list.get(position).getBanner(), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startScroll() {
        // Clearing first leaves exactly one pending step, so repeated calls cannot run several
        // loops at once.
        removeCallbacks(this);
        postDelayed(this, 3000);
    }

    @Override
    public void run() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // With one page or none nothing moves, but the step is still reposted; with 3 pages, item
        // 2 wraps to (2 + 1) % 3 = 0.
        if (count > 1) {
            setCurrentItem((getCurrentItem() + 1) % count);
        }
        postDelayed(this, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() != null) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so it does not keep posting while the view is off screen.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
