/*
 * Common response fields; IsSuccess is true only when code is exactly the string "200".
 */
package com.app.bean;

/**
 * 接口返回的公共部分，其它返回类继承它
 */
public class ErrorBean {
    public String code;
    private String msg;

    public String getMsg() { return msg; }

    public boolean IsSuccess() { return "200".equals(code); }
}
