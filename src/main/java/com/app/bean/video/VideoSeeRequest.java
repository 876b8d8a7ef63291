/*
 * When signed, its fields and BannerRequestBean's sort as foods, type, userid, v_id; the int v_id
 * is always included.
 */
package com.app.bean.video;

import com.app.bean.banner.BannerRequestBean;

/**
 * 看完视频广告的上报(videoSee)：userid、type 之外再带 v_id 和 foods
 */
public class VideoSeeRequest extends BannerRequestBean {
    private int v_id;
    private String foods;

    public void setV_id(int v_id) { this.v_id = v_id; }
    public void setFoods(String foods) { this.foods = foods; }
}
