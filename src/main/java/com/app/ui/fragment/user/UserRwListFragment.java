/*
 * Builds a ViewPager of two list fragments nested in this fragment and binds the sliding tab strip
 * to it.
 */
package com.app.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.cap.CpaListFragment;
import com.app.ui.fragment.cap.CpaOrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.hlzy.chicken.R;

import java.util.ArrayList;

/**
 * 任务: the task list and the user's own tasks as two tabs.
 */
public class UserRwListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_rw_layout, container, false);
        // New page instances are built each time the view is created.
        CpaListFragment cpaListFragment = new CpaListFragment();
        CpaOrderListFragment cpaOrderListFragment = new CpaOrderListFragment();
        cpaListFragment.setmTitle("任务列表");
        cpaOrderListFragment.setmTitle("我的任务");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(cpaListFragment);
        fragments.add(cpaOrderListFragment);
        ViewPager viewPager = view.findViewById(R.id.rw_page_id);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's; the list order makes index 0 任务列表 and index 1 我的任务.
        viewPager.setAdapter(new NewsFragmentStatePagerAdapter(getChildFragmentManager(), fragments));
        ((SlidingTabLayout) view.findViewById(R.id.rw_tab_id)).setViewPager(viewPager);
        return view;
    }
}
