/*
 * Groups the task system's integer codes under two nested interfaces inside a class that has no
 * members of its own. FunIds holds function ids, mostly in the 40000s with a few at 44001, 45000
 * and 45001, and TaskCodes holds task event codes. The fields are implicitly public static final
 * ints, so callers refer to them as TaskConstants.FunIds.X or TaskConstants.TaskCodes.Y.
 */
package com.obraren.vipgift.business.constants;

/**
 * 活动任务常量
 *
 */
public class TaskConstants{
    /**
     * Every value in this interface is distinct; a repeated id would make two constants
     * indistinguishable wherever ids are compared.
     */
    public interface FunIds {

        /** -------------------新任务系统------------------- **/
        /**
         * 开启界面后检查一下 是否报名 -- 登录注册接口返回（是与否）
         */
        int FUNID_CHECK_SIGNUP = 40102;
        /**
         * 首次搜索任务 -- 是与否
         */
        int FUNID_TASK_FIRST_USE_SEARCH = 40103;
        /**
         * 任务列表
         */
        int FUNID_TASK_LIST = 40001;
        /**
         * 完成新用户引导任务——上报 -- 是与否
         */
        int FUNID_FINISH_GUIDE_TASK_ = 40302;
        /**
         * 新手任务是否完成开关 -- 是与否
         */
        int FUNID_TASK_COMPLETE = 40201;
        /**
         * 任务信息
         */
        int FUNID_TASK_INFO = 40301;
        /**
         * 签到金币状态
         */
        int FUNID_GET_SIGNIN_GOIN_STATUS = 44001;
        /**
         * 新用户浏览任务的状态
         */
        int FUNID_NEW_USER_BROWSE_TASK_INFO = 40303;
        /**
         * 签到金额
         */
        int FUNID_SIGNIN_MONEY = 40313;
        /**
         * 浏览任务完成上报
         */
        int FUNID_FINISH_NEW_USER_BROWSE_TASK = 40305;
        /**
         * 宝箱任务状态
         */
        int FUNID_TASK_STATE_TREASURE_BOX = 40210;
        /**
         * 获取新用户浏览任务
         */
        int FUNID_GET_NEW_USER_BROWSE_TASK = 40304;
        /**
         * 完成推送浏览任务状态上报
         */
        int FUNID_FINISH_PUSH_BROWSE_TASK = 40306;
        /**
         * 获取广告
         */
        int FUNID_GET_AD = 45000;
        /**
         * 判断渠道是否有广告
         */
        int FUNID_IS_AD_CHANNEL = 45001;
    }

    /**
     * Values fall loosely into blocks: 1000s for novice tasks, 2000s for common events and 3000s
     * for not-logged-in tasks, plus standalone codes such as 7777, 8887, 8888 and 9999. All are
     * distinct. The channel-change code 3838 sits in the 3000 range but is not a not-logged-in
     * task, so a range check alone would not classify it.
     */
    public interface TaskCodes {
        /**
         * 新手任务红包
         */
        int TASK_CODE_NEW_REDPACKET = 8888;
        /**
         * 首页购物车tab展现出来
         */
        int TASK_CODE_MAIN_SHOPPING_CARD_TAB_SHOW = 8887;
        /**
         * 红包雨
         */
        int TASK_CODE_RED_ENVELOPE = 7777;
        /**
         * 激活渠道变化任务
         */
        int TASK_CODE_ACTIVITY_CHANNEL_CHANGE = 3838;
        /**
         * 签到
         */
        int TASK_SIGNIN_CODE = 9999;
        /**
         * 新用户任务 拆红包
         */
        int TASK_NOVICE_RED_PACKAGE = 1000;
        /**
         * 新用户任务 微信号登录成功
         */
        int TASK_NOVICE_EVENT_WECHAT = 1001;
        /**
         * 新用户任务 有徒弟，邀请到一个人
         */
        int TASK_NOVICE_EVENT_APPRENTICE = 1002;
        /**
         * 新用户任务 关注公众号
         */
        int TASK_NOVICE_EVENT_ATT_PUBLIC_NUM = 1003;
        /**
         * 新用户任务 使用搜索功能
         */
        int TASK_FIRST_USE_SEARCH = 1008;


        /**
         * 通用任务事件，id从2000开始
         */
        int TASK_COMMON_EVENT_BOX = 2001;
        /**
         * Common event codes run without gaps from 2001 to 2007; 2008 to 2013 are not used here,
         * and the block resumes at 2014.
         */
        int TASK_COMMON_EVENT_INVITE = 2002;
        int TASK_COMMON_EVENT_SHOW_INCOME = 2003;
        int TASK_COMMON_EVENT_BROWSE_SHOP = 2004;
        int TASK_COMMON_EVENT_BROWSE_COUPON = 2005;
        int TASK_COMMON_EVENT_TIME = 2006;
        int TASK_COMMON_EVENT_LOOK_NEWS_TIME = 2007;

        /**
         * 单品页浏览任务
         */
        int TASK_COMMON_EVENT_BROWSE_COMMODITY_DETAIL = 2014;
        /**
         * 超级福利单品页浏览任务
         */
        int TASK_COMMON_EVENT_BROWSE_WELFARE_DETAIL_PAGE = 2015;
        /**
         * 未登陆任务--浏览优惠券
         */
        int TASK_NOLOGIN_EVENT_BROWSE_COUPON = 3001;
        /**
         * 未登陆任务--停留时长
         */
        int TASK_NOLOGIN_EVENT_TIME = 3002;
    }
}
