package com.obraren.vipgift.business.utils.contacts;

/**
 * 读通讯录权限的申请结果
 */
public interface ContactsPermissionCallback {

    void applyPermissionSuccess(boolean success);
}
