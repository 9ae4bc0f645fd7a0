/*
 * Groups the fixed values used by the mine page into nested interfaces: request function ids, item
 * types, badge modes, packet states, message titles, show modes and a static or dynamic flag.
 * ItemType mixes values below 100 with values from 1001 up. No two ItemType values are equal, so a
 * switch over them, such as the one in MineIconCommonHolder, stays unambiguous. A new item type
 * must not reuse an existing number.
 */
package com.obraren.vipgift.main.mine.constant;

public interface MineConstants {

    /**
     * function id
     */
    interface FunctionId {
        /**
         * 我的用户界面信息
         */
        int FUNID_ME_PAGE_USER_INFO = 14000;

        /**
         * 我的底部数据
         */
        int FUNID_ME_PAGE_DATA = 35000;

        /**
         * 我的底部信息流数据
         */
        int FUNID_ME_PAGE_FLOW_DATA = 35001;
    }

    /**
     * 不同item类型
     *
     */
    interface ItemType {
        /**
         * 基本信息
         */
        int BASIC_INFO = 1001;
        /**
         * 广告类型
         */
        int AD_COLUMN = 58;

        /**
         * 头部banner
         */
        int BANNER_COLUMN = 55;

        /**
         * 用户资产
         */
        int USER_ASSETS = 54;

        /**
         * 流量商品标题
         */
        int FLOW_TITLE = 1002;

        /**
         * 我的订单
         */
        int MY_ORDER = 70;

        /**
         * 插入的广告
         */
        int FLOW_INSERT_AD = 71;

        /**
         * 清单样式
         */
        int LIST_STYLE = 76;

        /**
         * 两列展示
         */
        int FLOW_GOODS_TWO = 1003;

        /**
         * 两列0元购列表样式
         */
        int FLOW_GOODS_TWO_ZERO = 1007;

        /**
         * 赚赏金-去做任务赢奖励
         */
        int DO_TASKS_TO_WIN_REWARDS = 78;

        /**
         * 常用工具样式
         */
        int COMMON_TOOLS = 57;


        /**
         * 硬广样式
         */
        int FORM_STYLE = 56;

        /**
         * 攒碎片
         */
        int COLLECTING_DEBRIS = 62;

        /**
         * 查看更多
         */
        int VIEW_TYPE_RECOMMEND_MORE = 1004;


        /**
         * 插入数据
         */
        int VIEW_TYPE_INSERT_DATA = 1005;

        /**
         * 0元购流量列表title
         */
        int FLOW_ZERO_TITLE = 1006;
    }


    /**
     * Badge modes run 0 to 2, and 0 means no badge is drawn.
     */
    interface BadgeType {
        /**
         * 不显示
         */
        int NONE = 0;

        /**
         * 红点
         */
        int RED_POINT = 1;

        /**
         * 数字、中文
         */
        int TAG = 2;
    }

    /**
     * Packet states start at 1, so 0 matches none of them.
     */
    interface PacketStatus {
        /**
         * 待开启
         */
        int STAY_OPEN = 1;

        /**
         * 待到账
         */
        int STAY_ACCOUNT = 2;

        /**
         * 返现
         */
        int CASH_BACK = 3;

    }

    /**
     * Chinese display titles shown as written, so changing one changes the visible text.
     */
    interface MessageTitle {
        /**
         * spu消息标题
         */
        String MESSAGE = "消息";
        /**
         * spu优惠券标题
         */
        String COUPON = "优惠券";
        /**
         * spu订单红包标题
         */
        String ORDER_REDPACKET = "订单红包";

        /**
         * 返现标题
         */
        String CASH_BACK_REDPACKET = "返现红包";
    }

    /**
     * 配置类型
     */
    interface ShowType {
        /**
         * Show modes run 1 to 3, and 0 matches none of them.
         */
        int NEW = 1;
        int ONE_SHOW = 2;
        int ALWAYS_SHOW = 3;
    }

    /**
     * 动态或静态 0  静态 1 动态
     */
    interface StateType {
        int STATIC_STATE = 0;
        int DYNAMIC_STATE = 1;
    }
}
