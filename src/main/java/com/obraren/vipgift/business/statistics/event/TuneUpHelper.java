package com.obraren.vipgift.business.statistics.event;

import com.obraren.vipgift.business.statistics.AutoProperties;
import com.obraren.vipgift.business.statistics.AutoSensorsField;
import com.obraren.vipgift.business.utils.PageTracker;

/**
 * 下单成功埋点的来源属性：发生时所在的页面与上一个页面
 */
public class TuneUpHelper extends AutoProperties {

    @AutoSensorsField("page_title")
    public String pageTitle;
    @AutoSensorsField("page_url")
    public String pageUrl;
    @AutoSensorsField("source_page_title")
    public String sourcePageTitle;
    @AutoSensorsField("source_page_url")
    public String sourcePageUrl;

    public static TuneUpHelper newTuneUp() {
        TuneUpHelper tuneUp = new TuneUpHelper();
        PageTracker tracker = PageTracker.getInstance();
        tuneUp.pageTitle = tracker.getCurrentPageTitle();
        tuneUp.pageUrl = tracker.getCurrentPageUrl();
        tuneUp.sourcePageTitle = tracker.getLastTitle();
        tuneUp.sourcePageUrl = tracker.getLastPageUrl();
        return tuneUp;
    }
}
