/*
 * Holds the names of SharedPreferences files and of the keys stored in them, as public static
 * final strings on a class with no methods. Constants whose value ends in _file name preference
 * files; the rest are keys. Most keys are used whole, while some end in an underscore and read as
 * prefixes. Each value is a compile-time constant and is the exact text data is stored under, so
 * editing a value leaves data saved under the old text unreachable through the constant. Which
 * file holds which key is not fixed by this class.
 */
package com.obraren.vipgift.business.constants;

/**
 * The class of Preference
 * SharedPreferences 的文件名与键
 */
public class PreferenceKeys {
    /**
     * Values ending in _file, like this one and the group further down, are preference file names
     * rather than keys; both kinds are plain strings, so nothing in the types stops one being
     * passed where the other is expected.
     */
    public static final String VERSION_UPGRADE_FILE = "version_upgrade_file";

    public static final String ADVERTISEMENT_DIALOG_FILE = "advertisement_dialog_file";

    //主页面
    public static final String MAIN_PAGE_DATA_KEY = "main_page_data";

    /**
     * Shares its stem with MAIN_PAGE_DATA_KEY and only adds _is_error, so the two stay separate
     * entries in whatever file holds them.
     */
    public static final String MAIN_PAGE_DATA_KEY_IS_ERROR = "main_page_data_is_error";

    //商城页面
    public static final String SHOP_PAGE_DATA_KEY = "shop_page_data";

    public static final String LAST_SEARCH_RECOMMEND_KEY = "last_search_recommend_key";

    public static final String CATEGORY_CACHE_KEY = "category_cache_key";

    /**
     * The four classify keys come in pairs: a data key and a matching key that differs only by an
     * inserted _time, e.g. main_page_cache_key with main_page_cache_time_key.
     */
    public static final String CLASSIFY_FUNID_MAIN_PAGE_CACHE_KEY = "classify_funid_main_page_cache_key";
    public static final String CLASSIFY_FUNID_MAIN_PAGE_CACHE_TIME_KEY = "classify_funid_main_page_cache_time_key";
    public static final String CLASSIFY_FUNID_SECOND_CLASSIFY_CACHE_KEY = "classify_funid_second_classify_cache_key";
    public static final String CLASSIFY_FUNID_SECOND_CLASSIFY_CACHE_TIME_KEY = "classify_funid_second_classify_cache_time_key";

    public static final String LOGIN_INFO_KEY = "login_info_key";

    public static final String TASK_NUMBER_PERDAY_KEY = "task_number_perday_key";

    public static final String IS_FOUR_GIFT_USER_KEY = "is_four_gift_user_key";

    /**
     * Three task keys share one stem; finish_count, try_count and finish differ only in their last
     * words, so a typo in the suffix reaches a different entry instead of failing.
     */
    public static final String TASK_IS_FINISH_COUNT_KEY = "task_is_finish_count_key";
    public static final String TASK_IS_TRY_COUNT_KEY = "task_is_try_count_key";
    public static final String TASK_IS_FINISH_KEY = "task_is_finish_key";

    /**
     * The detail-browse keys pair with interval-time siblings for the commodity and welfare pages;
     * the welfare one inserts _page_ before interval, so the two interval keys are not built from
     * the same pattern.
     */
    public static final String BROWSE_COMMODITY_DETAIL_KEY = "browse_commodity_detail_key";
    public static final String BROWSE_COMMODITY_DETAIL_INTERVAL_TIME_KEY = "browse_commodity_detail_interval_time_key";
    public static final String BROWSE_COMMODITY_KEY = "browse_commodity_key";
    public static final String BROWSE_COUPON_KEY = "browse_coupon_key";
    public static final String BROWSE_WELFARE_DETAIL_KEY = "browse_welfare_detail_key";
    public static final String BROWSE_WELFARE_DETAIL_PAGE_INTERVAL_TIME_KEY = "browse_welfare_detail_page_interval_time_key";

    public static final String TASK_POINT_KEY = "task_point_key";
    public static final String TASK_TIME_KEY = "task_time_key";


    public static final String IS_CLICK_SEARCH_SEARCH_STRATEGY_BTN = "is_click_search_search_strategy_btn";

    public static final String SEARCH_GUIDE_RECORD = "search_guide_record";
    public static final String LINK_PAGE_KEY = "link_page_key";

    public static final String ZERO_BUY_NEW_USER_QUALIFICATIONS_COUNT_DOWN_KEY = "zero_buy_new_user_qualifications_count_down_key";

    public static final String NEW_USER_TASK_LOOK_TIME_LIMIT_KEY = "new_user_task_look_time_limit_key";
    public static final String NEW_USER_TASK_FINISH_GUIDE_KEY = "new_user_task_finish_guide_key";

    public static final String PREVIEW_THE_TIME_ON_THE_SECOND_FLOOR = "preview_the_time_on_the_second_floor";

    public static final String NEW_USER_TASK_TODAY_IS_FINISH_KEY = "new_user_task_today_is_finish_key";

    public static final String DIFF_TIME_KEY = "diff_time_key";

    public static final String USE_TIME_KEY = "use_time_key";

    public static final String COUNT_ORDER_USER = "count_order_user";
    public static final String COUNT_SHOW_ORDER_TIP = "count_show_order_tip";

    /**
     * Ends in an underscore, so it reads as a prefix: appending a suffix gives one key per suffix,
     * e.g. adding 7 gives day_show_order_tip_7.
     */
    public static final String DAY_SHOW_ORDER_TIP = "day_show_order_tip_";

    public static final String AD_RULE = "ad_rule";

    /**
     * Push keys come as one type key per vendor channel, plus a registration id or token key for
     * four of the five channels; this first channel has only a type key.
     */
    public static final String PUSH_KEY_TYPE_GETUI = "push_key_type_getui";//个推推送消息类型
    public static final String PUSH_KEY_TYPE_XIAOMI = "push_key_type_xiaomi";//小米推送消息类型
    public static final String PUSH_KEY_REGISTERID_XIAOMI = "push_key_registerid_xiaomi";//小米推送 registerID

    public static final String PUSH_KEY_TYPE_HUAWEI = "push_key_type_huawei";//华为推送消息类型
    public static final String PUSH_KEY_TOKEN_HUAWEI = "push_key_token_huawei";//华为推送 Token

    public static final String PUSH_KEY_TYPE_OPPO = "push_key_type_oppo";//OPPO推送消息类型
    /**
     * The constant is named REG, but its stored text reads req, as does the next channel's. Data
     * is looked up by the text, so renaming the constant changes nothing that is stored, while
     * editing the text would orphan values already saved.
     */
    public static final String PUSH_KEY_REG_OPPO = "push_key_req_oppo";//OPPO推送 Token

    public static final String PUSH_KEY_TYPE_VIVO = "push_key_type_vivo"; //VIVO推送消息类型
    public static final String PUSH_KEY_REG_VIVO = "push_key_req_vivo";//VIVO Token

    public static final String HAS_SHOW_CHOOSE_SEX_DIALOG = "has_show_choose_sex_dialog";

    public static final String HAS_SELECT_SEX_BY_AUTHORIZE_PROCESS = "has_select_sex_by_authorize_process";

    /**
     * Preference file names. Each names a separate SharedPreferences file, and a key stored in one
     * file is not visible through another, even when the key strings match.
     */
    public static final String ACCOUNT_SHARED_FILE = "account_shared_file";
    public static final String AD_PRIVATE_FILE = "ad_private_file";
    public static final String ACCOUNT_PRIVATE_FILE = "account_private_file";
    public static final String CACHE_SHARED_FILE = "cache_shared_file";
    public static final String MAIN_TAB_RED_POINT_FILE = "main_tab_red_point_file";
    public static final String MINE_PAGE_HOT_POINT_FILE = "mine_page_hot_point_file";
    public static final String SEARCH_RECOMMEND_FILE = "search_recommend_file";

    // 弹窗相关数据
    public static final String DIALOG_ZERO_TYPE_SHOW = "dialog_zero_type_show_";

    // 是否第一次打开小红包
    public static final String FIRST_OPEN_SMALL_REPACKET = "first_open_small_repacket";

    // 是否第一次显示淘宝授权引导界面
    public static final String FIRST_SHOW_TAOBAO_AUTHO_GUIDE = "first_show_taobao_autho_guide";

    /**
     * 淘宝授权
     */
    public static final String TAOBAO_AUTHORIZE = "taobao_authorize";
    // 淘宝授权弹窗显示次数
    public static final String TAOBAO_AUTHO_SHOW_COUNT = "taobao_autho_show_count";

    /**
     * The money and user-count splash keys each pair with a key that differs only by a _time
     * suffix.
     */
    public static final String SPLASH_SCREEN_MONEY = "splash_screen_money";
    public static final String SPLASH_SCREEN_MONEY_TIME = "splash_screen_money_time";
    public static final String SPLASH_SCREEN_USERS = "splash_screen_users";
    public static final String SPLASH_SCREEN_USERS_TIME = "splash_screen_users_time";
    /**
     * 首页新用户引导是否显示
     */
    public static final String HOME_NEW_USER_GUIDE_SHOW = "home_new_user_guide_show";
    /**
     * 记录首页新用户任务, 滚动到下一个任务时间
     */
    public static final String HOME_NEW_USER_GUIDE_SCROLL_TIME = "home_new_user_guide_scroll_time";

    /**
     * 首页收藏图标显示
     */
    public static final String HOME_COLLECTION_ICON_GUIDE_SHOW = "home_collection_icon_guide_show";
    /**
     * These two end in an underscore and act as prefixes, unlike HOME_COLLECTION_ICON_GUIDE_SHOW
     * above, which is a whole key; appending 12, for example, gives home_collection_icon_show_12.
     */
    public static final String HOME_COLLECTION_ICON_SHOW = "home_collection_icon_show_";
    public static final String HOME_COLLECTION_ICON_TIME = "home_collection_icon_time_";

    public static final String CHOOSE_PERSONAL = "choose_personal";

    public static final String FIRST_DAY_ACTIVE = "first_day_active";

    /**
     * 未登录时淘宝订单Id存储
     */
    public static final String TAOBAO_ORDERIDS_UNLOGIN = "TAOBAO_ORDERIDS_UNLOGIN";


    // 未登录时ad channel
    public static final String TEMP_CHANNEL = "temp_channel";
    // 未登录时ad 伪装 卸载
    public static final String TEMP_CAMOUFLAGE_UNINSTALL = "temp_camouflage_uninstall";
    // 未登录时ad 伪装 关闭
    public static final String TEMP_CAMOUFLAGE_CLOSE = "temp_camouflage_close";
    // 未登录时ad 伪装 安装
    public static final String TEMP_CAMOUFLAGE_INSTALL = "temp_camouflage_install";
    // 未登录时ad 伪装 引流拼多多
    public static final String TEMP_CAMOUFLAGE_PDD = "temp_camouflage_pdd";
    // 未登录时ad 伪装 引流淘宝
    public static final String TEMP_CAMOUFLAGE_TAOBAO = "temp_camouflage_taobao";
    // 未登录时ad 伪装 引流微信
    public static final String TEMP_CAMOUFLAGE_WEIXIN = "temp_camouflage_weixin";
    public static final String SHOW_GUIDE_MAIN = "show_guide_main";
    public static final String SHOW_GUIDE_MINE = "show_guide_mine";

    public static final String HAS_NEW_MESSAGE = "has_new_message";


    /**
     * The item-show and extendid keys are prefixes ending in an underscore, while the
     * message-show, coupon-click-time and notification-close-time keys after them are complete
     * keys.
     */
    public static final String MINE_PAGE_ITEM_SHOW = "mine_page_item_show_";
    public static final String MINE_PAGE_ITEM_EXTENDID = "mine_page_item_extendid_";
    public static final String MINE_PAGE_ITEM_MESSAGE_SHOW = "mine_page_item_message_show";
    public static final String MINE_PAGE_ITEM_COUPON_CLICK_TIME = "mine_page_item_coupon_click_time";
    public static final String MINE_NOTIFICATION_CLOSE_TIME = "mine_notification_close_time";

    /**
     * Another prefix ending in an underscore; each appended suffix gives its own key.
     */
    public static final String PRODUCT_DETAIL_SHOW = "product_detail_show_";

    public static final String NEW_USER_ACTIVITY_MODEL = "new_user_activity_model";

    public static final String LOOK_NEWS_KEY = "look_news_key";

    public static final String ACTIVITY_CHANNEL = "activity_channel";

     public static final String FIRST_SHOW_TMALL_PAGE = "first_show_tmall_page";

    public static final String NEED_SHOW_TIP_TASK_CENTER = "need_show_tip_task_center";

    public static final String HAS_ENTER_ZERO_PAGE = "has_enter_zero_page";

    public static final String HAS_ENTER_PRODUCT_DETAIL = "has_enter_product_detail";

    public static final String FIRST_SHOW_JUHUASUAN_PAGE = "first_show_juhuasuan_page";
    public static final String HAS_ZERO_BUY_NEW_USER_QUALIFICATIONS_KEY = "has_zero_buy_new_user_qualifications_key";

    public static final String IS_SHOW_MY_CARTS_COUPON_ICON = "is_show_my_carts_coupon_icon";
    public static final String IS_SHOW_MY_CARTS_COUPON_ICON_ANIMATOR_TIME = "is_show_my_carts_coupon_icon_animator_time";
    /**
     * The ONE and TWO animator keys are prefixes ending in an underscore, whereas the icon and
     * animator-time keys above them are whole keys.
     */
    public static final String IS_SHOW_MY_CARTS_COUPON_ICON_ANIMATOR_ONE = "is_show_my_carts_coupon_icon_animator_one_";
    public static final String IS_SHOW_MY_CARTS_COUPON_ICON_ANIMATOR_TWO = "is_show_my_carts_coupon_icon_animator_two_";

    public static final String PIE_CHART_ANIMATOR_WHETHER_DONE = "pie_chart_animator_whether_done";

    /**
     * Of the three legendary keys, only the last ends in an underscore, so the cached data is
     * stored under a prefix plus suffix, while the change flag and the time key are single
     * entries.
     */
    public static final String LEGENDARY_FUNID_MAIN_PAGE_CACHE_HAS_CHANGE_KEY = "legendary_funid_main_page_cache_has_change_key";
    public static final String LEGENDARY_FUNID_MAIN_PAGE_CACHE_TIME_KEY = "legendary_funid_main_page_cache_time_key";
    public static final String LEGENDARY_FUNID_MAIN_PAGE_CACHE_KEY = "legendary_funid_main_page_cache_key_";

    public static final String HAS_ENTER_QUESTION_SURVEY = "has_enter_question_survey";

    public static final String MAIN_AUTHO_DIALOG_SHOW = "main_autho_dialog_show";

    public static final String IS_WALKING_MODEL = "is_walking_model";

    public static final String CARTS_ANALYSIS_HAS_PRODUCT = "carts_analysis_has_product";
    /**
     * The constant name says success, but the stored text is is_analysis_carts; lookups go by the
     * text, so that is the entry reached through this constant.
     */
    public static final String IS_SUCCESS_ANALYSIS_CARTS = "is_analysis_carts";

    public static final String IS_HAS_SEARCHED = "is_has_searched";

    public static final String LAST_CLICK_SEARCH_HINT_HOME = "last_click_search_hint_home";
    public static final String LAST_CLICK_SEARCH_HINT_CATEGORY = "last_click_search_hint_category";

    public static final String PRODUCT_DETAIL_READ_VIEW_COORDINATE_X = "product_detail_read_view_coordinate_x";
    public static final String PRODUCT_DETAIL_READ_VIEW_COORDINATE_Y = "product_detail_read_view_coordinate_y";
    public static final String PRODUCT_DETAIL_READ_TIP_TIMES = "product_detail_read_tip_times";
    public static final String PRODUCT_DETAIL_READ_PROGRESS = "product_detail_read_progress";

    public static final String NEW_USER_POP_TYPE = "new_user_pop_type";
    public static final String NEW_USER_GIFT_IMG = "new_user_gift_img";
    public static final String NEW_USER_JUMP_ZEROSHOP_AGAIN = "new_user_jump_zeroshop_again";

	public static final String HOME_CASH_WITHDRAWAL_GUIDANCE_IS_DISPLAYED = "home_cash_withdrawal_guidance_is_displayed";

    public static final String APP_LAUNCH_FREQUENCY = "app_launch_frequency";

    public static final String CATEGORY_TOPIC_MODULE_CACHE = "category_topic_module_cache";

    /**
     * The two permission-check keys differ only by _success, and the failure key that follows uses
     * its own stem without the check_permission prefix.
     */
    public static final String CHECK_PERMISSION_UPLOAD_DEVICE_ACTIVATE = "check_permission_upload_device_activate";
    public static final String CHECK_PERMISSION_UPLOAD_DEVICE_ACTIVATE_SUCCESS = "check_permission_upload_device_activate_success";
    public static final String UPLOAD_DEVICE_ACTIVATE_FAIL = "upload_device_activate_fail";

    public static final String CITY_NAME = "city_name";

    /**
     * A generic name: any feature that stores under common_date_key in the same file shares this
     * one entry, so a write from one overwrites the other's value.
     */
    public static final String COMMON_DATE_KEY = "common_date_key";

    public static final String SEARCH_KEY_HISTORY = "search_key_history";

}
