/*
 * Shows a pop-up with continue, close and ordered buttons, and reports its display, each button
 * click and back presses to Sensors Data analytics. init() sets the pop-up title and the page
 * title once, before any listener can fire. Every event reuses these two fields as its common
 * properties, and click events add a per-button label. Only the ordered button opens the order
 * list page; the other buttons just finish. A back press is tracked after the default back
 * handling has run.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mall/OrderTipActivity")
public class OrderTipActivity extends BaseActivity {

    @Autowired
    protected boolean fromProductDetail;
    /**
     * Route flag that picks which of the two page-title strings in init() goes into analytics.
     * True selects the first one. When no value is passed it is false, which selects the second.
     */
    @Autowired
    protected boolean isZero;
    /**
     * Set once in init() and read by every tracking call, including the one in onBackPressed(), so
     * all events from this screen carry the same pair of titles.
     */
    String popTitle;
    String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tip);
        init();
    }

    private void init() {
        popTitle = "淘宝返回引导下单";
        pageTitle = isZero ? "0元购商详" : "普通商详";

        findViewById(R.id.btn_continue).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The catch only guards the property puts. If one throws, that event is logged and
                // skipped, but finish() still runs, so an analytics error never keeps the user on
                // this screen.
                try {
                    JSONObject tipProperties = new JSONObject();
                    tipProperties.put("pop_title", popTitle);
                    tipProperties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                    tipProperties.put("pop_button_element", "继续逛逛");
                    SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, tipProperties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                try {
                    JSONObject tipProperties = new JSONObject();
                    tipProperties.put("pop_title", popTitle);
                    tipProperties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                    tipProperties.put("pop_button_element", "点击关闭按钮");
                    SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, tipProperties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        ((TextView) findViewById(R.id.btn_continue)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.btn_ordered).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                try {
                    JSONObject tipProperties = new JSONObject();
                    tipProperties.put("pop_title", popTitle);
                    tipProperties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
                    tipProperties.put("pop_button_element", "我已下单");
                    SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, tipProperties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Uses the clicked view's context to open the order list before finishing. This is
                // the only button that navigates anywhere.
                RouteNavigator.navigation(WebUrls.getOrderList(),v.getContext());
                finish();
            }
        });
        // The show event is sent at the end of init(), so it fires once per onCreate. A recreated
        // activity, for example after a configuration change, reports another display.
        try {
            JSONObject tipProperties = new JSONObject();
            tipProperties.put("pop_title", popTitle);
            tipProperties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, tipProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first and finishes the activity, and the back click is
        // tracked afterwards. popTitle and pageTitle are still readable here because finishing
        // does not clear fields.
        super.onBackPressed();
        try {
            JSONObject tipProperties = new JSONObject();
            tipProperties.put("pop_title", popTitle);
            tipProperties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            tipProperties.put("pop_button_element", "点击返回");
            SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, tipProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
