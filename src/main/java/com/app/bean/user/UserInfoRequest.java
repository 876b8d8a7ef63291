/*
 * Signed request carrying just userid; a null userid signs only the time.
 */
package com.app.bean.user;

import com.app.bean.BaseRequestBean;

public class UserInfoRequest extends BaseRequestBean {
    private String userid;

    public void setUserid(String userid) { this.userid = userid; }
}
