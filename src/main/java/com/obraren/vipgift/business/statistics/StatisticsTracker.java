package com.obraren.vipgift.business.statistics;

import com.obraren.vipgift.business.statistics.event.SecondFloorEventConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 由 {@link AutoProperties} 自动生成属性的埋点事件
 */
public class StatisticsTracker {

    /**
     * 下拉二楼流程的各步
     */
    public static void trackTwoFloor(SecondFloorEventConstants constants) {
        SensorsDataAPI.sharedInstance().track(EventNames.TWO_FLOOR, constants.makeProperties());
    }

    /**
     * 运营商品（非淘宝单）下单成功
     */
    public static void trackOperatedGoodsNotOrderSuccess(AutoProperties properties) {
        SensorsDataAPI.sharedInstance().track(EventNames.OPERATED_GOODS_ORDER_SUCCESS, properties.makeProperties());
    }
}
