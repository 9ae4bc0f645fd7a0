/*
 * Lists flat string constants, one per counted user action, and each value is its constant name in
 * lower case. With no nested groups, all names share one namespace, so a new constant needs a name
 * and value not already used here. As interface fields, these are public static final compile-time
 * constants that callers inline, so a changed value reaches callers only when they are recompiled.
 */
package com.obraren.vipgift.business.statistics;

/**
 * MESSAGE_CENTER_ENTRANCE_CLICK and HOME_BTN_MESSAGE_CLICK carry the same description but
 * different values, so they are not interchangeable. Likewise CHOOSE_SEX_DIALOG_FEMALE and
 * UPGRADE_CHOOSE_SEX_NEW_FEMALE are separate strings. Values here also differ from the short forms
 * in StatisticsEvents. For example, LOGIN_PAGE_SHOW is login_page_show, while
 * StatisticsEvents.LoginNames.PAGE_SHOW is page_show, so code matching one will not see the other.
 */
public interface StatisticsEventNames {

    /**
     * 进入到登陆页面的次数
     */
    String LOGIN_PAGE_SHOW = "login_page_show";
    /**
     * 关闭登陆页面的次数
     */
    String LOGIN_PAGE_CLOSE = "login_page_close";


    /**
     * 主页tab首页点击
     */
    String MAIN_TAB_HOME_CLICK = "main_tab_home_click";
    /**
     * 主页tab理财点击
     */
    String MAIN_TAB_FINANCING_CLICK = "main_tab_financing_click";
    /**
     * 主页tab商城点击
     */
    String MAIN_TAB_SHOP_CLICK = "main_tab_shop_click";
    /**
     * 主页tab分类点击
     */
    String MAIN_TAB_CLASSIFY_CLICK = "main_tab_classify_click";
    /**
     * 主页tab我的点击
     */
    String MAIN_TAB_MINE_CLICK = "main_tab_mine_click";

    /**
     * 入口-首页进入消息入口点击
     */
    String MESSAGE_CENTER_ENTRANCE_CLICK = "message_center_entrance_click";
    /**
     * 入口-首页进入宝箱点击
     */
    String HOME_BTN_TREASURE_BOX_CLICK = "home_btn_treasure_box_click";
    /**
     * 切换性别选择框展示
     */
    String CHOOSE_SEX_DIALOG_SHOW = "choose_sex_dialog_show";
    /**
     * 切换性别选择框选择“女”
     */
    String CHOOSE_SEX_DIALOG_FEMALE = "choose_sex_dialog_female";
    /**
     * 切换性别选择框选择“男”
     */
    String CHOOSE_SEX_DIALOG_MALE = "choose_sex_dialog_male";

    /**
     * 入口-首页签到按钮点击
     */
    String HOME_BTN_SIGNUP_CLICK = "home_btn_signup_click";
    /**
     * 主页home各个模块内容点击
     */
    String HOME_MODULE_CONTENT_CLICK = "home_module_content_click";

    /**
     * 主页home各个模块更多点击
     */
    String HOME_MODULE_MORE_CLICK = "home_module_more_click";

    /**
     * 主页-点击首页信息流切换性别按钮
     */
    String HOME_SWITCH_SEX_CLICK = "home_switch_sex_click";
    /**
     * 入口-首页进入消息入口点击
     */
    String HOME_BTN_MESSAGE_CLICK = "home_btn_message_click";


    /**
     * "我的"tab 切换性别按钮点击
     */
    String MINE_SWITCH_SEX_CLICK = "mine_switch_sex_click";

    /**
     * 我的页面-钱包点击
     */
    String MINE_PAGE_WALLET_ENTRANCE_CLICK = "mine_page_wallet_entrance_click";
    /**
     * 我的页面-签到点击
     */
    String MINE_PAGE_BTN_SIGN_IN = "mine_page_btn_sign_in";
    /**
     * 我的页面-设置点击
     */
    String MINE_PAGE_SETTING_ENTRANCE_CLICK = "mine_page_setting_entrance_click";
    /**
     * 我的页面-在线教师点击
     */
    String MINE_PAGE_TEACHER_ENTRANCE_CLICK = "mine_page_teacher_entrance_click";
    /**
     * 我的页面-第一步按钮点击
     */
    String MINE_PAGE_NEW_USER_STEP_ONE_CLICK = "mine_page_new_user_step_one_click";
    /**
     * 我的页面-第二步按钮点击
     */
    String MINE_PAGE_NEW_USER_STEP_TWO_CLICK = "mine_page_new_user_step_two_click";
    /**
     * 我的页面-底部广播关闭点击
     */
    String MINE_PAGE_BOTTOM_BROADCAST_CLOSE_CLICK = "mine_page_bottom_broadcast_close_click";
    /**
     * 我的页面-底部广播点击
     */
    String MINE_PAGE_BOTTOM_BROADCAST_CLICK = "mine_page_bottom_broadcast_click";

    /**
     * 新手引导-选择性别弹窗显示
     */
    String GUIDE_CHOOSE_SEX_NEW_SHOW = "guide_choose_sex_new_show";
    /**
     * 新手引导-选择性别弹窗点击
     */
    String GUIDE_CHOOSE_SEX_NEW_CLICK = "guide_choose_sex_new_click";

    /***
     * 升级后选择性别弹窗显示
     */
    String UPGRADE_CHOOSE_SEX_NEW_SHOW = "upgrade_choose_sex_new_show";
    /**
     * 升级后弹窗选择性别-女
     */
    String UPGRADE_CHOOSE_SEX_NEW_FEMALE = "upgrade_choose_sex_new_female";
    /**
     * 升级后弹窗选择性别-男
     */
    String UPGRADE_CHOOSE_SEX_NEW_MALE = "upgrade_choose_sex_new_male";

    /**
     * 新用户我的页面-按钮点击
     */
    String NEW_USER_MINE_BTN_CLICK = "new_user_mine_btn_click";

    /**
     * 首页-各宝箱福利领取弹窗中任务按钮点击
     */
    String NEW_USER_WEFARE_DIALOG_CLICK = "new_user_wefare_dialog_click";

    /**
     * 首页-各宝箱福利领取弹窗展示
     */
    String NEW_USER_WEFARE_DIALOG_SHOW = "new_user_wefare_dialog_show";

    /**
     * 首页-宝箱福利手动领取展示
     */
    String NEW_USER_WEFARE_DIALOG_SHOW_HAND = "new_user_wefare_dialog_show_hand";

    /**
     * 入口-秒返入口点击
     */
    String PANIC_BUYING_ENTRANCE_CLICK = "panic_buying_entrance_click";
}
