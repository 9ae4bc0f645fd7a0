package com.quavafen.stepaward.module.main.bean;

/**
 * Answer of currency-service-api/api/commonUpdate/getLastUpdate: flag says a newer version is
 * out; force means the app may not be used without it.
 */
public class UpgradeApp {
    private boolean flag;
    private boolean force;
    private int versionCode;
    private String versionName;
    private String content;
    private String downloadUrl;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
