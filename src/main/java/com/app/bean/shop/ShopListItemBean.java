/*
 * Goods list response; each ShopListItemBody holds text fields, image URLs and long amounts, read
 * by ShopListAdapter and reused by ShopDetailBean.
 */
package com.app.bean.shop;

import com.app.bean.ErrorBean;

import java.util.List;

/**
 * 商品列表；价格单位为分
 */
public class ShopListItemBean extends ErrorBean {
    private List<ShopListItemBody> body;

    public List<ShopListItemBody> getBody() { return body; }

    public static class ShopListItemBody {
        /**
         * A long, matching the long goods_id that ShopDetailRequestBean sends.
         */
        private long goods_id;
        private String goods_name;
        private String goods_desc;
        /**
         * ShopListAdapter loads only this thumbnail, not goods_image_url or the gallery.
         */
        private String goods_thumbnail_url;
        private String goods_image_url;
        private String mall_name;
        /**
         * Shown by ShopListAdapter followed by 人已抢.
         */
        private String sales_tip;
        /**
         * ShopListAdapter subtracts this from min_group_price before dividing by 100, so 1000
         * minus 200 shows 8.00元.
         */
        private long coupon_discount;
        private long min_group_price;
        private long coupon_min_order_amount;
        private long coupon_end_time;
        private List<String> goods_gallery_urls;

        public long getGoods_id() { return goods_id; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_desc() { return goods_desc; }
        public String getGoods_thumbnail_url() { return goods_thumbnail_url; }
        public String getGoods_image_url() { return goods_image_url; }
        public String getMall_name() { return mall_name; }
        public String getSales_tip() { return sales_tip; }
        public long getCoupon_discount() { return coupon_discount; }
        public long getMin_group_price() { return min_group_price; }
        public long getCoupon_min_order_amount() { return coupon_min_order_amount; }
        public long getCoupon_end_time() { return coupon_end_time; }
        public List<String> getGoods_gallery_urls() { return goods_gallery_urls; }
    }
}
