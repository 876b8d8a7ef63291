/*
 * Goods detail response. Its body holds promotion URL entries plus detail and sendList, both lists
 * of the same ShopListItemBody used by the goods list. Any list missing from the JSON stays null.
 */
package com.app.bean.shop;

import com.app.bean.ErrorBean;

import java.util.List;

public class ShopDetailBean extends ErrorBean {
    private Body body;

    public Body getBody() { return body; }

    public static class Body {
        /**
         * Each entry only exposes mobile_short_url.
         */
        private List<GoodsPromotionUrlList> goods_promotion_url_list;
        private List<ShopListItemBean.ShopListItemBody> detail;
        private List<ShopListItemBean.ShopListItemBody> sendList;

        public List<GoodsPromotionUrlList> getGoods_promotion_url_list() { return goods_promotion_url_list; }
        public List<ShopListItemBean.ShopListItemBody> getDetail() { return detail; }
        public List<ShopListItemBean.ShopListItemBody> getSendList() { return sendList; }
    }
}
