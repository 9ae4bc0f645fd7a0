/*
 * Holds the request paths and the numeric function ids used by the main module's network calls, as
 * compile-time constants in two nested interfaces. Fields declared in an interface are implicitly
 * public, static and final, so callers read them as ApiConstants.ApiPaths.X or
 * ApiConstants.FunIdConstants.X without creating an instance. The path strings and the int ids are
 * kept apart, so code that builds a request picks one kind or the other. The outer class has no
 * state and no methods.
 */
package com.obraren.vipgift.main.api;

/**
 * api接口地址和fanid相关
 *
 */

public class ApiConstants {

    /**
     * Each path starts with a slash and has no scheme or host, so a caller has to join it onto a
     * base address before it can send a request.
     */
    public interface ApiPaths{
        /**
         * 拉取activity-main site 列表数据  返回json
         */
        String FUNID_ACTIVITY_MAIN_LIST = "/api/v1/activityMain/list";
        /**
         * 用户获取步数、金币等信息
         */
        String FUNID_ACTIVITY_GET_USER_STEP_INFO_V2 = "/api/getUserStepInfoV2";
        /**
         * 领取任务金币奖励
         */
        String ACTIVITY_COIN_TASK_ACTIVITY = "/api/coinTaskActivity/giveCoinAward";
    }



    /**
     * The ids are plain ints with no check for uniqueness. Giving two names the same value would
     * make both requests use one id without any error.
     */
    public interface FunIdConstants{
        int FUNID_ACTIVITY_HOME_FLOAT_ICON = 50081;

        /**
         * 零点抢红包
         */
        int FUNID_ACTIVITY_REDPACKET = 50021;
        int FUNID_ACTIVITY_SEARCH_SIGNIN = 50023;
        int FUNID_ACTIVITY_SEARCH_TEXT = 50025;
        int FUNID_ACTIVITY_ZERO_FISSION_STATUS = 50090;


        /**
         * 获取零元购相关话题的列表数据
         */
        int FUNID_ZERO_TOPIC_LIST=50106;
        /**
         * 获取零元购弹窗数据
         */
        int FUNID_ZETO_DIALOG =50110;

        /**
         * 查询剩余金额
         */
        int FUNID_CHECK_REMAINING_AMOUNT=50124;
        /**
         * 获取零元购话题数据
         */
        int FUNID_ZERO_TOPIC_DATA=50123;
        /**
         * 获取零元购指定分类的列表
         */
        int FUNID_ZERO_PURCHASE_LIST=50140;
        /**
         * The ids in this interface are not in numeric order, so check all of them before adding
         * or reusing a value.
         */
        int FUNID_GET_REDPACKET_HELP_INFO=50120;
        int FUNID_AD_SWITCH=50145;
        int FUNID_NEWCOMER_COLLAR_RED_ENVELOPE = 50125;
        int FUNID_NEW_COMER_SPIKE_DATA=50147;
        int FUNID_JOIN_PRODUCT_ACTIVITY=50141;
        int FUNID_GET_MY_RED_ENVELOPE_LIST_IN_MAIN =50131;
        int FUNID_GET_PRODUCT_LIST_1 = 50149;
        /**
         * 新注册用户
         */
        int FUNID_NEW_USER_GET_GOLD = 50150;

        /**
         * 我的红包列表
         */
        int FUNID_GET_MY_RED_ENVELOPE_LIST = 50132;
    }
}
