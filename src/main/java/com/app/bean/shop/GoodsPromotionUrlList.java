/*
 * Holds one mobile_short_url string from a ShopDetailBean list.
 */
package com.app.bean.shop;

public class GoodsPromotionUrlList {
    private String mobile_short_url;

    public String getMobile_short_url() { return mobile_short_url; }
}
