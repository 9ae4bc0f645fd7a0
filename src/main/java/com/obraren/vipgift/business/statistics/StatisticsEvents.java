/*
 * Holds only string constants, grouped into nested interfaces, for the names sent with statistics
 * events. Every field is implicitly public, static and final, and each initializer is a
 * compile-time constant. Callers therefore inline the text when compiled, and a changed value does
 * not reach already-compiled callers until they are rebuilt. Many values repeat across groups.
 * Constants with equal text are the same string to equals, so the value sent does not show which
 * group it came from.
 */
package com.obraren.vipgift.business.statistics;

/**
 * 描述：统计事件、页面、以及事件属性
 */
public interface StatisticsEvents {
    /**
     * 退出签到弹窗
     */
    interface ExitSigninDialogNames{
        String EXIT_SIGNIN_DIALOG = "exit_signin_dialog";
        String MODULE_BTN_EXIT = "btn_exit";
        String MODULE_BTN_SIGNIN = "btn_signin";
        /**
         * The value dialog_show is also UpgradeDialogNames.DIALOG_SHOW, so the text alone does not
         * tell which dialog was shown.
         */
        String MODULE_DIALOG_SHOW = "dialog_show";
    }

    /**
     * 新手礼包
     */
    interface NoviceGiftNames{
        /**
         * The values in this group mix prefixes (new_user_, novice_gift_, redpack_, zero_), so a
         * filter on one common prefix would not pick up the whole group.
         */
        String NEW_USER_FOUR_GIFT = "new_user_four_gift";
        String NOVICE_GIFT_KILLTAB = "novice_gift_killtab";
        String NOVICE_GIFT_LAYOUT_CLICK = "novice_gift_layout_click";
        String NOVICE_GIFT_RESULT_SHOW = "novice_gift_result_show";
        String REDPACK_GET = "redpack_get";
        String REDPACK_GO = "redpack_go";
        String ZERO_GOODS = "zero_goods";
        String ZERO_MORE = "zero_more";
    }

    /**
     * 分享赚取现金
     */
    interface LayerShareNames{
        String SHARE_GAIN_DIALOG = "share_gain_dialog";        //弹窗
        String FIRST_LAYER_SHARE_BTN = "first_layer_share_btn";              // 唤起一层点击分享
        String SECOND_LAYER_SHARE_BTN = "second_layer_share_btn";           // 唤起二层点击分享
        String FIRST_LAYER_STRATEGY_ENTRANCE = "first_layer_strategy_entrance";      // 攻略引导点击
        String FIRST_LAYER_LINK_BTN = "first_layer_link_btn";
        String FIRST_LAYER_SHOW = "first_layer_show";
        String SECOND_LAYER_SHOW = "second_layer_show";
    }

    /**
     * 弹窗展示次数
     */
    interface TaskDialogNames{
        String NEW_USER_BROWSE_POINT_TASK = "new_user_browse_point_task";
        String GET_TASK_BTN = "get_task_btn";                                             // 领取页面-任务按钮
        String ENTRANCE_LOGO = "entrance_logo";                                           // 领取入口
        String DIALOG_SHOW_BY_NO_PARTICIPATE = "dialog_show_by_no_participate";           // 未参与显示次数
        String DIALOG_SHOW_BY_PARTICIPATE = "dialog_show_by_participate";                 // 已参与显示次数
    }

    /**
     * 特价精选引导模块
     */
    interface SpecialTopicNames{
        /**
         * special_topic_show and special_topic_show_time are repeated verbatim in BuyingNames and
         * HomeModuleNames, so these three pairs yield identical values.
         */
        String SPECIAL_TOPIC_SHOW = "special_topic_show";
        String SPECIAL_TOPIC_SHOW_TIME = "special_topic_show_time";
        String LEGENDARY_SECOND_PAGE = "legendary_second_page";
    }

    /**
     * 搜索框分类搜索页面
     */
    interface ClassifySearchNames{
        String CLASSIFY_TAB = "classify_tab";                            //分类、标签点击次数
        String CLASSIFY_TAB_SHOW_ALL = "classify_tab_show_all";            //分类、标签-全部按钮
        String HOTWORD = "hotword";                                      //热搜词点击
        String LEGENDARY_PAGE = "legendary_page";                        //搜索页来源为特价精选
        String INFOS_PRODUCT = "infos_product";                          //消息进入来源商品数据统计
        String SEARCH_ENTRANCE = "search_entrance";                      //搜索框入口点击次数

    }

    /**
     * 主页-搜索答题
     */
    interface AnswerGdtNames{
        /**
         * The value answer_activity does not match the constant name. Callers send the value, so
         * anything reading the data must look for answer_activity.
         */
        String ANSWER_PAGE = "answer_activity";        //答题页面
        String MODULE_DIALOG_GDT = "dialog_gdt";     // 弹窗曝光
    }

    /**
     * page_show is also the value of PAGE_SHOW in InviteCodeNames, BuyCouponNames, BuyingNames,
     * ClassifyPageNames, LoginNames and MessageCenterNames. A switch statement using two of these
     * as case labels would not compile, because duplicate labels are rejected.
     */
    interface ProductPageNames{
        String PAGE_SHOW = "page_show";                          // 页面显示
        String GET_COUPON_LAYER = "get_coupon_layer";            // 获券成功弹框
        String TOP_LAYOUT = "top_layout";                        // 顶部模块区域
        String GUIDE_ONE = "guide_one";                          // 新手引导-1
        String GUIDE_TWO = "guide_two";                          // 新手引导-2
        String GUIDE_THREE = "guide_three";                      // 新手引导-3
        String MY_CARTS_PAGE = "my_carts_page";                  // 我的购物车来源
        String BOTTOM_TIPS_LAYOUT = "bottom_tips_layout";        // 底部tips区域
        //详情也进过的商品
        String DETAIL_PRODUCT_SHOW = "detail_product_show";
        String SEARCH_REBATE_BTN = "search_rebate_btn";          // 搜索返利按钮点击
        String DETAIL_PRODUCT_PAGE_FAQ = "detail_product_page_faq";// 常见问题
    }

    /**
     * 单品收藏
     *
     */
    interface ItemActionNames{
        // 收藏区单品的收藏
        String COLLECT_BTN = "collect_btn";
        // 单品分享
        String SHARE_BTN = "share_btn";
        // 更多操作中的取消收藏
        String UNCOLLECT_BTN = "uncollect_btn";
        // 长按收藏item
        String LONG_CLICK = "long_click";
        // 更多按钮
        String MORE_BTN = "more_btn";
        String OPERATE_LAYER_SHOW = "operate_layer_show";
        String SHARE_GAIN_FLOW_ITEM = "share_gain_flow_item";
    }

    /**
     * 自定义通用任务
     *
     */
    interface TaskNames{
        // 自定义通用任务
        String COMMOM_TASK = "commom_task";
        String BROWSE_THE_COMMODITY_TASK = "browse_the_commodity_task";
    }

    /**
     * 邀请码
     *
     */
    interface InviteCodeNames{
        /**
         * Same page_show text as ProductPageNames.PAGE_SHOW.
         */
        String PAGE_SHOW = "page_show";
        String INPUT_INVITECODE_PAGE = "input_invitecode_page";
        String BTN_OK = "btn_ok";
        String BTN_PASS = "btn_pass";
        String BTN_RULE = "btn_rule";
    }

    /**
     * 购券埋点
     */
    interface BuyCouponNames {
        String GET_COUPON = "get_coupon";
        String PAGE_PRODUCT_DETAIL = "page_product_detail";
        String PAGE_SHOW = "page_show";
        String RECOMMEND_PRODUCT = "recommend_product";
        String BTN_BUY_99 = "btn_buy_99";
        String BTN_CLOSE = "btn_close";
        String BTN_BUY_ORIGIN = "btn_buy_origin";
        String BTN_HAND_PRICE_TIP = "btn_hand_price_tip";
        /**
         * MODULE_LOGIN_GUIDE_BAR is the only constant here with a MODULE_ prefix, and its value
         * drops that prefix, so the text sent is login_guide_bar.
         */
        String MODULE_LOGIN_GUIDE_BAR = "login_guide_bar";
        String BTN_LOGIN = "btn_login";
        /**
         * btn_redpacket is also MallOrderNames.BTN_REDPACKET.
         */
        String BTN_REDPACKET = "btn_redpacket";
        String PAGE_SHOW_99 = "page_show_99";
        String BTN_GUIDE_RULE = "btn_guide_rule";
        String PAGE_SHOW_TIME = "page_show_time";
        String BTN_SHARE = "btn_share";
        String BTN_BUY_COUPON = "btn_buy_coupon";
        String BTN_COLLECTION = "btn_collection";
        String BTN_NO_COUPON = "btn_no_coupon";
        String ADVERT = "advert";
    }

    /**
     * 浏览有券数据统计
     *
     */
    interface BrowseCouponNames{
        String IMPORTANT_TASK_GUIDE_PAGE = "important_task_guide_page";
        /**
         * The BROWSE_COUPON_ and USE_TIME_COUPON_ values run in parallel: each prefix is followed
         * by _show, _login_btn_click and _empty_view_click, so adding to one set usually means
         * matching the other.
         */
        String BROWSE_COUPON_SHOW = "browse_coupon_show";
        String BROWSE_COUPON_LOGIN_BTN_CLICK = "browse_coupon_login_btn_click";
        String BROWSE_COUPON_EMPTY_VIEW_CLICK = "browse_coupon_empty_view_click";
        String USE_TIME_COUPON_SHOW = "use_time_coupon_show";
        String USE_TIME_COUPON_LOGIN_BTN_CLICK = "use_time_coupon_login_btn_click";
        String USE_TIME_COUPON_EMPTY_VIEW_CLICK = "use_time_coupon_empty_view_click";
    }

    /**
     * 搜索
     */
    interface SearchNames{
        String SEARCH_PAGE = "search_page";
        String GO_TO_MY_CARST = "go_to_my_carst";
        String SEARCH = "search";
        /**
         * Most SEARCH_TYPE_ values are lower-case words, but autoRecommend, cart_autoRecommend and
         * titleHot use camel case. String comparison is case-sensitive, so autorecommend would not
         * match.
         */
        String SEARCH_TYPE_AUTO_RECOMMEND = "autoRecommend";
        String SEARCH_TYPE_CARTS_AUTO_RECOMMEND = "cart_autoRecommend";
        /**
         * This value is Chinese text rather than ASCII, so any storage or transfer of it must keep
         * the characters intact, for example by encoding as UTF-8.
         */
        String SEARCH_TYPE_INSERT_KEY = "大家都在搜";
        String SEARCH_TYPE_RELEVANCE = "relevance";
        String SEARCH_TYPE_RELEVANCE_H = "relevance_horizontal";
        String SEARCH_TYPE_HANDINPUT = "handinput";
        String SEARCH_TYPE_HOT = "hot";
        String SEARCH_TYPE_HISTORY = "history";
        /**
         * These two values differ from ClassifySearchNames.SEARCH_ENTRANCE, which is the bare
         * search_entrance.
         */
        String SEARCH_ENTRANCE_CLASSIFY = "search_entrance_classify";
        String SEARCH_ENTRANCE_HOME = "search_entrance_home";
        String SEARCH_TYPE_TITLE_HOT = "titleHot";
        String SEARCH_TYPE_HANDCOPY = "handcopy";
        String SEARCH_PAGE_SHOW = "search_page_show";
        String SEARCH_PAGE_SHOW_TIME = "search_page_show_time";
        String TASK_FIRST_USE_SEARCH = "task_first_use_search";
    }


    /**
     * 搜索结果页
     *
     */
    interface FilterNames{
        String SEARCH_RESULT_PAGE = "search_result_page";
        String FILTER_SHOW = "filter_show";
        String FILTER_TAB = "filter_tab";
        String FILTER_LAYOUT_PRICE_RANGE = "filter_layout_price_range";
        String FILTER_LAYOUT_YES_BTN = "filter_layout_yes_btn";
        String FILTER_HAS_COUPON = "filter_has_coupon";
        String FILTER_TMALL = "filter_tmall";
        /**
         * tab_show is also ClassifyPageNames.TAB_SHOW.
         */
        String TAB_SHOW = "tab_show";
        /**
         * The ITEM_ values here wrap the action word in item_ and _click. In ItemActionNames the
         * collect, uncollect and share values end in _btn, so the two sets never share text.
         */
        String ITEM_COLLECT_CLICK = "item_collect_click";
        String ITEM_UNCOLLECT_CLICK = "item_uncollect_click";
        String ITEM_LONG_CLICK = "item_long_click";
        String ITEM_MORE_CLICK = "item_more_click";
        String ITEM_SHARE_CLICK = "item_share_click";
        String MORE_LAYER_SHOW = "more_layer_show";
        String RECOMMEND_ITEM = "recommend_item";
        String SEARCH_PAGE_ITEM_CLICK = "search_page_item_click";
    }


    /**
     * 广告相关插页广告和信息流点击事件
     */
    interface FlowAdNames{
        String FLOW_LIST_AD = "flow_list_ad";
    }

    /**
     * 任务中心
     */
    interface TaskPageNames{
        String TASK_PAGE = "task_page";
        String QRCODE_CLICK = "qrcode_click";
    }

    /**
     * 意见反馈
     *
     */
    interface FeedbackNames{
        String FEEDBACK_PAGE = "feedback_page";
        /**
         * qrcode_click is identical to TaskPageNames.QRCODE_CLICK, so the value itself cannot tell
         * the two groups apart.
         */
        String QRCODE_CLICK = "qrcode_click";
    }


    /**
     * 闪屏
     */
    interface SplashNames {
        /**
         * The value is splash_screen, not splash_page, and the MODULE_ values below also drop
         * their prefix in the text sent.
         */
        String SPLASH_PAGE = "splash_screen";
        /**
         * ad_page is also FloatAdNames.AD_PAGE.
         */
        String MODULE_AD_PAGE = "ad_page";
        String MODULE_DEFAULT = "default_page";
        String MODULE_AD_PASS = "ad_pass";
    }

    /**
     * 返利购
     */
    interface BuyingNames {
        String BUYING_PAGE = "buying_page";
        /**
         * banner also appears in ClassifyPageNames, MinePageNames and ShopPageNames.
         */
        String BANNER = "banner";
        String PAGE_SHOW = "page_show";
        String TAB_PAGE = "tab_page";
        String SPECIAL_TOPIC_SHOW_TIME = "special_topic_show_time";
        String NOT_BUYING_PAGE = "not_buying_page";
        String SPECIAL_TOPIC_SHOW = "special_topic_show";
        String TOP_PRODUCT_LAYOUT = "top_product_layout";
        String PANIC_BUYING_PAGE = "panic_buying_page";
    }

    /**
     * 版本升级
     */
    interface UpgradeSwitchNames{
        String APP_UPGRADE = "app_upgrade";
        String SWITCH_SEX_PAGE = "switch_sex_page";
        String COMMON_SWITCH = "common_switch";
        String CONFIRM_CHOOSE = "confirm_choose";
        String CANCEL = "cancel";
    }

    /**
     * CHOOSE_SEX and its _pass, _male and _female variants are four distinct strings.
     * StatisticsEventNames constants such as CHOOSE_SEX_DIALOG_MALE are different text again.
     */
    interface ChooseSexNames{
        String GUIDE_PAGE = "guide_page";
        String GUIDE_ITEM_SHOW = "guide_item_show";
        String CHOOSE_SEX = "choose_sex";
        String CHOOSE_SEX_PASS = "choose_sex_pass";
        String CHOOSE_SEX_MALE = "choose_sex_male";
        String CHOOSE_SEX_FEMALE = "choose_sex_female";
    }

    /**
     * CLICK has the same text as StatisticsConfig.EventNames.EVENT_NAME_CLICK, so either constant
     * yields the same value.
     */
    interface ActionTypeNames {
        String CLICK = "click";
        String SHOW = "show";
        String OTHER = "other";
    }

    /**
     * These values mirror ClassifyPageNames' tab_show and product_click with a second_ prefix, so
     * the two groups stay distinct.
     */
    interface ClassifySecondNames {
        String CLASSIFY_SECOND_PAGE = "classify_second_page";
        String SECOND_TAB_SHOW = "second_tab_show";
        String SECOND_PRODUCT_CLICK = "second_product_click";
    }

    interface ClassifyPageNames {
        String CLASSIFY_PAGE = "classify_page";
        String PAGE_SHOW = "page_show";
        String TAB_SHOW = "tab_show";
        String PRODUCT_CLICK = "product_click";
        String ICON_LIST_CLICK = "icon_list_click";
        String BANNER = "banner";
    }

    /**
     * The value of APP_UPGRADE_PAGE ends in _dialog, not _page, and differs from
     * UpgradeSwitchNames.APP_UPGRADE.
     */
    interface UpgradeDialogNames {
        String APP_UPGRADE_PAGE = "app_upgrade_dialog";
        String DIALOG_SHOW = "dialog_show";
        String BTN_UPGRADE_NOW = "btn_upgrade_now";
    }

    interface FloatAdNames {
        String FLOAT_ICON = "float_icon";
        String POP_DIALOG = "pop_dialog";
        String AD_PAGE = "ad_page";
    }

    /**
     * 首页主界面
     */
    interface MainPageNames {
        String MAIN_PAGE = "main_page";
        String MAIN_TAB = "main_tab";
        String PASTE_CLIPBOARD = "paste_clipboard";
        String DIALOG_RECOMMEND_SEARCH = "dialog_recommend_search";
        String RED_PACKET_SHOW = "red_packet_show";
        String RED_PACKET_CLOSE = "red_packet_close";
        String RED_PACKET_EMPTY_LAYER = "red_packet_empty_layer";
        String RED_PACKET_LOGIN_BTN = "red_packet_login_btn";
        /**
         * The _2 suffix is part of the text sent, so these are separate values from
         * RED_PACKET_SHOW and RED_PACKET_LOGIN_BTN.
         */
        String RED_PACKET_SHOW_2 = "red_packet_show_2";
        String RED_PACKET_LOGIN_BTN_2 = "red_packet_login_btn_2";
        String NO_LOGIN_RED_PACKET = "no_login_red_packet";
    }


    /**
     * PAGE_SHOW and PAGE_CLOSE differ from StatisticsEventNames.LOGIN_PAGE_SHOW and
     * LOGIN_PAGE_CLOSE, which carry the login_ prefix in the value itself.
     */
    interface LoginNames {
        String LOGIN_PAGE = "login_page";
        String PAGE_SHOW = "page_show";
        String START_LOGIN = "start_login";
        String GET_SCODE = "get_scode";
        String LOGIN_FAIL = "login_fail";
        String PAGE_CLOSE = "page_close";
    }

    interface MessageCenterNames {
        /**
         * MESSAGE_CENTER_PAGE sends message_center, with no _page suffix.
         */
        String MESSAGE_CENTER_PAGE = "message_center";
        String PAGE_SHOW = "page_show";
        String PAGE_ITEM = "page_item";
        String PUSH_READ_TASK_FINISH = "push_read_task_finish";
    }

    interface MallOrderNames {
        String MALL_PAGE = "mall_page";
        String SHOP_SHOW = "shop_show";
        String GOODS_SHOW = "goods_show";
        String COUPON_SHOW = "coupon_show";
        String BTN_REDPACKET = "btn_redpacket";
        String DIALOG_USE_REDPACKET = "dialog_use_redpacket";
        String ORDER_SUCCESS = "order_success";
        String GOLD_RULE = "gold_rule";
        String BTN_ACTIVITY_RULE = "btn_activity_rule";
        String ORDER_SUCCESS_DIALOG = "order_success_dialog";
    }


    interface HomeModuleNames {
        String HOME_PAGE = "home_page";
        String MODUAL = "modual";
        String BANNER_NINE_NINE_PRODUCT = "banner_nine_nine_product";
        String BANNER_ZERO_BUY_PRODUCT = "banner_zero_buy_product";
        String BANNER_NINE_NINE_GO = "banner_nine_nine_go";
        String ICON_ZERO_BUY_UNLOGIN = "icon_zero_buy_unlogin";
        String BANNER_ZERO_BUY_GO = "banner_zero_buy_go";
        String ENTRANCE_MESSAGE_CENTER = "entrance_message_center";
        String ENTRANCE_TREASURE_BOX = "entrance_treasure_box";
        /**
         * entrance_switch_sex is also MinePageNames.ENTRANCE_SWITCH_SEX.
         */
        String ENTRANCE_SWITCH_SEX = "entrance_switch_sex";
        String ENTRANCE_SIGNUP = "entrance_signup";
        /**
         * MODUAL_ARTICLE_ITEM and MODUAL_ARTICLE_TAB drop the modual_ part in their values, while
         * MODUAL_NEW_USER, MODUAL_MORE and MODUAL_ITEM keep it.
         */
        String MODUAL_ARTICLE_ITEM = "article_item";
        String MODUAL_ARTICLE_TAB = "article_tab";
        String MODUAL_NEW_USER = "modual_new_user";
        String MODUAL_NEW_USER_CLOSE = "modual_new_user_close";
        String MODUAL_MORE = "modual_more";
        String MODUAL_ITEM = "modual_item";
        String MODUAL_SCARE_BUY_MORE = "modual_scare_buy_more";
        String COLLECTION_ICON_SHOW = "collection_icon_show";
        String COLLECTION_ICON_CLICK = "collection_icon_click";
        String COLLECTION_GUIDE_DIALOG_SHOW = "collection_guide_dialog_show";
        String SPECIAL_TOPIC_SHOW_TIME = "special_topic_show_time";
        String SPECIAL_TOPIC_SHOW = "special_topic_show";
    }


    interface MinePageNames {
        String MINE_PAGE = "mine_page";
        String COPY_INVITE_CODE = "copy_invite_code";
        String BANNER_ONE = "banner_one";
        String BANNER_TWO = "banner_two";
        String MINE_ITEM = "mine_item";
        String BTN_SIGN_IN = "btn_sign_in";
        /**
         * modual_item is the same text as HomeModuleNames.MODUAL_ITEM.
         */
        String MODUAL_ITEM = "modual_item";
        String BTN_TREASURE = "btn_treasure";
        String ICON_LAYOUT = "icon_layout";
        String STEP_ONE_BTN = "step_one_btn";
        String STEP_TWO_BTN = "step_two_btn";
        String BANNER = "banner";
        String WELFARE_CENTER = "welfare_center";
        String WELFARE_CENTER_MORE = "welfare_center_more";
        String TOP_ENTRANCE_LAYOUT = "top_entrance_layout";
        String LOGIN_PAGE_CLICK = "login_page_click";
        String WALLET_ENTRANCE = "wallet_entrance";
        String ENTRANCE_SWITCH_SEX = "entrance_switch_sex";
        String TEACHER_ENTRANCE = "teacher_entrance";
        String TAB_WITH_REDBAG = "tab_with_redbag";
        String SETTING_ENTRANCE = "setting_entrance";
        String BOTTOM_TIPS_LAYER = "bottom_tips_layer";
        String BOTTOM_TIPS_LAYER_CLOSE_BTN = "bottom_tips_layer_close_btn";
    }

    interface ShopPageNames {
        String SHOP_FANLI_PAGE = "shop_fanli_page";
        String PAGE_TAB = "page_tab";
        String PAGE_ITEM = "page_item";
        /**
         * Same banner text as BuyingNames.BANNER.
         */
        String BANNER = "banner";
        String MARQUEE = "marquee";
    }

}
