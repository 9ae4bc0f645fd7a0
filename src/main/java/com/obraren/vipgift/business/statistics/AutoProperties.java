/*
 * Turns an instance into a JSON property object by passing it and its runtime class to
 * AutoSensorsPartHelper.autoPart.
 */
package com.obraren.vipgift.business.statistics;

import org.json.JSONObject;

/**
 * 自动生成部分必须获取的属性
 */
public class AutoProperties {

    public JSONObject makeProperties() {
        return AutoSensorsPartHelper.autoPart(this, this.getClass());
    }

}
