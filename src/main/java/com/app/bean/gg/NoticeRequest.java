/*
 * Signed notice request with userid and type, both Strings that are dropped from the sign when
 * null.
 */
package com.app.bean.gg;

import com.app.bean.BaseRequestBean;

public class NoticeRequest extends BaseRequestBean {
    private String userid;
    private String type;

    public void setUserid(String userid) { this.userid = userid; }
    public void setType(String type) { this.type = type; }
}
