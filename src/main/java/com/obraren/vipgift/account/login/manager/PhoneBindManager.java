/*
 * Single shared entry point for phone binding, which routes straight to the SMS-code bind screen
 * through ARouter using the caller's context.
 */
package com.obraren.vipgift.account.login.manager;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 手机号绑定流程的入口：一键登录（极光认证）不在本构建中，直接打开短信验证码绑定页面。
 */
public class PhoneBindManager {

    private static final PhoneBindManager INSTANCE = new PhoneBindManager();

    public static PhoneBindManager getInstance() {
        return INSTANCE;
    }

    public void bindByPhone(Context context) {
        ARouter.getInstance().build("/mall_account/login/BindPhoneActivity").navigation(context);
    }
}
