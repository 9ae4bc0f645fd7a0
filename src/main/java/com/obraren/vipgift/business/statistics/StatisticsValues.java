/*
 * Holds string constants in three groups, for target, entrance and module names. Each value starts
 * with a capital letter and joins words with underscores.
 */
package com.obraren.vipgift.business.statistics;

/**
 * 描述：统计字段
 */
public interface StatisticsValues {

    /**
     * 跳转目标名称
     */
    interface TargetNames {
        String TARGET_PRIVACY_PAGE = "Privacy_Page";
        // 用户协议页
        String TARGET_TERMS_PAGE = "Terms_Page";
        // 我的页面
        String TARGET_MINE_PAGE = "Mine_Page";
    }

    /**
     * 入口名称
     */
    interface EntranceNames {
        String ENTRANCE_LOGIN_BUTTON = "Login_Button";
        String ENTRANCE_PRIVACY = "Privacy";
        String ENTRANCE_TERMS = "Terms";
        String ENTRANCE_WECHAT_LOGIN = "Wechat_Login";
        String ENTRANCE_QQ_LOGIN = "QQ_Login";
        String ENTRANCE_WEIBO_LOGIN = "Weibo_Login";
        String ENTRANCE_WEIBO_SHARE = "Weibo_Share";
        String ENTRANCE_LOGIN_CODE = "Login_Code";
        String ENTRANCE_WECHAT_SHARE = "Wechat_Share";
        String ENTRANCE_MOMENT_SHARE = "Moment_Share";
        String ENTRANCE_QQ_SHARE = "QQ_Share";
        String ENTRANCE_QQZONE_SHARE = "QQZone_Share";
    }

    /**
     * 模块名称
     */
    interface ModuleNames {
        /**
         * Login_Page differs from StatisticsEvents.LoginNames.LOGIN_PAGE, which is login_page,
         * only in case. String.equals is case-sensitive, so the two never match.
         */
        String MODULE_LOGIN_PAGE = "Login_Page";
        //商品详情页
        String MODULE_DETAILS_PAGE = "Details_Page";
    }
}
