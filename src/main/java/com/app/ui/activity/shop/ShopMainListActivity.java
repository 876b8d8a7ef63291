/*
 * Builds a three-tab mall screen. Each tab is a sort-list fragment with its own type, paged by a
 * ViewPager that the tab strip follows.
 */
package com.app.ui.activity.shop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.shop.ShopSortListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.hlzy.chicken.R;

import java.util.ArrayList;

/*******************************************************************************
 * 返利商城主页面
 */

public class ShopMainListActivity extends BaseActivity<String> {

    private ViewPager mViewPager;//内容
    private SlidingTabLayout mSlidingTabLayout;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    private ArrayList<Fragment> fragments;


    @Override
    protected void onActivityCreate(Bundle bundle) {
        mSlidingTabLayout = findViewById(R.id.main_right_slidtab_id);
        mViewPager = findViewById(R.id.page_id);
        initFragment();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.shop_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "返利商城";
    }

    private void initFragment(){
        // Array order sets both tab order and type: "淘宝" is type 1, "京东" type 2 and "拼多多" type 3.
        String[] title = new String[]{"淘宝","京东","拼多多"};
        fragments = new ArrayList<Fragment>();
        for(int i = 0;i<title.length;i++){
            ShopSortListFragment dataFragment = new ShopSortListFragment();
            dataFragment.setmTitle(title[i]);
            // Types are one-based, so index i maps to type i + 1.
            dataFragment.setmType(i + 1);
            fragments.add(dataFragment);
        }
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
        // Bound after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }
}
