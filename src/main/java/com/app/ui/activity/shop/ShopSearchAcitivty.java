/*
 * Hosts one search-result fragment and feeds it the typed keyword when the search button is
 * pressed. The fragment is added with type -1 on creation, so it exists before any search.
 */
package com.app.ui.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.shop.ShopSearchListItemFragment;
import com.hlzy.chicken.R;

/************************************
 *商品搜索主页面
 */

public class ShopSearchAcitivty extends BaseActivity<String> {

    private ShopSearchListItemFragment mShopListItemFragment;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        initFragment();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.shop_search_main_layout;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**************
     * 点击监听
     ************************************/
    @Override
    public void click(View v) {
        if (v.getId() == R.id.search_id) {
            EditText mEditText = findView(R.id.edit_id);
            String content = mEditText.getText().toString();
            // A missing fragment skips the search, but the rest of the handler still runs.
            if (mShopListItemFragment != null) {
                mShopListItemFragment.setKeyword(content);
            }
            hide(v);
            // The search button returns early, so base click handling is skipped for it alone.
            return;
        }
        super.click(v);
    }

    /******************************
     * 设置列表
     * ***********************************/
    private void initFragment() {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        if (mShopListItemFragment == null) {
            mShopListItemFragment = new ShopSearchListItemFragment();
        } else {
            // On a repeat call the existing instance is removed and then re-added within the same
            // transaction.
            mTransaction.remove(mShopListItemFragment);
        }
        // Type -1 is set before the fragment is added.
        mShopListItemFragment.setmType(-1);
        // Attached to the fg_id container in the layout.
        mTransaction.add(R.id.fg_id, mShopListItemFragment);
        mTransaction.commit();
    }
}
