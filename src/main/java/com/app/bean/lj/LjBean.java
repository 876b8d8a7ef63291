/*
 * Unlike most responses here, its body is a bare String, not a nested object.
 */
package com.app.bean.lj;

import com.app.bean.ErrorBean;

/**
 * changeLink 的返回：body 是转换后的链接
 */
public class LjBean extends ErrorBean {
    private String body;

    public String getBody() { return body; }
}
