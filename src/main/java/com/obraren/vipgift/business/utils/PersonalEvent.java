package com.obraren.vipgift.business.utils;

/**
 * 性别偏好改变的事件
 */
public class PersonalEvent {

    private final int personal;

    public PersonalEvent(int personal) {
        this.personal = personal;
    }

    public int getPersonal() {
        return personal;
    }
}
