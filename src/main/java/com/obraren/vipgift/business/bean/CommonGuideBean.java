/*
 * Plain mutable holder of a guide's scene code, image and action strings.
 */
package com.obraren.vipgift.business.bean;

/**
 * 通用引导的配置：delayScene 为引导出现的场景
 */
public class CommonGuideBean {

    /**
     * Integer scene code with no named constants here; it reads 0 when unset.
     */
    private int delayScene;
    private String img;
    private String action;

    public int getDelayScene() {
        return delayScene;
    }

    public void setDelayScene(int delayScene) {
        this.delayScene = delayScene;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
