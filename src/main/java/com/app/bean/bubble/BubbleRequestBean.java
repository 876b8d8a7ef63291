/*
 * Signed request whose only field is userid, which is left out of the sign when null.
 */
package com.app.bean.bubble;

import com.app.bean.BaseRequestBean;

public class BubbleRequestBean extends BaseRequestBean {
    private String userid;

    public void setUserid(String userid) { this.userid = userid; }
}
