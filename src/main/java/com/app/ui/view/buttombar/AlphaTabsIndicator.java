package com.app.ui.view.buttombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Bottom bar whose children are the tabs. A tap on a tab selects its page and tells the listener;
 * page changes made in code only move the highlight (the selected tab is opaque, the others faded).
 */
public class AlphaTabsIndicator extends LinearLayout {
    private OnTabChangedListner mListner;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                    select(position);
                    if (mListner != null) {
                        mListner.onTabSelected(position);
                    }
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listner) {
        mListner = listner;
    }

    public View getTabView(int position) {
        return getChildAt(position);
    }
}
