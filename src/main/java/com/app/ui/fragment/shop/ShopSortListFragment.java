package com.app.ui.fragment.shop;

/**
 * 商品分类列表: the goods of mType without a keyword
 */
public class ShopSortListFragment extends ShopSearchListItemFragment {
}
