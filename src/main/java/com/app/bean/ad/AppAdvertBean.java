/*
 * Mutable holder for a single banner string, with a getter and a setter.
 */
package com.app.bean.ad;

public class AppAdvertBean {
    private String banner;

    public String getBanner() { return banner; }
    public void setBanner(String banner) { this.banner = banner; }
}
