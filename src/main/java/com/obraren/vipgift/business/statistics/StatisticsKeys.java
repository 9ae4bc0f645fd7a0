/*
 * Holds the vocabulary for analytics events: string constants that name event property keys, and
 * nested interfaces of labels and codes that serve as property values. Only isSearch has logic; it
 * checks a module name against seven of the PageModuleNames labels. Keys are matched as exact
 * strings, so renaming a Java field is harmless but editing a string value yields a different key.
 * Several labels are shared word for word across interfaces, which ties their spellings together
 * and lets some SearchTypes values pass isSearch.
 */
package com.obraren.vipgift.business.statistics;

/**
 * 统计平台统计常量
 *
 */
public class StatisticsKeys {

    /**是否搜索*/
    public static boolean isSearch(String moduleName) {
        // Returns true only on an exact match with one of seven search module labels. Each equals
        // call is made on the constant, so a null moduleName yields false rather than throwing.
        // Example: "首页搜索" matches SEARCH_HOME and returns true, while "自动搜索弹窗-猜你想搜"
        // (SEARCH_AUTO_NAME) returns false even though it shares its prefix with SEARCH_AUTO_MORE.
        // SEARCH_AUTO_DIALOG_CARTS_NEW_PRODUCT and SEARCH_AUTO_CARTS_NEW_PRODUCT also return
        // false. A new search module label must be added to this chain before it counts.
        return StatisticsKeys.PageModuleNames.SEARCH_HOME.equals(moduleName)
                || StatisticsKeys.PageModuleNames.SEARCH.equals(moduleName)
                || StatisticsKeys.PageModuleNames.SEARCH_CATEGORY.equals(moduleName)
                || StatisticsKeys.PageModuleNames.SEARCH_AUTO.equals(moduleName)
                || StatisticsKeys.PageModuleNames.SEARCH_CARTS.equals(moduleName)
                || StatisticsKeys.PageModuleNames.SEARCH_AUTO_MORE.equals(moduleName)
                || StatisticsKeys.PageModuleNames.SEARCH_HOME_HOT.equals(moduleName);
    }

    /**
     * The static final String fields are compile-time constants, so the compiler copies their
     * values into the classes that use them. Changing a value therefore means recompiling those
     * classes as well.
     */
    public static final String APP_CVERSION = "app_cversion";
    public static final String APP_PVERSION = "app_pversion";
    public static final String IS_PUSH_BY_BACKGROUND = "is_push_by_background";
    public static final String PUSH_SPONSOR = "push_sponsor";
    public static final String PUSH_IN_ENTRANCE_SOURCE = "push_in_entrance_source";
    public static final String COMMODITYLABEL = "commoditylabel";
    public static final String IF_ALLOW_NOTIFICATION = "if_allow_notification";
    public static final String PUSH_AROUTER = "push_arouter";
    public static final String CLIPBOARD = "clipboard";
    /**
     * Unlike its neighbours this field name is lower case, but that has no effect on the key,
     * which is the string value.
     */
    public static final String ad_url = "ad_url";
    public static final String IS_OPEN_APP = "is_open_app";
    public static final String IS_OPEN = "is_open";
    public static final String IS_PRODUCE_HAVE_VEDIO = "is_produce_have_vedio";
    public static final String BUY_URL = "buy_url";
    public static final String IS_HAS_ZERO_QUALIFICATIONS = "is_has_zero_qualifications";
    public static final String IS_HAS_ZERO_URL = "is_has_zero_url";
    public static final String SHOW_CONTENT = "show_content";
    public static final String IS_SUPPORT_STEP_COUNTER = "is_support_step_counter";
    public static final String BAR_CONTENT = "bar_content";
    public static final String SIGN_IN_CLICK_CONTENT = "sign_in_click_content";
    public static final String SIGN_IN_PAGE_ORDER = "sign_in_page_order";
    public static final String UPDATE_ACTIVITY_CHANNEL_VALUE = "update_activity_channel_value";
    public static final String UPDATE_ACTIVITY_CHANNEL_WAY = "update_activity_channel_way";
    public static final String LOG_WAY = "log_way";
    public static final String SDK_INT = "sdk_int";
    public static final String IS_PRESALE_PRODUCT = "is_presale_product";
    public static final String ACTIVITY_MODULE_ID = "activity_module_id";
    public static final String SEARCH_COUPON_TIME = "search_coupon_time";
    /**
     * From here many keys are static but not final, so they are read at run time and any code can
     * reassign them. A reassignment changes the key used by every later read in the same process.
     */
    public static String GET_COIN = "get_coin";
    public static String IS_SIGN_IN = "is_sign_in";
    public static String FIRST_TYPE = "first_type";
    public static String SECOND_TYPE = "second_type";
    public static String PRODUCE_DETAIL_TYPE = "produce_detail_type";  //产品详情类型
    public static String SHARE_PLATFORM = "share_platform";//分享平台
    public static String S_CHANNEL = "s_channel";//子渠道
    public static String B_CHANNEL = "b_channel";//大渠道
    public static String B_CHANNEL_NAME = "b_channel_name";//大渠道名字
    public static String IS_RETURN = "is_return";//是否返回
    public static String MINE_CLICK_AD_ID = "mine_click_ad_id";
    public static String MINE_CLICK_AD_NAME = "mine_click_ad_name";
    public static String MINE_CLICK_MOD_SEQUENCE_ID = "mine_click_mod_sequence_id";
    public static String MINE_CLICK_MOD_STYLE = "mine_click_mod_style";

    public static String EXPOSURE_PAGE = "exposure_page";
    public static String EXPOSURE_PRODUCT_COUNT = "exposure_product_count";
    public static String EVENT_DURATION = "event_duration";

    public static String APP_GOODS_ID="app_goods_id";
    public static String APP_GOODS_NAME="app_goods_name";
    public static String APP_NEW_USER_FOUR_GIFT_BTN_NAME = "app_new_user_four_gift_btn_name";
    public static String APP_NEW_USER_FOUR_GIFT_BTN_VALUE = "app_new_user_four_gift_btn_value";
    public static String ACTIVITY_ID="activity_id";
    public static String ACTIVITY_NAME="activity_name";
    public static String NEW_ACTIVITY_NAME = "new_activity_name";
    /**
     * The 0 to 2 numbering in this comment matches the ordinals in PlatformTypes.
     */
    public static String ACTIVITY_TYPE="activity_type";  //type = 0:淘宝拼团 1：拼多多拼团 2：有赞拼团
    public static String ACTIVITY_CHANNEL="activity_channel";  //  channel = 0:拼多多APP内 1：拼多多小程序 2：微信小程序
    public static String ACTIVITY_STATE="activity_state";
    public static String ACTIVITY_STATE_ORDER="activity_state_order";  //第几次显示拼团活动
    public static String APP_PURCHASE_CREATE_TIME = "app_purchase_create_time";

    public static String IS_TAB_AD_POP_SHOW ="is_tab_ad_pop_show";
    public static String AD_POP_CONTENT_ID = "ad_pop_content_id";
    public static String SIGN_IN_ENTRANCE_SOURCE = "sign_in_entrance_source";  //签到入口

    public static String ACTIVITY_STATE_VALUE="activity_state_value";
    public static String RED_PACKET_MONEY_ALL="red_packet_money_all";
    public static String RED_PACKET_MONEY_OWNED="red_packet_money_owned";
    public static String RECEIVE_PRICE_NOW="receive_price_now";
    public static String RECEIVE_TIMES_NOW="receive_times_now";
    public static String PACKET_OPENING_TIMES_ALL="packet_opening_times_all";

    public static final String USER_ORDER_QUANTITY_NOW="user_order_quantity_now";  //用户订单数量
    public static final String CASH_COUPONS_PLAN_ID="cash_coupons_plan_id";  //展示的现金红包券的方案id
    public static final String CASH_COUPONS_ID="cash_coupons_id";  //展示的现金红包券的id
    /**
     * CASH_COUPONS_ keys describe the coupon shown and USED_ keys describe the coupon applied, so
     * one event can carry both without their keys colliding.
     */
    public static final String USED_COUPONS_PLAN_ID="used_coupons_plan_id";  //使用的现金红包券的方案id
    public static final String USED_CASH_COUPONS_MONEY="used_cash_coupons_money";  //使用的现金红包券的金额
    public static final String USED_CASH_COUPONS_ID="used_cash_coupons_id"; //使用的现金红包券的id
    public static final String CASH_COUPONS_TITTLE="cash_coupons_tittle";  //展示的现金红包券的方案名称
    public static final String CASH_COUPONS_LIST="cash_coupons_list";   //展示的现金红包券优惠方案的列表
    public static final String LOGIN_RESULT="login_result";
    public static final String IS_COUPON="is_coupon";
    public static final String COUPON_ID="coupon_id";
    public static final String SIMILAR_SCORE="similar_score";
    public static final String SEARCH_HOTTITLE="search_hottitle";
    public static final String SEARCH_KEYWORD_SCORE="search_keyword_score";
    public static String TITLE_BAR_POSITION="title_bar_position";
    public static final String PURCHASE_END_BOUND_PRICE="purchase_end_bound_price";
    public static final String PRODUCT_GROUP_ID="product_group_id";
    /**
     * The value mixes case (sortedType). String comparison is case-sensitive, so
     * mall_product_sortedtype would be a different key.
     */
    public static final String MALL_PRODUCT_SORTEDTYPE="mall_product_sortedType";
    public static final String MYCAR_IN_ENTRANCE_SOURCE="mycar_in_entrance_source";
    public static final String MYCAR_FIND_COUPON_NUM="mycar_find_coupon_num";
    public static final String MYCAR_COUPON_MONEY_NUM="mycar_coupon_money_num";
    public static final String AD_ID="ad_id";  //广告的ID
    public static final String AD_HEADLINE="ad_headline";  //广告的标题
    public static final String AD_SUBHEADING="ad_subheading";  //广告的副标题
    public static final String AD_POSITION="ad_position";  //广告的位置
    public static final String AD_REQUEST_POSITION="ad_request_position";  //广告的请求位置

    public static final String MAIN_AUTHO_STEP_MSG="main_autho_step_msg";  //授权的结果
    public static final String MAIN_AUTHO_STEP_STATE="main_autho_step_state";  //授权的结果
    public static String IS_INSTALL_WEIXIN="is_install_weixin";
    public static String IS_INSTALL_PINDUODUO="is_install_pinduoduo";
    public static String IS_INSTALL_TAOBAO="is_install_taobao";
    public static String PRO_FATHER_SOURCE="pro_father_source";
    public static String PRO_FIRST_TYPE="pro_first_type";
    public static String PRO_SECOND_TYPE="pro_second_type";
    public static String PRO_THIRD_TYPE="pro_third_type";
    public static String RECOMMEND_SOURCE_TYPE="recommend_source_type";
    /**
     * These three PRODUCT_ keys are final, unlike the PRO_ and RECOMMEND_SOURCE_TYPE keys above,
     * so only these three are inlined into callers at compile time.
     */
    public static final String PRODUCT_RECOMMEND_ID="product_recommend_id";
    public static final String PRODUCT_MATHS_TASK_ID="product_maths_task_id";
    public static final String PRODUCT_SCORE="product_score";

    public static String PUSH_ARRIVE_NAME_NEW="push_arrive_name_new";

    public static String BUTTON_CLICK_ID="button_click_id";
    public static String BUTTON_CLICK_NAME="button_click_name";

    public static String TAOBAO_GOODS_SHOW_GOODID="taobao_goods_show_goodid";
    public static String TAOBAO_GOODS_SHOW_GOOD_NAME="taobao_goods_show_good_name";
    public static String TAOBAO_GOODS_SHOW_MALLID="taobao_goods_show_mallid";
    public static String TAOBAO_GOODS_SHOW_MALL_NAME="taobao_goods_show_mall_name";

    /**
     * 统计的动作
     */
    public interface ActivityStateCodes{
        /**
         * The codes 7 to 9 pair with ActivityStateNames by field name; for example,
         * ACTIVITY_STATE_8 is 8 here and "点击弹窗登录按钮" there. Interface fields are implicitly public
         * static final, so these cannot be reassigned.
         */
        int ACTIVITY_STATE_7 = 7;
        int ACTIVITY_STATE_8 = 8;
        int ACTIVITY_STATE_9 = 9;
    }
    /**
     * 统计的动作
     */
    public interface ActivityStateNames{
        /**
         * Readable labels for the same three states. Nothing links them to ActivityStateCodes
         * except the shared field names, so a new state must be added to both interfaces.
         */
        String ACTIVITY_STATE_7 = "弹出拼团弹窗";
        String ACTIVITY_STATE_8 = "点击弹窗登录按钮";
        String ACTIVITY_STATE_9 = "登录成功";
    }

    /**
     * 平台类型
     */
    public interface PlatformTypes{
        /**
         * Ordinals start at 0. An int field that is never set defaults to 0 in Java and so reads
         * as this first platform type.
         */
        int INT_TYPE_TAOBAO = 0;

        int INT_TYPE_PDD = 1;

        int INT_TYPE_YOUZAN = 2;
    }

    /**
     * 追品推广来源
     */
    public interface PopSourceTypes{
        /**
         * Only SOURCE_TYPE_POP ends with a hyphen, so an exact equals check against it fails for
         * any longer string built from it.
         */
        String SOURCE_TYPE_POP = "首页pop回拉-";
        String SOURCE_TYPE_EXIT_DIALOG = "挽留弹窗";
        String SOURCE_TYPE_EXIT_SIGNIN = "新客签到页返回";
        String SOURCE_TYPE_HOME_AUTHO = "首页授权弹窗";
        /**
         * This has the same text as EntryTypes.TYPE_HOME_POP_DIALOG_AGAIN, so the two cannot be
         * told apart by value alone.
         */
        String SOURCE_TYPE_HOME_AUTHO_AGAIN = "首页激活二次弹窗";
        String SOURCE_TYPE_HOME_BANNER = "0元购豆腐块";
        String SOURCE_TYPE_SEX_DIALOG = "选择性别自动跳转";
    }
    /**
     * 入口来源
     */
    public interface EntranceSourceTypes{
        String SOURCE_TYPE_HOME = "首页搜索栏右边入口";
        String SOURCE_TYPE_MINE = "我的icon-淘宝购物车";
        String SOURCE_TYPE_ZERO_CARTS = "0元购购物车";
        String SOURCE_TYPE_ZERO_TIP_DIALOG = "0元购引导弹窗";
    }

    /**
     * 广告位置
     */
    public interface AdPositions{
        String POSITION_SPLASH = "启动页";
        String POSITION_SIGNIN = "签到广告弹窗";
    }

    /**
     * 搜索类型
     */
    public interface SearchTypes{
        /**
         * Five labels here have the same text as PageModuleNames entries: TYPE_HOME with
         * SEARCH_HOME, TYPE_CATEGORY with SEARCH_CATEGORY, TYPE_MYCARTS with SEARCH_CARTS,
         * TYPE_HOME_HOT_WORD with SEARCH_HOME_HOT, and TYPE_RECOMMEND_DIALOG with
         * SEARCH_AUTO_MORE. All five therefore make isSearch return true.
         */
        String TYPE_HOME = "首页搜索";
        String TYPE_CATEGORY = "分类页搜索";
        String TYPE_MYCARTS = "购物车搜索";
        /**
         * TYPE_COLLECT_TIPS and TYPE_SEARCH_RECOMMEND_KEY match no module name that isSearch
         * checks, so isSearch returns false for them.
         */
        String TYPE_COLLECT_TIPS = "收藏提醒";
        String TYPE_HOME_HOT_WORD = "首页顶部热词";
        String TYPE_SEARCH_RECOMMEND_KEY = "大家都在搜" ;//搜索页搜索推荐词
        String TYPE_RECOMMEND_DIALOG = "自动搜索弹窗-更多优惠";
    }
    /**
     * 按钮入口次序
     */
    public interface EntryTypes{
        /**
         * Each of the first six labels is followed by its int code, 1 through 6. The later labels
         * have no paired code, and the only other code, INT_TYPE_HOME_POP_DIALOG, is 9. No
         * constant here holds 7 or 8.
         */
        String TYPE_ONE = "首页左上角入口";
        int INT_TYPE_ONE = 1;
        String TYPE_TWO = "首页右下角入口";
        int INT_TYPE_TWO = 2;
        String TYPE_THREE_LOGIN = "我的(已登录)-右上角入口";
        int INT_TYPE_THREE_LOGIN = 3;
        /**
         * The logged-in and logged-out versions of the same corner entry both carry THREE in their
         * names but take the distinct codes 3 and 4, so any int check must test both values.
         */
        String TYPE_THREE_LOGOUT = "我的(未登录)-右上角入口";
        int INT_TYPE_THREE_LOGOUT = 4;
        String TYPE_EXIT = "挽留弹窗-点击签到领取";
        int INT_TYPE_EXIT = 5;
        String TYPE_TASK_CENTER = "零钱中心-签到入口" ;
        int INT_TYPE_TASK_CENTER = 6;
        String TYPE_HOME_ICON = "首页icon";
        String TYPE_HOME_POP_DIALOG = "首页激活弹窗";
        String TYPE_HOME_POP_DIALOG_AGAIN = "首页激活二次弹窗";
        String TYPE_PUSH_CLICK_GOLD_POP_DIALOG = "推送+100现金豆";
        String TYPE_HOME_TAB = "首页tab";
        String TYPE_MINE_CASH_BEAN = "我的-现金豆栏";

        /**
         * This int sits apart from the 1 to 6 run. TYPE_HOME_POP_DIALOG is its String label, and
         * the two are linked only by name.
         */
        int INT_TYPE_HOME_POP_DIALOG = 9;
    }


    /**
     * 淘宝购物车tag标识
     */
    public interface ProductTagTypes{
        /**
         * Tags are digit strings, not ints. An int tag must go through String.valueOf before
         * comparison: String.valueOf(2) equals LIKE, whereas an Integer 2 never equals "2".
         */
        String TAOBAO = "0";//未收藏
        String LOVE = "1";//已收藏
        String LIKE = "2";//喜欢的商品
        String HOT = "3";//热门
        String OTHER = "4";  //其他
    }

    /**
     * 模块名称
     */
    public interface PageModuleNames{
        /**
         * SEARCH is one of the seven labels isSearch accepts. It shares no text with PUSH below,
         * which has the same value as ApiNames.PUSH.
         */
        String SEARCH = "搜索";//商品搜索页
        String OTHER = "其他";
        String POP = "弹窗";
        String MINE_TAB_FLOW = "我的-为你推荐商品";
        String PUSH = "推送";
        String NEW_USER_WELFARE = "新人专享福利";
        String TOPIC = "专题";
        String TAOBAO_CARTS_COUPON = "淘宝购物车搜券页";
        String TAOBAO_CARTS = "淘宝购物车";
        String SEARCH_CARTS = "购物车搜索";
        String SEARCH_CATEGORY = "分类页搜索";
        String SEARCH_AUTO = "自动搜索";
        String SEARCH_HOME = "首页搜索";
        String SEARCH_HOME_HOT = "首页顶部热词";

        String RECORD = "商详浏览记录";
        String COLLECT = "收藏";
        String VIEW_RECORD = "我的浏览记录";
        String COUPON_RECORD = "我的已领优惠券";
        String TAOBAO_ORDER = "我的淘宝订单";
        String SEARCH_AUTO_DIALOG_CARTS_NEW_PRODUCT = "自动搜索弹窗-购物车搜券";
        String SEARCH_AUTO_CARTS_NEW_PRODUCT = "自动搜索-购物车搜券";
        String SEARCH_AUTO_MORE = "自动搜索弹窗-更多优惠";
        String SEARCH_AUTO_NAME = "自动搜索弹窗-猜你想搜";//用于区分猜你想搜
        String HOME_BANNER = "首页banner";
        String NEW_USER_REBATE = "新人秒杀返现券模式";
        String SALE_MONEY_ONE = "限时1元购";
        String HOME_WATERFALL_FLOW_TOPIC = "首页瀑布流专题";
        String CATEGORY = "类目";
        String HOME_FLOW = "首页瀑布流";
        String HOME_GUESS_YOU_LIKE = "首页-猜你喜欢";
        String HOME_CATEGORY_TOPIC_MODULE = "首页-类目排行榜";
        String DETAIL_RECOMMEND_FLOW = "商品详情页-相关推荐";
        String DETAIL_RECOMMEND_HORIZONTAL = "商品详情页-相似推荐";

        /**
         * The _SELF variants prefix the two recommendation labels above, so exact comparisons keep
         * each one apart from its counterpart.
         */
        String DETAIL_RECOMMEND_FLOW_SELF = "自营商品详情页-相关推荐";
        String DETAIL_RECOMMEND_HORIZONTAL_SELF = "自营商品详情页-相似推荐";


    }

    //首页弹框
    public static String POP_SHOW_BELONG_PAGE_URL="pop_show_belong_page_url";
    public static String POP_SHOW_BELONG_PAGE_ID="pop_show_belong_page_id";
    public static String POP_SHOW_BELONG_PAGE_TITLE="pop_show_belong_page_title";


    public static final String ERROR_TYPE = "error_type";
    public static final String ERROR_MSG = "error_msg";
    /**
     * api名称
     */
    public interface ApiNames{
        /**
         * Each label includes the same number as its constant name, so a change to that number has
         * to be made in both places to keep them in step.
         */
        String NET_11116 = "上传剪贴板接口11116";
        String NET_10095 = "单独同步接口10095";
        String PUSH ="推送";
    }

    /**
     * 登录类型
     */
    public interface LoginTypes{
        String TAOBAO = "淘宝登录";
        String WEIXIN = "微信登录";
        String PHONE = "手机登录";
    }

    /**
     * 错误类型
     */
    public interface ErrorTypes{
        String AROUTER_FAIL = "路由跳转失败";
        String BAICHUAN_INIT_FAIL = "百川初始化失败";
        String HOST_TEST = "配置h5测试域名";
        String JI_GUANG_JVERIFICATION = "极光认证";
        String PRODUCTDETAILACTIVITY_SHOPPARAMS = "商品详情解析shopParams出现异常";
        String PRODUCTDETAILACTIVITY_STATISTICSBEAN = "商品详情解析statisticsBean出现异常";
        String PRODUCTJUMPPDDAPPACTIVITY_STATISTICSBEAN = "跳转拼多多解析statisticsBean出现异常";
        String PULLING_UP_THE_HAND = "拉起手淘失败";
    }

    //商品详情埋点类型
    public static String SOURCE_PRODUCE_TAOBAP_PAGE_ID="source_produce_taobap_page_id";
    public static String SOURCE_PAGE_TITLE="source_page_title";
    public static String SOURCE_PAGE_URL="source_page_url";
    public static String SEARCH_WAY="search_way";
    /**
     * The key string is matched character for character, so it must stay exactly as written even
     * where its spelling looks unusual. The same holds for is_fisrt_tab and
     * record_souce_produce_id below.
     */
    public static String SOUCE_LIST_ORDER="souce_list_order";
    public static String POST_COUPON_PRICE="post_coupon_price";
    public static String COUPON_PRICE="coupon_price";
    public static String TK_PRICE="tk_price";
    public static String IS_IN_NATIVE="is_in_native";
    public static String VIEW_PRODUCE_ID="view_produce_id";
    public static String VIEW_PRODUCE_NEWUSER="view_produce_newuser";
    public static String VIEW_PRODUCE_OFFLINE="view_produce_offline";
    public static String VIEW_PRODUCE_COUPON="view_produce_coupon";
    public static String CLICK_PRODUCE_ID="click_produce_id";
    public static String CLICK_PRODUCE_NEWUSER="click_produce_newuser";
    public static String ACT_COUNT="act_count";  //近期参团人数
    public static String CLICK_PRODUCE_BUTTON="click_produce_button";
    public static String CLICK_PAGE_TAB_LOGIN_BOOL="click_page_tab_login_bool";
    //区分首导页
    public static String IS_FISRT_TAB="is_fisrt_tab";//是否是首条tab
    public static String VIEW_PAGE_TAB_ID="view_page_tab_id";
    public static String VIEW_PAGE_TAB_SECOND_TAB_ID="view_page_tab_second_tab_id";
    public static String VIEW_PAGE_TAB_NAME="view_page_tab_name";
    public static String VIEW_PAGE_TAB_SECOND_TAB_NAME="view_page_tab_second_tab_name";
    public static String VIEW_PAGE_TAB_LOGIN_BOOL="view_page_tab_login_bool";
    public static String VIEW_PAGE_TAB_TYPE="view_page_tab_type";
    public static String VIEW_SUBORDINATE_PAGE_TAB_ID="view_subordinate_page_tab_id";
    public static String VIEW_SUBORDINATE_PAGE_TAB_NAME="view_subordinate_page_tab_name";
    public static String VIEW_ORDER="view_order";
    public static String SEARCH_ID="search_id";
    public static String SEARCH_TYPE="search_type";
    public static String WX_UNIONID="wx_unionid";
    public static String SOURCE_PATH="source_path";
    public static String SEARCH_PRODUCE_BOOL="search_produce_bool";
    public static String RECORD_SOUCE_PRODUCE_ID="record_souce_produce_id";
    public static String SOURCE_SHOP="source_shop";
    public static final String SOURCE_TYPE="source_type";
    public static final String SOURCE_SCENE="source_scene";

    /**
     * 模块展示
     */
    public static String MOD_SHOW_PAGE_NAME="mod_show_page_name";
    /**
     * The show keys mirror the click keys below (PAGE_NAME, ID, TABID, MOD_NAME) under a different
     * prefix. A show event and a click event on the same module therefore never share a key.
     */
    public static String MOD_SHOW_ID="mod_show_id";
    public static String MOD_SHOW_TABID="mod_show_tabid";
    public static String MOD_SHOW_MOD_NAME="mod_show_mod_name";



    /**
     * 模块点击
     */
    public static String MOD_CLICK_PAGE_NAME="mod_click_page_name";
    public static String MOD_CLICK_ID="mod_click_id";
    public static String MOD_CLICK_TABID="mod_click_tabid";
    public static String MOD_CLICK_MOD_NAME="mod_click_mod_name";
    /**
     * The click block also has ad name, more flag, sequence id and ad id keys, which have no show
     * counterpart.
     */
    public static String MOD_CLICK_AD_NAME="mod_click_ad_name";
    public static String MOD_CLICK_MORE_BOOL="mod_click_more_bool";  //是否点击更多
    public static String MOD_CLICK_MOD_SEQUENCE_ID="mod_click_mod_sequence_id";
    public static String MOD_CLICK_ADID="mod_click_adid";  //运营位id
    /**
     * 推送点击与到达
     */
    public static String PUSH_BAR_CLICK_NAME="push_bar_click_name";
    public static String PUSH_BAR_CLICK_NAME_NEW="push_bar_click_name_new";
    /**
     * This value ends in upper-case ID, as does PUSH_CETER_CLICK_ID. Lower-case push_bar_click_id
     * would be a different key.
     */
    public static String PUSH_BAR_CLICK_ID="push_bar_click_ID";
    public static String PUSH_ARRIVE_NAME="push_arrive_name";
    public static String PUSH_ARRIVE_SECOND_NAME="push_arrive_second_name";
    public static String PUSH_ARRIVE_ID="push_arrive_id";
    /**
     * The _NEW keys are separate from their plain forms; for example, push_arrive_second_name_new
     * and push_arrive_second_name are different keys.
     */
    public static String PUSH_ARRIVE_SECOND_NAME_NEW="push_arrive_second_name_new";
    public static String PUSH_BAR_CLICK_SECOND_NAME_NEW="push_bar_click_second_name_new";
    public static String PUSH_BAR_CLICK_SECOND_NAME="push_bar_click_second_name";
    public static String PUSH_CETER_CLICK_ID="push_ceter_click_ID";
    public static String PUSH_CETER_CLICK_NAME="push_ceter_click_name";
    //自动搜索弹窗
    public static String FINISH_SEARCH_KEYWORD="finish_search_keyword";
    public static final String ENTER_SEARCH_KEYWORD="enter_search_keyword";
    public static String SEARCH_ENTRANCE="search_entrance";    //1	点击搜索入口  2	输入联想词

    /**
     * 弹窗id
     */
    public static final String POP_ID="pop_id";
    public static final String POP_TITLE="pop_title";
    public static final String POP_BUTTON_ELEMENT="pop_button_element";
    public static String PAGE_NUMBER="page_number";//页面序号
    public static String PAGE_REACH_TITLE="page_reach_title";//页面
    public static String PAGE_REACH_STATUS="page_reach_status";//页面到达状态
    public static final String POP_CASH_REDPACKET2_SCENE="pop_cash_redpacket2_scene";
    public static final String POP_CASH_REDPACKET2_AMOUNT="pop_cash_redpacket2_amount";
    /**
     * The useCondition suffix is mixed case, like mall_product_sortedType, and must be kept as
     * written.
     */
    public static final String POP_CASH_REDPACKET2_USECONDITION="pop_cash_redpacket2_useCondition";
    public static String TASK_NAME="task_name";
    public static String RETURN_NUMBER="return_number";//回退的次数
    /**
     * 淘宝授权事件
     */
    public static String AUTHORIZATION_RESULTS = "authorization_results";//结果:授权成功、授权取消、授权失败
    public static String AUTHORIZATION_INSETTB = "authorization_insettb";//点击内淘
    public static String AUTHORIZATION_ERROR_MSG = "authorization_error_msg";//失败原因
    public static String AUTHORIZATION_STEP = "authorization_step";//失败步骤
    public static String TB_AUTHORIZE_EVENT_DURATION = "tb_authorize_event_duration";//淘宝授权时长
    /**
     * 淘宝订单埋点
     */
    public static String TAOBAO_ORDER_ID="taobao_order_id";

    /**
     * 淘礼金 优惠券事件埋点
     */
    public static String TLJ_COUPON_MINIMUM="tlj_coupon_minimum";//优惠券最低使用金额
    public static String TLJ_COUPON_PRICE="tlj_coupon_price";//优惠券抵用金额
    public static String TLJ_COUPON_VALIDITY_BEGIN="tlj_coupon_validity_begin";//优惠券有效期开始时间
    public static String TLJ_COUPON_VALIDITY_FINISH="tlj_coupon_validity_finish";//优惠券有效期结束时间
    public static String TLJ_COUPON_ID="tlj_coupon_id";//优惠券ID
    public static String TLJ_COUPON_EXCHANGE_TIME="tlj_coupon_exchange_time";//兑换时间,STRING 格式：yyyy-MM-dd HH:mm:ss
    public static String TLJ_COUPON_EXCHANGE_PRICE="tlj_coupon_exchange_price";//兑换时优惠券权益价格
    public static String TLJ_COUPON_CONTACT_TIME="tlj_coupon_contact_time";//联系有效时间
    public static String TLJ_COUPON_CONFIRMATION="tlj_coupon_confirmation";//二次确认搜券

    /**
     * 买购物车淘宝列表 显示的页面
     */
    public interface CartTabTypes{
        /**
         * The four tab labels share the text before the hyphen and differ only after it, so
         * comparisons must use the whole string.
         */
        String ALL = "购物车-全部";//全部
        String EXPIRED = "购物车-已过期";//已过期
        String COMING_EXPIRED = "购物车-即将过期";//即将过期
        String FIND_SIMILAR = "购物车-找相似";//找相似

        //页面名字----------------------
        String TAOBAO_SHOPPING_CARD_VALUE = "11001";//购物车卡片
        /**
         * The page codes are consecutive digit strings from 11001 to 11003 and are compared as
         * text. "11002".equals(COLLECTION_VALUE) is true, while Integer.valueOf(11002) never
         * equals it.
         */
        String COLLECTION_VALUE = "11002"; //收藏卡片
        String VOUCHER_VALUE = "11003";
    }

    /**
     * 即将过期弹窗跳转类型
     */
    public interface PopGoodsKeys{
        /**
         * Unlike the Chinese labels elsewhere, these two values are snake_case tokens in the same
         * form as the property keys.
         */
        String POP_WILLEXPIRE_GOODS = "pop_willexpire_goods";
        String POP_CART_GOODS = "pop_cart_goods";
    }




}
