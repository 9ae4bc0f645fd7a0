/*
 * Shows an order-success screen with the rebate amount passed in through the route. It bolds three
 * labels, formats the amount and appends the currency unit, then wires two buttons. The close
 * button only finishes the screen. The confirm button opens the order list page first and then
 * finishes.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;

@Route(path = "/mall/OrderSuccessRebateActivity")
public class OrderSuccessRebateActivity extends BaseActivity {

    /**
     * Route parameter holding the rebate amount. If no value arrives, it keeps the double default
     * 0.0, so the screen shows a zero amount instead of failing.
     */
    @Autowired
    protected double rebateMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_success_rebate);
        init();
    }

    private void init() {
        TextStyleUtils.setTextBold((TextView) findViewById(R.id.tv_desc),Typeface.BOLD);
        TextStyleUtils.setTextBold((TextView) findViewById(R.id.tv_money_tip),Typeface.BOLD);
        TextStyleUtils.setTextBold((TextView) findViewById(R.id.tv_money),Typeface.BOLD);
        ((TextView) findViewById(R.id.tv_money)).setText(NumberFormatUtils.tranDoubleToString(rebateMoney) + "元");
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation uses this activity as its context and starts before finish(). The
                // order list therefore opens while this screen is still alive, and this screen
                // then removes itself.
                RouteNavigator.navigation(WebUrls.getOrderList(),OrderSuccessRebateActivity.this);
                finish();
            }
        });
    }

}
