/*
 * Plain mutable holder for version, link and remark; it does not extend ErrorBean, so it has no
 * code, msg or IsSuccess.
 */
package com.app.bean.update;

public class AppUpdateBean {
    private String version;
    private String link;
    private String remark;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
