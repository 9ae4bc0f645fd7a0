package com.obraren.vipgift.business.constants;

/**
 * intent携带的值 全局key。
 */
public interface IntentExtraKeys  {
    /**
     * 跳转目标uri的key
     */
    String KEY_TARGET_URI = "targetUri";

    /**
     * 检测首页的开关
     */
    String KEY_CHECK_MAIN = "checkMain";

    /**
     * 检测登录的开关
     */
    String KEY_CHECK_LOGIN = "checkLogin";

    /**
     * 用户是否返回
     */
    String KEY_USER_RETURN = "userReturn";

    /**
     * 领取新人礼包的key
     */
    String SENDING_GOLDEN_BEANS = "sendingGoldenBeans";

    /**
     * sendingGoldenBeans 为true的查询值
     */
    String SENDING_GOLDEN_BEANS_TRUE = "sendingGoldenBeans=true";

    /***************************议题相关******************************************************/

    /**
     * 议题 tab id
     */
    String TOPIC_TAB_ID = "tabId";

    /***************************登录注册相关******************************************************/
    String KEY_PHONE_VERIFY_TYPE = "keyPhoneVerifyType";

    /**
     * 是否来自注册页
     */
    String IS_FROM_SIGNUP = "isFromSignUp";

    /**
     * 是否忽略详情页的路由跳转
     */
    String IGNORE_DETAIL_AROUTER = "ignoreDetailArouter";
}
