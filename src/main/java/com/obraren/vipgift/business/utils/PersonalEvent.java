package com.obraren.vipgift.business.utils;

/**
 * 性别偏好改变的事件
 */
public class PersonalEvent {

    /**
     * 新的性别偏好（PersonalUtils.PERSONAL_*）
     */
    public final int currentSex;

    public PersonalEvent(int currentSex) {
        this.currentSex = currentSex;
    }
}
