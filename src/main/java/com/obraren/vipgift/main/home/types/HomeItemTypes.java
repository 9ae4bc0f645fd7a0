package com.obraren.vipgift.main.home.types;

/**
 * 首页item类型
 */

public class HomeItemTypes {
    //banner接口中的item类型
    public interface BannerType {

        //大banner
        int BANNER_LAYGE=0;

        //小banner
        int BANNER_SMALL=1;

        //一行四个icon（用于伪装）
        int ICON_ONE_PAGE=2;

        //ViewPager_icon（用于伪装）
        int ICON_VIEWPAGER=3;

        //一行两个公共ad
        int COMMON_GRID_TWO=4;

        //一行三个公共ad
        int COMMON_GRID_THREE=5;

        //一行四个公共ad
        int COMMON_GRID_FOUR=6;

        //商品gridview 一行两个
        int GOODS_GRID_TWO=7;

        //商品gridview 一行三个
        int GOODS_GRID_THREE=8;

        // 信息流
        int INFO_FLOW = 9;

        // 两栏
        int BANNER_TWO_COLUMN = 14;

        // 3张优惠券(恢复旧版)/6个优惠券(伪装版)
        int COUPON_THREE_COLUMN = 15;

        //跑马灯或叭叭传达的类型
        int MARQUEE_OR_TRUMPET_TYPE = 12;

        // 实时头条
        int HEADLINE_NEWS = 22;

        // 首页秒杀商品gridview 一行四个
        int GOODS_SCARE_BUYING = 25;
        /**
         * The BannerType codes are not in numeric order and have gaps. A new code must differ from
         * every existing one, because a repeat would make two layouts indistinguishable.
         */
        int GOODS_SCARE_BUYING_BY_PRODUCT = 46;

        // 首页中两个大横条
        int BANNER_COVER_FLOW = 26;

        // 首页中两个小横条
        int BANNER_COVER_FLOW_SMALL = 34;

        /**一行四个商品gridview 伪装版*/
        int GOODS_GRID_FOUR_NEW = 24;

        // 首页5个商品单行滚动显示
        int GOODS_GRID_FIVE = 28;

        // 两个相同宽度的大banner，
        int BANNER_LAYGE_750_270 = 48;

        // 726x240 大banner
        int BANNER_LAYGE_726_240 = 52;

        // 三张连体图
        int GOODS_THREE_IMAGE = 49;

        // 三行商品组合
        int GOODS_THREE_ROW = 47;

        // 0元秒杀
        int ZERO_TOPIC = 51;

        // 商品说明文字
        int PRODUCT_INTRODUCE_TEXT = 30;

        // 第二个tab历史活动商品买完了数据
        int HOT_SELL = 32;

        // 新人自动弹出
        int NEW_USER_GUIDE = 33;

        //商品grid,一行一个
        int GOODS_GRID_ONE = 35;

        // 首页：新人活动
        int BANNER_ACTIVITY_BUYING = 29;
        //商品gridview 第一行1大图+4小图，第二行4小图
        int GRID_ACTIVITY_BUYING = 36;

        // 首页：新人专属区，红包福利专区
        int GRID_ACTIVITY_REDPACKET = 39;

        // 首页：9.9拼团
        int GRID_NINE_NINE = 38;

        //新人礼卷模块，1个父模块，3个子模块
        int NEW_USER_GIFT = 40;
        //新人0元购,1个父模块，2个子商品item
        int NEW_USER_ZERO_BUYING = 41;

        /*
        * 新人活动类型
        * 以下为商品类型
        */
        //新人活动——商品类型[大图：商品推荐模块,下面4小图]
        int NEW_USER_PANIC_BUYING = 43;
        //新人活动——商品类型[商品推荐模块]
        int NEW_USER_RED_PACKET = 44;
        //0元购
        int VIEW_TYPE_ZERO_BUY = 53;

        //限时秒杀模块
        int VIEW_TYPE_LIMITED_TIME_SPIKE = 60;
        //新人秒杀，返现模块
        int VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE = 61;
        //互动游戏模块
        int VIEW_TYPE_INTERACTIVE_GAME = 63;
        //首页底部猜你喜欢
        int VIEW_TYPE_GUESS_YOU_LIKE_SHOPPING_CART = 66;
        /*
        * 分类专题,banner 类型，注意如果这里加新的type一定要对应的在item类型那里也要加
        */
        int VIEW_TYPE_CATEGORY_TOPIC_MODULE = 67;

        //补贴爆款
        int BUG_PRICE_PRODUCT = 50;
    }

    // 首页icon的item类型
    public interface GridItemType {
        //3个icon（用于伪装）
        int TYPE_0 = 0;

        // 今日好券
        int TYPE_1 = 1;
        // 旧版 运营位(饿了么/淘宝秒杀)
        int TYPE_2 = 2;
        // 新版 理财金融
        int TYPE_3 = 3;
        // 5大金刚
        int TYPE_4 = 4;
    }

    // 首页3个icon的item类型
    public interface TripleItemType {
        //3个icon（用于伪装）
        int TYPE_0 = 0;

        // 旧版 运营位(饿了么/淘宝秒杀) 独立显示
        int TYPE_1 = 1;
        // 新版 百度ai  加入到icon 第1个
        int TYPE_2 = 2;

    }

    // 首页两个icon的item类型
    public interface SimpleItemType {
        //2个icon（用于伪装）
        int TYPE_0 = 0;

        // 运营位(手机场/看电影) 伪装版本
        int TYPE_1 = 1;

    }

    /**
     * FlowImageType starts at 1, and its values overlap with the BannerType and GridItemType
     * codes, so a value only has meaning within the set it is read against. HomeIconGridAdapter
     * compares an item's type with FLOW_GOODS_ONE (5) to decide whether to load the icon image.
     */
    public interface FlowImageType {
        //推荐流  大图
        public static final int FLOW_IMG_LARGE = 1;
        //推荐流  三个横图
        public static final int FLOW_IMG_THREE = 2;
        //推荐流  左图 右商品
        public static final int FLOW_IMG_RIGHT = 3;
        //推荐流  商品 左
        public static final int FLOW_IMG_Left = 4;
        //推荐流  大商品 下
        public static final int FLOW_GOODS_ONE =5;
        //推荐流  小商品
        public static final int FLOW_GOODS_TWO =6;
    }
}
