/*
 * Collects the event name strings that are passed as the first argument to SensorsDataAPI track.
 * In the shown code, EventUploader sends TEST_APPLICATION_LIST, ACTIVITY_ENTRANCE_SHOW and
 * ACTIVITY_ENTRANCE_CLICK from here. Only the string value reaches the SDK, never the constant
 * name, so renaming a constant changes nothing that is recorded, while editing a value changes the
 * event name. Some fields are final constants; the others are plain static fields that any code
 * can reassign at runtime.
 */
package com.obraren.vipgift.business.statistics;

/**
 * 神策事件类型名称定义
 */
public class EventNames {

    public final static String NEW_LOGIN = "new_login";

    public static final String LOGIN_RESULT = "login_result";

    /**
     * app启动事件
     */
    public final static String PAGEVIEW_START = "pageview_start";

    /**
     * 推送启动app事件
     */
    public final static String PAGEVIEW_PUSH = "pageview_push";

    /**
     * Unlike the final constants above, this field and several later ones are not final. An
     * assignment anywhere in the app would change the name sent by every later caller that reads
     * the field.
     */
    public static String CATEGORY_PAGE_CLICK = "category_page_click";

    /**
     * The value is "PageDuration" in mixed case, so it is a different event name from any
     * lower-case spelling.
     */
    public static String PAGEDURATION = "PageDuration";

    public static String PAGE_REACH = "page_reach";
    public static String SEARCH_CLICK = "search_click";
    public static String FIRST_CATEGORY_PAGE_CLICK = "first_category_page_click";
    public static String CHECKIN_CLICK = "checkin_click";
    public static String HOME_BUTTON_CLICK = "home_button_click";
    /**
     * This sends "pop_click". POP_CLICK_2 below sends "PopClick", and POP_SHOW_2 sends "PopShow"
     * beside POP_SHOW's "pop_show". Each pair therefore records as two separate events, not as
     * aliases.
     */
    public static String POP_CLICK = "pop_click";
    public static String LOAD_MORE = "load_more";
    public static String DROP_DOWN_REFRESH = "drop_down_refresh";

    public static String NEW_MOD_SHOW = "new_mod_show";

    public static String NEW_MOD_CLICK = "new_mod_click";

    /**
     * 用户点击签到入口
     */
    public static String CLICK_SIGN_IN_ENTRANCE = "click_sign_in_entrance";


    public static String COLLECTION = "collection";

    /**
     * 弹窗点击
     */
    public static String POP_CLICK_2 = "PopClick";

    /**
     * 弹窗曝光
     */
    public static String POP_SHOW = "pop_show";

    /**
     * 弹窗曝光
     */
    public static String POP_SHOW_2 = "PopShow";

    public static final String START_SEARCH = "start_search";

    public static final String ENTER_SEARCH = "enter_search";

    /**
     * 结束搜索页
     */
    public static String NEW_FINISH_SEARCH = "new_finish_search";
    /**
     * 分享点击
     */
    public static String SHARE_CLICK = "share_click";

    public static final String HOME_BUTTON_EXPOSURE = "home_button_exposure";

    public static String PAGE_EXPOSURE_FREQUENCY = "page_exposure_frequency";

    /**
     * The value is upper case, matching the constant name, unlike the lower-case values around it;
     * it is sent exactly as written.
     */
    public static String VIEW_PRODUCE_DETAIL_REWARD = "VIEW_PRODUCE_DETAIL_REWARD";


    public static final String OPERATED_GOODS_ORDER_SUCCESS = "operated_goods_order_success";

    /**
     * 设置了活动渠道号传递给用户行为统计SDK
     */
    public static final String SET_ACTIVITY_CHANNEL_TO_SCENESDK = "set_activity_channel_to_scenesdk";

    /**
     * 从接口拉了活动渠道号
     */
    public static final String UPDATE_ACTIVITY_CHANNEL_FROM_NET = "update_activity_channel_from_net";

    /**
     * 明确是否支持通知权限
     */
    public static final String IF_ALLOW_NOTIFICATION = "if_allow_notification";

    /**
     * 卡卷打卡点击
     */
    public static final String SIGN_IN_CLICK = "sign_in_click";

    /**
     * 卡卷打卡曝光
     */
    public static final String SIGN_IN_VIEW = "sign_in_view";

    /**
     * 通知栏点击
     */
    public static final String NOTICE_BAR_CLICK = "notice_bar_click";

    /**
     * 通知栏消息曝光
     */
    public static final String NOTICE_BAR_SHOW = "notice_bar_show";


    public static final String TWO_FLOOR = "two_floor";

    /**
     * EventUploader sends ACTIVITY_ENTRANCE_CLICK and ACTIVITY_ENTRANCE_SHOW with an
     * activity_module_id property parsed from a URL-like string. ACTIVITY_VIEW is not used there.
     */
    public static final String ACTIVITY_ENTRANCE_CLICK = "activity_entrance_click";
    public static final String ACTIVITY_ENTRANCE_SHOW = "activity_entrance_show";
    public static final String ACTIVITY_VIEW = "activity_view";

    public static String VIEW_PAGE_HOME_SUBJEST = "view_page_home_subjest";

    public static String NEW_VIEW_PRODUCE_DETAIL = "new_view_produce_detail";
    /**
     * The value mixes cases ("pageDuration"), so any sender must use exactly this spelling to land
     * on the same event.
     */
    public static String NEW_VIEW_PRODUCE_PAGEDURATION = "new_view_produce_pageDuration";
    public static String NEW_VIEW_PRODUCE_DETAIL_TAOBAO = "new_view_produce_detail_taobao";

    public static String NEW_CLICK_PRODUCE_DETAIL = "new_click_produce_detail";

    public static String NEW_TAOBAO_GOODS_SHOW = "new_taobao_goods_show";

    public static String NEW_PURCHASE_APP = "new_purchase_app";

    public static final String ASSISTANCE_ACTIVITIES_SON = "assistance_activities_son";
    public static final String ASSISTANCE_ACTIVITIES_FATHER = "assistance_activities_father";

    public static final String MAIN_AUTHO_STEP = "main_autho_step";

    public static final String ERROR_COLLECT = "error_collect";

    public static String KEY_EXPOSURE_VIEW = "key_exposure_view";

    /**
     * 任务列表
     */
    public final static String TASK_LIST = "tasklist";

    /**
     * 推送开关点击
     */
    public static final String CLICK_PUSH_SWITCH = "click_push_switch";

    /**
     * 推送开关点击结果
     */
    public static final String CLICK_PUSH_SWITCH_RESULT = "click_push_switch_result";

    /**
     * 推送到达
     */
    public static String PUSH_ARRIVE = "push_arrive";

    public static String PUSH_BAR_CLICK = "push_bar_click";

    public static String PUSH_CETER_CLICK = "push_ceter_click";

    /**
     * 热搜词点击
     */
    public static final String SEARCH_HOTTITLE_CLICK = "search_hottitle_click";

    /**
     * 搜索框热搜词曝光
     */
    public static final String SEARCH_HOTTITLE_SHOW = "search_hottitle_show";

    public static String TLJ_COUPON_CONTACT = "tlj_coupon_contact";

    public static String TLJ_COUPON_EXCHANGE_FROM_PRODUCE_DETAIL = "tlj_coupon_exchange_from_produce_detail";

    public static String MINE_DOWN_CLICK = "mine_down_click";

    /**
     * APP处于打开或者后台
     */
    public static final String APP_BACKSTAGE = "App_Backstage";

    public static final String USER_RETURN = "user_return";

    public static String APP_NEW_USER_FOUR_GIFT = "app_new_user_four_gift";

    public static String TB_AUTHORIZATION_RESULTS = "tb_authorization_results";

    /**
     * Sent by EventUploader.uploadApplicationEvent with three install flags as its properties.
     */
    public static String TEST_APPLICATION_LIST = "test_application_list";

    public static final String START_JIGUANG_AUTH_COLLECT = "start_jiguang_auth_collect";

    public static final String CLICK_MYCAR_IN_ENTRANCE = "click_mycar_in_entrance";
    public static final String MYCAR_EXPOSURE_VIEW = "mycar_exposure_view";
    public static final String MYCAR_MODULE_CLICK = "mycar_module_click";

    /**
     * 广告请求
     */
    public static final String AD_REQUEST = "ad_request";
    /**
     * 广告曝光
     */
    public static final String AD_SHOW = "ad_show";
    /**
     * 广告点击
     */
    public static final String AD_CLICK = "ad_click";
}
