/*
 * Signed userid and type pair; AdvertBaseActivity sends it for closeScreen, and VideoSeeRequest
 * extends it.
 */
package com.app.bean.banner;

import com.app.bean.BaseRequestBean;

public class BannerRequestBean extends BaseRequestBean {
    private String userid;
    private String type;

    public void setUserid(String userid) { this.userid = userid; }
    public void setType(String type) { this.type = type; }
}
