/*
 * Feeds a ViewPager its pages in order from a fragment list that it keeps by reference, so the
 * list's order is the page order.
 */
package com.app.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class NewsFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragments;

    public NewsFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mFragments.get(position);
        // Only RecyclerViewBaseRefreshFragment pages carry a title; any other fragment gives a
        // null title.
        return fragment instanceof RecyclerViewBaseRefreshFragment ? ((RecyclerViewBaseRefreshFragment<?>) fragment).getmTitle() : null;
    }
}
