/*
 * Declares string route paths for app pages, plus a scheme-and-host prefix, as interface constants
 * that are implicitly public, static and final. Every path starts with a slash and has at least
 * two segments, and related pages share a first segment such as mall_main, mall_web or mycarts.
 * The values are compile-time constants, so they are inlined into the code that uses them, and a
 * changed value only takes effect where that code is recompiled. Paths compare as exact,
 * case-sensitive strings.
 */
package com.obraren.vipgift.business.constants;

/**
 * 页面路径
 * <p>
 * Path with layer 2 at least
 */
public interface PagePaths {
    /**
     * Has no trailing slash, while each path begins with one, so plain concatenation puts exactly
     * one slash between host and path: COMMON_PREFIX plus SEARCH_PAGE gives the prefix followed by
     * /search/SearchActivity.
     */
    String COMMON_PREFIX = "vipgift://com.obraren.vipgift";

    String MAIN_PAGE = "/mall_main/main/MainActivity";
    String AD_PAGE = "/mall_main/main/AdPageActivity";
    String LAUNCH_PAGE = "/mall_main/main/LaunchActivity";
    String SETTING_PAGE = "/mall_main/setting/SettingActivity";
    String ABOUT_US_PAGE = "/mall_main/setting/AboutUSActivity";
    /**
     * The longest path here, with four segments; the rule stated above only sets a minimum of two.
     */
    String CUSTOMER_SERVICES_PAGE = "/cn/udesk/activity/IMJumpTransfersActivity";
    String LOG_OUT_ACCOUNT_PAGE = "/mall_main/setting/LogOutAccountActivity";
    String SEARCH_PAGE = "/search/SearchActivity";
    String MY_CARTS_JUMP = "/mycarts/MyCartsActivity";
    String MY_CARTS_COUPON_JUMP = "/mycarts/MyCartsCouponActivity";
    String COUPON_GUIDE_PAGE = "/mycarts/SearchCouponGuideActivity";
    String MESSAGE_CENTER = "/mall_push/activity/MessageCenterActivity";
    String SPECIAL_OFFER_MESSAGE = "/mall_push/specialoffer/SpecialOfferMessageActivity";
    String NOTIFY_MESSAGE_LIST = "/mall_push/notifymessage/NotifyMessageActivity";
    String NOTIFY_MESSAGE_DETAIL = "/mall_push/notifymessage/NotifyMessageDetailActivity";
    String SELF_PRODUCT_DETAIL_PAGE = "/mall/SelfProductDetailActivity";
    String PANIC_BUYING_PAGE = "/mall_main/buying/PanicBuyingActivity";


    String SETTING_PAGE_CONTACTUS = "/mall_main/setting/ContactUsActivity";
    String SETTING_PAGE_FREQUENTLY_PROBLEM = "/mall_main/setting/FrequentlyProblemActivity";
    String SETTING_PAGE_PERSONAL_PROFILE = "/mall_main/setting/PersonalProfileActivity";

    String LOGIN_PAGE = "/mall_account/login/LoginActivity";
    String BIND_PHONE_PAGE = "/mall_account/login/BindPhoneActivity";

    String USER_INFO = "/mall_account/user/UserInfoActivity";
    String CHOOSE_SEX_DIALOG_ACTIVITY = "/mall_main/personal/ChooseSexDialogActivity";

    String PRODUCT_DETAIL_PAGE = "/mall/ProductDetailActivity";
    String WECHAT_SHARE = "/mall/WeChatShareActivity";
    String PRODUCT_JUMP_PDDAPP = "/mall/ProductJumpPddAppActivity";
    String ORDER_SUCCESS = "/mall/OrderSuccessActivity";
    String ORDER_SUCCESS_REBATE = "/mall/OrderSuccessRebateActivity";

    String TAOBAO_AUTHORIZE_PAGE = "/mall/TaobaoAuthorizeActivity";
    /**
     * Ends in Page rather than Activity, as SDK_SIGNIN_PAGE does further down; the suffix is just
     * part of the string and has to be kept as written.
     */
    String TAOBAO_ORDER_LIST_PAGE = "/mall/TaobaoOrderListPage";


    String OPEN_REDPACKET_ORDER = "/mall/OpenRedpacketActivity";
    String USE_REDPACKET = "/mall/UseRedPacketActivity";
    String NEW_USER_INVITECODE = "/mall_account/InputInviteCodeActivity";
    String ORDER_LOGIN_GUIDE = "/mall/OrderLoginGuideActivity";
    String ORDER_REDPACKET_DETAIL = "/mall/OrderRedpacketDetailActivity";
    String ORDER_REDPACKET_DETAIL_ONE_MONEY = "/mall/OrderRedpackeOneMoneyActivity";
    String ORDER_REDPACKET_DETAIL_REBATE = "/mall/OrderRedpacketRebateActivity";
    String ORDER_TIP_DIALOG = "/mall/OrderTipActivity";
    String PRODUCT_SHARE_PAGE = "/mall/ProductShareActivity";
    String MALL_YOUZAN_PAGE = "/mall/YouzanActivity";
    String SHARE_PAGE = "/mall_business/share/ShareActivity";
    String NEW_USER_POINT_TASK_DIALOG = "/mall/NewUserPointTaskDialogActivity";
    String LEADERBOARD_ACTIVITY = "/mall_main/saleRanking/LeaderboardActivity";
    /**
     * The last segment starts with a lower-case letter, unlike its neighbours; since comparison is
     * case-sensitive, it has to be used exactly as written.
     */
    String CATEGORY_RANKING_ACTIVITY = "/mall_main/categoryRanking/categoryRankingActivity";
    String CATEGORY_TOPIC_RANKING_PAGE = "/mall_main/CategoryTopicRankingActivity";
    String MULTIPLE_LEVEL_CATEGORY_ACTIVITY = "/mall_main/classify/MultipleLevelCategoryActivity";
    String INSTRUCTIONS_ACTIVITY = "/mall_main/mall/instructions/InstructionsActivity";
    String VIEW_RECORD_PAGE = "/viewRecord/ViewRecordActivity";
    /**
     * Easily confused with CLASSIFY_SECOND_PAGE on the next line: this one ends in
     * ClassifyPageActivity and that one in ClassifySecondActivity, so they are two different
     * routes.
     */
    String SECOND_CLASSIFY_PAGE = "/mall_main/classify/ClassifyPageActivity";
    String CLASSIFY_SECOND_PAGE = "/mall_main/classify/ClassifySecondActivity";
    String TB_VULNERABILITY_TICKET = "/mall_main/TBVulnerabilityTicketMainActivity";
    String LEGENDARY_SECOND_ACTIVITY = "/mall_main/legendary/LegendarySecondActivity";
    String SDK_SIGNIN_PAGE = "/mall_main/SdkSigninPage";
    String COLLECT_CENTER_PAGE = "/mine/CollectionActivity";
    String SHOPPING_CARD_SAVE_MOENY_TIP = "/mycarts/SaveMoneyShoppingCardTipActivity";
    String MY_CARTS_SHOPPING_CARD_RECOMMEND = "/mycarts/ShoppingCardRecommendActivity";
    /**
     * The three web routes share the mall_web first segment and differ only in the final name:
     * content, external and dialog.
     */
    String COMMON_CONTENT_WEB = "/mall_web/CommonWebViewActivity";
    String COMMON_EXTERNAL_WEB = "/mall_web/CommonExternalWebViewActivity";
    String COMMON_DIALOG_WEB = "/mall_web/CommonDialogWebViewActivity";
    String WITH_COUPON_PAGE = "/withcoupon/WithCouponActivity";
    /**
     * Ends in handleShopping rather than an Activity or Page name, but keeps the same two-segment
     * form.
     */
    String COMMON_MALL_JUMP = "/mall/handleShopping";
    String JUMP_TRANSFER_ACTIVITY = "/mall_business/activity/JumpTransferActivity";

    String SCENEAD_LAUNCH = "/mall_main/SceneADLaunch";

}
