package com.app.utils;

/**
 * EventBus 事件，type 区分事件(1009: 签到广告看完)
 */
public class AppConstant {

    public int type;

    public AppConstant setType(int type) {
        this.type = type;
        return this;
    }
}
