/*
 * Shop tab that hosts a ShopSortListFragment in R.id.fg_id through the child fragment manager.
 */
package com.app.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.ui.fragment.shop.ShopSortListFragment;
import com.hlzy.chicken.R;

/**
 * 商城: a search bar (R.id.search, handled by MainAppActivity.click) above the goods list.
 */
public class MainShopFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_shop_fragment, container, false);
        // After recreation the child manager restores the existing list, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fg_id, new ShopSortListFragment()).commit();
        }
        return view;
    }
}
