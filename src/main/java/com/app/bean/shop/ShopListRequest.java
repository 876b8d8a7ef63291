package com.app.bean.shop;

import com.app.bean.BaseRequestBean;

/**
 * Signed search request; type and page are ints and are always signed, while a null keyword or
 * userid is left out of both the sign and Gson's JSON.
 */
public class ShopListRequest extends BaseRequestBean {
    private String userid;
    private String keyword;
    private int type;
    private int page;

    public void setUserid(String userid) { this.userid = userid; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setType(int type) { this.type = type; }
    public void setPage(int page) { this.page = page; }
}
