/*
 * Signed request; goods_id is a long, so it is signed and sent as 0 if never set.
 */
package com.app.bean.shop;

import com.app.bean.BaseRequestBean;

public class ShopDetailRequestBean extends BaseRequestBean {
    private long goods_id;
    private String userid;

    public void setGoods_id(long goods_id) { this.goods_id = goods_id; }
    public void setUserid(String userid) { this.userid = userid; }
}
