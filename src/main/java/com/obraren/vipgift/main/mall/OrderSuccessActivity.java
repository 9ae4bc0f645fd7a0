/*
 * Shows the "youzanOrderId" extra and closes on the continue button. It stays registered with
 * EventBus from onCreate to onDestroy, so opening OrderRedpacketRebateActivity, which posts its
 * event, finishes this page.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下单成功页；改为展示订单返利红包页时（OrderRedpacketRebateEvent）自己关闭
 */
@Route(path = "/mall/OrderSuccessActivity")
public class OrderSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        EventBus.getDefault().register(this);
        String orderId = getIntent().getStringExtra("youzanOrderId");
        TextView tvOrder = findViewById(R.id.tv_order_id);
        // An absent or empty order id shows nothing, rather than the label followed by null.
        tvOrder.setText(TextUtils.isEmpty(orderId) ? "" : "订单号：" + orderId);
        findViewById(R.id.tv_continue).setOnClickListener(v -> finish());
    }

    /**
     * MAIN mode runs finish on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needShowOrderSuccessPage(OrderRedpacketRebateActivity.OrderRedpacketRebateEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it the bus would keep a reference to
        // this closed activity and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }
}
