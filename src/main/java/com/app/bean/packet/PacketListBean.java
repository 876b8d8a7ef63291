/*
 * Response whose body carries a list of strings, a desc text and a list of LampListBean lamp
 * entries; the body and each list are null when absent.
 */
package com.app.bean.packet;

import com.app.bean.ErrorBean;
import com.app.bean.luck.LampListBean;

import java.util.List;

public class PacketListBean extends ErrorBean {
    private Body body;

    public Body getBody() { return body; }

    public static class Body {
        private List<String> list;
        private String desc;
        private List<LampListBean> lamp;

        public List<String> getList() { return list; }
        public String getDesc() { return desc; }
        public List<LampListBean> getLamp() { return lamp; }
    }
}
