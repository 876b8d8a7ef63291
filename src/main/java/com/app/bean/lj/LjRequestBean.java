/*
 * Signed request pairing a link with a userid; null fields are not signed.
 */
package com.app.bean.lj;

import com.app.bean.BaseRequestBean;

public class LjRequestBean extends BaseRequestBean {
    private String link;
    private String userid;

    public void setLink(String link) { this.link = link; }
    public void setUserid(String userid) { this.userid = userid; }
}
