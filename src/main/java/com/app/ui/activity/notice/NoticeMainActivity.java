/*
 * Hosts one NoticeListFragment in the fg_id container and starts a banner advert.
 */
package com.app.ui.activity.notice;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.notice.NoticeListFragment;
import com.hlzy.chicken.R;

public class NoticeMainActivity extends BaseActivity<String> {
    private NoticeListFragment mNoticeListFragment;

    @Override
    protected int getActivitylayout() {
        return R.layout.gg_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "公告";
    }

    @Override
    protected void onActivityCreate(Bundle mBundle) {
        // When the activity is restored, the fragment manager re-adds the saved fragment, so
        // adding it again here would stack a duplicate.
        if (mBundle == null) {
            initFragment();
        }
        startBannerAdvert();
    }

    private void initFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The field is null on the first call, so a fragment is created; any existing instance is
        // removed before being added again.
        if (null == mNoticeListFragment) {
            mNoticeListFragment = new NoticeListFragment();
        } else {
            transaction.remove(mNoticeListFragment);
        }
        transaction.add(R.id.fg_id, mNoticeListFragment);
        transaction.commit();
    }
}
