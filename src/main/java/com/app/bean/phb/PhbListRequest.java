/*
 * Signed request; type is an int and is always signed, while userid is signed only when non-null.
 */
package com.app.bean.phb;

import com.app.bean.BaseRequestBean;

public class PhbListRequest extends BaseRequestBean {
    private String userid;
    private int type;

    public void setUserid(String userid) { this.userid = userid; }
    public void setType(int type) { this.type = type; }
}
