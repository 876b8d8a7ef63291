/*
 * Read-only holder for a title and content pair filled from JSON.
 */
package com.app.bean.ad;

public class AbortDetailBean {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
