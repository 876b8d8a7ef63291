/*
 * Response whose body is a list of CpaListBean entries.
 */
package com.app.bean.cpa;

import com.app.bean.ErrorBean;

import java.util.List;

public class CpaListRespone extends ErrorBean {
    private List<CpaListBean> body;

    public List<CpaListBean> getBody() { return body; }
}
