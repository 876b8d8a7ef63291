/*
 * Signed lookup of one task by cid for a user; CpaDetailActivity builds it.
 */
package com.app.bean.cpa;

import com.app.bean.BaseRequestBean;

public class CpaInfoRequest extends BaseRequestBean {
    private String cid;
    private String userid;

    public void setCid(String cid) { this.cid = cid; }
    public void setUserid(String userid) { this.userid = userid; }
}
