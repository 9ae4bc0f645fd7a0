/*
 * Holds only string constants in three nested groups: two request addresses for the statistics
 * service, three parameter keys and four event names. The two addresses differ only in their funid
 * query value.
 */
package com.obraren.vipgift.business.statistics;

/**
 * 描述：统计配置
 */
public interface StatisticsConfig {

    interface UrlConstants {
        /**
         * 数据上传的接口
         */
        String URL_UPLOAD = "http://stats.example/common_stat_service/common?funid=9000";
        /**
         * 获取用户创建时间的接口
         */
        String URL_USERCREATETIME = "http://stats.example/common_stat_service/common?funid=9001";
    }

    interface ParamKeys {
        /**
         * 模块
         */
        String KEY_MODULE = "key_module";
        /**
         * 入口
         */
        String KEY_ENTRANCE = "key_entrance";
        /**
         * 跳转目标
         */
        String KEY_TARGET = "key_target";
    }


    /**
     * EVENT_NAME_CLICK has the same text as StatisticsEvents.ActionTypeNames.CLICK.
     */
    interface EventNames {

        /**
         * 状态
         */
        String EVENT_NAME_STATUS = "status";
        /**
         * 点击
         */
        String EVENT_NAME_CLICK = "click";
        /**
         * 进入主页面
         */
        String EVENT_NAME_ENTER_MAIN = "enter_main_activity";
        /**
         * 预览
         */
        String EVENT_NAME_PREVIEW = "preview";
    }
}
