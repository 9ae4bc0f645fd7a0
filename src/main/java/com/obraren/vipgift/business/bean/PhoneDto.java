/*
 * Mutable pair of a contact's name and number, both plain strings with no validation or
 * formatting.
 */
package com.obraren.vipgift.business.bean;

/**
 * 通讯录里的一条：姓名和号码
 */
public class PhoneDto {

    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
