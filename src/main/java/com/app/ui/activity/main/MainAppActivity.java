/*
 * Runs the app's main screen, where a bottom tab indicator drives a pager of fragment pages that
 * cannot be swiped. The stored init flag picks the pages: a value of 1 gives three pages (home,
 * shop, user), and any other value gives four, with a task-list page third. Each tab selection
 * calls setPause on the first page with the selected position; choosing the last tab also loads
 * the "userInfo" banner and refreshes the user page. At creation the screen shows a privacy dialog
 * when the stored flag is false, then runs the update check and the reward video.
 */
package com.app.ui.activity.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.BaseAdvertActivity;
import com.app.ui.activity.shop.ShopSearchAcitivty;
import com.app.ui.fragment.NewsFragmentStatePagerAdapter;
import com.app.ui.fragment.dialog.AppPrivacyFisrtDialog;
import com.app.ui.fragment.main.MainFragmentOne;
import com.app.ui.fragment.main.MainFragmentUser;
import com.app.ui.fragment.main.MainShopFragment;
import com.app.ui.fragment.user.UserRwListFragment;
import com.app.ui.view.NoScrollViewPager;
import com.app.ui.view.buttombar.AlphaTabsIndicator;
import com.app.ui.view.buttombar.OnTabChangedListner;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.hlzy.chicken.R;

import java.util.ArrayList;

public class MainAppActivity extends BaseAdvertActivity<String> implements OnTabChangedListner {
    private AlphaTabsIndicator mAlphaTabsIndicator;
    private NoScrollViewPager mNoScrollViewPager;
    private NewsFragmentStatePagerAdapter mNewsFragmentStatePagerAdapter;
    /**
     * Shared with onTabSelected, which expects MainFragmentOne at index 0 and MainFragmentUser at
     * the last index; both page layouts keep that order.
     */
    private ArrayList<Fragment> mListFragment;

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onActivityCreate(Bundle mBundle) {
        mAlphaTabsIndicator = findView(R.id.alphaIndicator);
        mNoScrollViewPager = findView(R.id.mViewPager);
        initMainFragment();
        // The dialog appears when isFirstPrivacy returns false, and the update check below still
        // runs.
        if (!SharedPreferencesUtil.getInstance().isFirstPrivacy()) {
            AppPrivacyFisrtDialog privacyDialog = new AppPrivacyFisrtDialog();
            privacyDialog.setContent(getString(R.string.privacy_content));
            privacyDialog.show(getSupportFragmentManager(), "privacy");
        }
        updateVersion(true);
        rewardVideo();
    }

    private void initMainFragment() {
        mListFragment = new ArrayList<>();

        // In the three-page layout the indicator's child at index 2 is removed before setViewPager
        // binds it to the pager.
        if (SharedPreferencesUtil.getInstance().getInit() == 1) {
            MainFragmentOne mOneFragment = new MainFragmentOne();
            MainShopFragment mMainShopFragment = new MainShopFragment();
            MainFragmentUser mUserFragment = new MainFragmentUser();
            mListFragment.add(mOneFragment);
            mListFragment.add(mMainShopFragment);
            mListFragment.add(mUserFragment);
            mAlphaTabsIndicator.removeViewAt(2);
        } else {
            MainFragmentOne mOneFragment = new MainFragmentOne();
            UserRwListFragment mUserRwListFragment = new UserRwListFragment();
            MainShopFragment mMainShopFragment = new MainShopFragment();
            MainFragmentUser mUserFragment = new MainFragmentUser();
            mListFragment.add(mOneFragment);
            mListFragment.add(mMainShopFragment);
            mListFragment.add(mUserRwListFragment);
            mListFragment.add(mUserFragment);
        }


        mNewsFragmentStatePagerAdapter = new NewsFragmentStatePagerAdapter(getSupportFragmentManager(), mListFragment);
        mNoScrollViewPager.setAdapter(mNewsFragmentStatePagerAdapter);
        // Both layouts have at most four pages, and the limit keeps up to four pages on each side
        // of the current one, so no page is torn down when the user switches tabs.
        mNoScrollViewPager.setOffscreenPageLimit(4);
        mAlphaTabsIndicator.setViewPager(mNoScrollViewPager);
        mAlphaTabsIndicator.setOnTabChangedListner(this);
    }

    @Override
    public void onTabSelected(int position) {
        // The last index is the user page in both layouts: 2 with three pages, 3 with four.
        if (position == mListFragment.size() - 1) {
            getBanner("userInfo");
            MainFragmentUser mMainFragmentUser = (MainFragmentUser) mListFragment.get(mListFragment.size() - 1);
            mMainFragmentUser.requestData();
        }
        ((MainFragmentOne) mListFragment.get(0)).setPause(position);
    }

    public void goSelect(int position) {
        // Clicking the tab view as well as moving the pager keeps the indicator's highlight and
        // listener in step with the selected page.
        mNoScrollViewPager.setCurrentItem(position);
        mAlphaTabsIndicator.getTabView(position).performClick();
    }

    @Override
    public void click(View view) {
        // Opening the search screen does not consume the click; super.click still runs for every
        // view.
        if (view.getId() == R.id.search) {
            startMyActivity(ShopSearchAcitivty.class);
        }
        super.click(view);
    }
}
