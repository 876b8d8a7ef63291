/*
 * Signed paged request; page is an int, so 0 is signed when it is never set.
 */
package com.app.bean.cpa;

import com.app.bean.BaseRequestBean;

public class CpaOrderRequest extends BaseRequestBean {
    private String userid;
    private int page;

    public void setUserid(String userid) { this.userid = userid; }
    public void setPage(int page) { this.page = page; }
}
