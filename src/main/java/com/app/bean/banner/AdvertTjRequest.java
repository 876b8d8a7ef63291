/*
 * Signed request with three int fields; because they are primitives, each is always signed and
 * sent, as 0 when never set.
 */
package com.app.bean.banner;

import com.app.bean.BaseRequestBean;

public class AdvertTjRequest extends BaseRequestBean {
    private int video_type;
    private int company;
    private int type;

    public void setVideo_type(int video_type) { this.video_type = video_type; }
    public void setCompany(int company) { this.company = company; }
    public void setType(int type) { this.type = type; }
}
