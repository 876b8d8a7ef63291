/*
 * Response whose body is a single CpaListBean rather than a list.
 */
package com.app.bean.cpa;

import com.app.bean.ErrorBean;

public class CpaInfoRespone extends ErrorBean {
    private CpaListBean body;

    public CpaListBean getBody() { return body; }
}
