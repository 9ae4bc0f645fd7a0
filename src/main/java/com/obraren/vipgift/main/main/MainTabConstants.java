/*
 * Groups shared constants in nested interfaces: bundle keys for tab fragment arguments, tab ids,
 * tab positions, tab and item types, and a category flag. Interface fields are implicitly public
 * static final. The int ones are compile-time constants, so callers can use them as switch cases.
 */
package com.obraren.vipgift.main.main;

public class MainTabConstants {


    /**
     * Fragment参数key map
     */
    public interface TabIntentKeys {
        /**
         * Keys are matched as exact strings; note that the first two values lack the "key_" prefix
         * used by most others.
         */
        String KEY_TAB_NAME = "title";
        String KEY_TAB_REDIRECTURL = "url";
        String KEY_TAB_LAZY_INIT = "key_tab_lazy_init";
        String KEY_TAB_VALUE = "key_tab_value";
        String CLASSIFY_INDEX = "classify_index";
        String IS_SCROLL_TO_FLOW_LIST_HOME_PAGE = "is_scroll_to_flow_list_home_page";
        String KEY_POST_CURRENT_FLOW_LIST_SCROLL_Y = "key_post_current_flow_list_scroll_y";
        String KEY_TAB_BG_COLOR = "key_tab_bg_color";
        //标题条背景参数
        String KEY_TAB_TITLE_BAR_BG = "key_tab_title_bar_bg";
        //搜索框背景图片
        String KEY_SEARCH_BAR_BG_IMG = "key_search_bar_bg_img";
        //TAB字体颜色
        String KEY_TAB_TITLE_COLOR = "key_tab_title_color";
        /**
         * Like the other keys, this has no reader here; writer and reader must use this same
         * constant.
         */
        String KEY_TAB_NET = "key_tab_net";

    }

    /**
     * 项目各模块跳转各标签配置ID map
     */
    public interface TabId {

        /**签到tab*/
        int SIGNIN_TAB = 2014;
        /**大转盘tab*/
        int BIG_TURNTABLE_TAB = 2026;
        /**读资讯tab*/
        int NEWS_TAB = 2013;
        /**钱包明细tab*/
        int WALLET_TAB = 90001;
        /**提现tab*/
        int WITHDRAW_TAB = 90004;
        /**任务中心tab*/
        int TASK_CENTER_TAB = 90002;
        /**二级tab*/
        int TWO_LEVEL = 999;
        /**成为达人tab*/
        int TEACHER_CENTER_TAB = 90003;

        /**输入好友码tab*/
        int INPUT_FRIEND_CODE_TAB = 90005;
        /**我的记录*/
        int MY_RECORD_TAB = 90006;
        /**四项功能区域*/
        int FOUR_GIFT_TAB = 8;
        /**优惠券功能*/
        int LEGENDARY_COUPON_TAB = 1998;
        /**分类模式切换*/
        int CLASSIFY_TAB = 1999;
        /**金融*/
        int FINANCE_TAB = 2000;
        /**
         * The TabId ints are checked distinct, so each can be its own switch case.
         */
        int IDIOM_ANSWER_TAB = 2024;
        /**
         * Values here are not grouped by range: small numbers, 2000-range and 90000-range ids sit
         * side by side.
         */
        int VIEW_RECORD_TAB = 90016;
        /**
         * 计步器
         * */
        int PEDOMETER_TAB = 2021;
        /**
         * 要带着券
         * */
        int WITH_COUPON_TAB = 90015;
        /*
         * 排行榜
         * */
        int VIEW_RANKING_TAB = 90018;
        /*
         * 搜索主页
         * */
        int VIEW_SEARCH_MIAN_TAB = 90019;
        /*
         * 搜索结果页
         * */
        int VIEW_SEARCH_RESULT_TAB = 90020;

        /*
        * 临时的Tab
        */
        int TEMP_TAB = 3005;

        /** 首页 */
        int HOME_TAB = 1000;
        /**
         * Sits between HOME_TAB and MINE_TAB, giving 1000, 1001 and 1002.
         */
        int SHOP_TAB = 1001;
        /** 我的*/
        int MINE_TAB = 1002;
        /** 购物车*/
        int SHOPPING_CART_TAB = 2012;
        /** 收藏 */
        int COLLECTION_TAB = 2011;
        /** 推荐 */
        int RECOMMEND_TAB = 1005;
        /** 目录 */
        int CATEGORY_TAB = 2010;
        /** 搜索 */
        int SEARCH_TAB = 1007;
        
        int MULTIPLE_CLASSIFY_TAB = 9989;

        /** 省钱榜页面 */
        int SAVE_MONEY_LEADERBOARD_PAGE = 33331;

        //首单开红包弹窗
        int DIALOG_FIRST_ORDER_OPEN_REDPACKET = 90025;
        /**
         * 大额券页面
         */
        int LARGE_COUPON_PAGE = 20162;

        /**
         * A String among int ids, placed next to LARGE_COUPON_PAGE; NICE_NICE_TOPIC_PAGE_TITLE
         * below pairs the same way.
         */
        String LARGE_COUPON_PAG_PAGE_TITLE = "大额券";

        /**
         * 9块9包邮专题页
         */
        int NICE_NICE_TOPIC_PAGE = 20161;

        String NICE_NICE_TOPIC_PAGE_TITLE = "9块9包邮";
    }

    /**
     * 标签位置常量
     */
    public interface TabPosition {

        //首页
        int HOME = 0;
        //分类
        int CLASSIFY = 1;

        //我的
        int MINE = 2;

        /**
         * Positions run consecutively from 0 to 3, with TEMP after MINE.
         */
        int TEMP = 3;

    }

    /**
     * Types start at 1 and run to 5, so 0 is not a valid type.
     */
    public interface TabType {
        /**
         * 特色专题
         */
        int TYPE_SPECIAL = 1;
        /**
         * H5改版专题
         */
        int TYPE_H5 = 2;
        /**
         * 限时抢购跳转的H5
         */
        int TYPE_SCARE_BUYING = 3;
        /**
         * 多级分类页
         */
        int TYPE_CLASSIFY = 4;
        /**
         * 场景专题
         */
        int TYPE_H5_SCENE = 5;
    }

    /**
     * A two-valued flag: 0 for false and 1 for true.
     */
    public interface CategoryTabFlag {
        /**非目录**/
        int CATEGORY_TAB_FALSE = 0;
        /**是目录**/
        int CATEGORY_TAB_TRUE = 1;
    }

    /**
     * Item types are distinct but not consecutive (0, 1, 11, 12, 20, 16, 17, 37), so they cannot
     * serve as array indexes.
     */
    public interface TabItemType {
        /**
         * Zero is a real type here, so a default int of 0 reads as the banner type.
         */
        int BANNER_TYPE = 0;
        //0:banner,1:看礼围详情
        int KAN_LI_WEI_BANNER_TYPE = 1;

        /**
         * 横行item业务
         */
        int KAN_LI_LINE_ITEM_TYPE = 11;

        /**
         * 横行滚动item业务.喇叭;
         */
        int MARQUEE_OR_TRUMPET_TYPE = 12;
        /**
         * 横行滚动item业务.banner;
         */
        int MARQUEE_BANNER = 20;

        //公共盖楼层item
        int COMMON_COVER_LAYER_TYPE = 16;

        //盖楼层icon分类item
        int COMMON_ICON_TYPE = 17;

        /**
         * 限时抢购商品item
         */
        int BUYING_PRODUCET_TYPE = 37;
    }
}
