/*
 * Signed request carrying one cpid value, which is omitted from the sign when null.
 */
package com.app.bean.cpa;

import com.app.bean.BaseRequestBean;

public class CpaListReqeust extends BaseRequestBean {
    private String cpid;

    public void setCpid(String cpid) { this.cpid = cpid; }
}
