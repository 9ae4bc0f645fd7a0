/*
 * Data holder that MainPresenter parses from the upgrade answer with fastjson and reads when
 * building the upgrade dialog.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * Answer of currency-service-api/api/commonUpdate/getLastUpdate: needUpdate says a newer version
 * is out (and not ignored); isForce means the app may not be used without it.
 */
public class UpgradeApp {
    private boolean needUpdate;
    /**
     * When true, the upgrade dialog cannot be cancelled, has no ignore button, and reopens itself
     * whenever it is dismissed.
     */
    private boolean isForce;
    /**
     * Sent to ignoreUpgradeApp when the user picks the ignore button.
     */
    private int versionCode;
    private String versionName;
    private String content;
    /**
     * Opened with ACTION_VIEW on upgrade; when empty, the upgrade button does nothing but close
     * the dialog.
     */
    private String downloadUrl;

    /**
     * Returns needUpdate under another name; setNeedUpdate is its setter.
     */
    public boolean getFlag() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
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
