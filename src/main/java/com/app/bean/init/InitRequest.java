/*
 * Signed request; app is an int and is always signed, while params is signed only when non-null.
 */
package com.app.bean.init;

import com.app.bean.BaseRequestBean;

public class InitRequest extends BaseRequestBean {
    private int app;
    private String params;

    public void setApp(int app) { this.app = app; }
    public void setParams(String params) { this.params = params; }
}
