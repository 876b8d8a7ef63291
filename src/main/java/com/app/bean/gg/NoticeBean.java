/*
 * Notice with a title and an info text; NoticeListAdapter shows only the title.
 */
package com.app.bean.gg;

public class NoticeBean {
    private String title;
    private String info;

    public String getTitle() { return title; }
    public String getInfo() { return info; }
}
