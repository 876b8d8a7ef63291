/*
 * Response whose body is a list of NoticeBean entries.
 */
package com.app.bean.gg;

import com.app.bean.ErrorBean;

import java.util.List;

public class NoticeListBean extends ErrorBean {
    private List<NoticeBean> body;

    public List<NoticeBean> getBody() { return body; }
}
