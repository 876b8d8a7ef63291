/*
 * Signed request carrying a user's WeChat profile; any field left unset stays null, so it is left
 * out of both the signed string and Gson's default JSON output.
 */
package com.app.bean.auth;

import com.app.bean.BaseRequestBean;

public class WechatAuthRequestBean extends BaseRequestBean {
    private String userid;
    private String headimg;
    private String nickname;
    private String openid;
    private String sex;

    public void setUserid(String userid) { this.userid = userid; }
    public void setHeadimg(String headimg) { this.headimg = headimg; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setOpenid(String openid) { this.openid = openid; }
    public void setSex(String sex) { this.sex = sex; }
}
