/*
 * Holds paired labels and ordinals for the eight steps of a pull-down "second floor" interaction,
 * plus two instance fields that carry one step into an analytics property set. The String
 * constants and the _NUMBER constants run in parallel, numbered 1 to 8 in the order they are
 * declared, so a label and its number belong together. The class extends AutoProperties, and its
 * @AutoSensorsField annotations give the keys pop_id and pop_title under which the two fields are
 * tagged.
 */
package com.obraren.vipgift.business.statistics.event;

import com.obraren.vipgift.business.statistics.AutoProperties;
import com.obraren.vipgift.business.statistics.AutoSensorsField;

/**
 * Static members are the shared vocabulary; only the two annotated instance fields vary per
 * object.
 */
public class SecondFloorEventConstants extends AutoProperties {

    /***************************************事件名称********************************************/
    /**
     * 下拉刷新
     */
    public static final String PULL_DOWN_TO_REFRESH = "下拉刷新";
    /**
     * 继续下拉有惊喜
     */
    public static final String CONTINUE_TO_PULL_DOWN_AND_HAVE_A_SURPRISE = "继续下拉有惊喜";
    /**
     * 松手进入二楼(未进入)
     */
    public static final String LET_GO_OF_THE_SECOND_FLOOR_WITHOUT_ENTERING = "松手进入二楼(未进入)";
    /**
     * "松手进入二楼"
     */
    public static final String LET_GO_OF_THE_SECOND_FLOOR = "松手进入二楼";
    /**
     * 点击图标
     */
    public static final String CLICK_ICON = "点击图标";
    /**
     * 进入二楼承接页
     */
    public static final String ENTER_THE_SECOND_FLOOR_TO_UNDERTAKE_THE_PAGE = "进入二楼承接页";
    /**
     * 进入loading页
     */
    public static final String ENTER_THE_LOADING_PAGE = "进入loading页";
    /**
     * 进入活动页
     */
    public static final String ENTER_THE_EVENT_PAGE = "进入活动页";


    /***************************************序号********************************************/
    /**
     * 下拉刷新
     */
    public static final int PULL_DOWN_TO_REFRESH_NUMBER = 1;
    /**
     * 继续下拉有惊喜
     */
    public static final int CONTINUE_TO_PULL_DOWN_AND_HAVE_A_SURPRISE_NUMBER = 2;
    /**
     * 松手进入二楼(未进入)
     */
    public static final int LET_GO_OF_THE_SECOND_FLOOR_WITHOUT_ENTERING_NUMBER = 3;
    /**
     * 松手进入二楼
     */
    public static final int LET_GO_OF_THE_SECOND_FLOOR_NUMBER = 4;
    /**
     * 点击图标
     */
    public static final int CLICK_ICON_NUMBER = 5;
    /**
     * 进入二楼承接页
     */
    public static final int ENTER_THE_SECOND_FLOOR_TO_UNDERTAKE_THE_PAGE_NUMBER = 6;
    /**
     * 进入loading页
     */
    public static final int ENTER_THE_LOADING_PAGE_NUMBER = 7;
    /**
     * 进入活动页
     */
    public static final int ENTER_THE_EVENT_PAGE_NUMBER = 8;

    /**
     * Step ordinal, tagged as pop_id; when filled from this class it is one of the _NUMBER values,
     * for example 5 for CLICK_ICON_NUMBER.
     */
    @AutoSensorsField("pop_id")
    public int activity_state_order;
    /**
     * Step label, tagged as pop_title; it should match the ordinal above, for example CLICK_ICON
     * together with 5.
     */
    @AutoSensorsField("pop_title")
    public String activity_state;
}
