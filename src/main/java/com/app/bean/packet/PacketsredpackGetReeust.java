/*
 * Signed request whose only field is userid; a null userid leaves only time=seconds in the signed
 * string.
 */
package com.app.bean.packet;

import com.app.bean.BaseRequestBean;

public class PacketsredpackGetReeust extends BaseRequestBean {
    private String userid;

    public void setUserid(String userid) { this.userid = userid; }
}
