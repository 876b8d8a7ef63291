/*
 * Builds a two-tab leaderboard screen. On creation it finds the tab strip and the pager, then
 * fills the pager with two list fragments and links the strip to it. Finally it starts a banner
 * ad.
 */
package com.app.ui.activity.phb;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.phb.PhbListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.hlzy.chicken.R;

import java.util.ArrayList;

/*******************************************************************************
 * 排行榜主页面
 */

public class PhbMainActivity extends BaseActivity<String> {

    private ViewPager mViewPager;//内容
    private SlidingTabLayout mSlidingTabLayout;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        mSlidingTabLayout = findViewById(R.id.main_right_slidtab_id);
        mViewPager = findViewById(R.id.page_id);
        initFragment();
        startBannerAdvert();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.dt_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "排行榜";
    }

    /**
     * Both tabs use the same fragment class. Only the type passed to setmType (1 or 2) and the
     * title tell them apart. List order sets tab order, so index 0 (type 1) is the first tab.
     */
    private void initFragment(){
        fragments = new ArrayList<Fragment>();
        PhbListFragment dataFragment = new PhbListFragment();
        PhbListFragment dataFragment1 = new PhbListFragment();
        dataFragment.setmType(1);
        dataFragment1.setmType(2);
        dataFragment.setmTitle("鸡蛋排行");
        dataFragment1.setmTitle("好友排行");
        fragments.add(dataFragment);
        fragments.add(dataFragment1);
        // The fragment list is handed to the adapter, and the adapter then serves pages by list
        // index.
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
        // This must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }
}
