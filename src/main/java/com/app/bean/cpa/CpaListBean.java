/*
 * Task entry shown by CapListAdapter and CpaDetailActivity; price is kept as text and displayed as
 * +price元.
 */
package com.app.bean.cpa;

public class CpaListBean {
    private String id;
    /**
     * Boxed, so it stays null rather than 0 when the JSON omits it.
     */
    private Integer isroute;
    private String title;
    private String icon;
    private String price;
    private String content;

    public String getId() { return id; }
    public Integer getIsroute() { return isroute; }
    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public String getPrice() { return price; }
    public String getContent() { return content; }
}
