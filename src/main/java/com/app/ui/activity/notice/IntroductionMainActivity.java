/*
 * Shows two help pages under a sliding tab bar. Both pages are IntroductionListFragment instances,
 * one with request type "1" and one with "2", each given its own title. After the pages are set
 * up, a banner advert is started.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.notice.IntroductionListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.hlzy.chicken.R;

import java.util.ArrayList;

public class IntroductionMainActivity extends BaseActivity {

    private SlidingTabLayout mSlidingTabLayout;

    private ViewPager mViewPager;

    private ArrayList<Fragment> fragments;

    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;

    @Override
    protected int getActivitylayout() {
        return R.layout.introduction_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "攻略";
    }

    @Override
    protected void onActivityCreate(Bundle mBundle) {
        mSlidingTabLayout = findViewById(R.id.main_right_slidtab_id);
        mViewPager = findViewById(R.id.page_id);
        initFragment();
        startBannerAdvert();
    }


    /**
     * List order sets page order: the type "1" page is at index 0 and the type "2" page is at
     * index 1.
     */
    private void initFragment() {
        IntroductionListFragment mIntroductionListFragment = new IntroductionListFragment();
        IntroductionListFragment mIntroductionListFragment1 = new IntroductionListFragment();
        mIntroductionListFragment.setmRequestType("1");
        mIntroductionListFragment1.setmRequestType("2");
        mIntroductionListFragment.setmTitle("玩法介绍");
        mIntroductionListFragment1.setmTitle("常见问题");
        fragments = new ArrayList<>();
        fragments.add(mIntroductionListFragment);
        fragments.add(mIntroductionListFragment1);
        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
        // The pager's adapter must already be set here, because the tab layout builds its tabs
        // from the pages that adapter holds.
        mSlidingTabLayout.setViewPager(mViewPager);
    }
}
