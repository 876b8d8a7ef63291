/*
 * Signed request with userid and nums, both Strings, so either is skipped in the sign when null.
 */
package com.app.bean.packet;

import com.app.bean.BaseRequestBean;

public class PacketRequest extends BaseRequestBean {
    private String userid;
    private String nums;

    public void setUserid(String userid) { this.userid = userid; }
    public void setNums(String nums) { this.nums = nums; }
}
