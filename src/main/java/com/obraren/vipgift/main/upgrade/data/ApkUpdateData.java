/*
 * Plain holder for the version name, description text and download address of an available update,
 * with a getter and setter for each; it does no checking of its own.
 */
package com.obraren.vipgift.main.upgrade.data;

/**
 * The "updateData" of the upgrade check's answer.
 */
public class ApkUpdateData {

    private String versionName;
    private String desc;
    private String downUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
