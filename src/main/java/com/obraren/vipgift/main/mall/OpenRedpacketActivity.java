/*
 * Lists pending order red packets from MallNetApi, opens the first one when the user taps, shows
 * the amount received and then reloads the list. Network callbacks are moved to the UI thread and
 * dropped once the activity is destroyed. A login success, or any mall event other than the one
 * this screen posts, reloads the list with the count shown.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拆订单红包：提交过订单号的订单各有一个待拆的红包，点"拆"打开下一个，显示到账金额
 */
@Route(path = "/mall/OpenRedpacketActivity")
public class OpenRedpacketActivity extends BaseLoadingActivity {

    private MallNetApi mMallNetApi;
    private TextView mTvTip;
    private TextView mTvOpen;
    /**
     * Order id of the first pending packet. When it is null, the open button is hidden and open()
     * does nothing.
     */
    private String mNextOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_redpacket);
        EventBus.getDefault().register(this);
        mMallNetApi = new MallNetApi(this);
        mTvTip = findViewById(R.id.tv_redpacket_tip);
        mTvOpen = findViewById(R.id.tv_open);
        mTvOpen.setOnClickListener(v -> open());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        loadRedpackets(true);
    }

    /**
     * @param showCount 提示待拆个数；刚拆完时为 false，提示留着拆得的金额
     */
    private void loadRedpackets(boolean showCount) {
        try {
            mMallNetApi.getRedpacketList(response -> ThreadUtils.runInUIThread(() -> {
                if (isDestroy) {
                    return;
                }
                JSONArray orders = response.optJSONArray("orders");
                // Only the first order is opened next. An empty array also gives null here.
                JSONObject first = orders == null ? null : orders.optJSONObject(0);
                mNextOrderId = first == null ? null : first.optString("order_id");
                mTvOpen.setVisibility(mNextOrderId == null ? View.GONE : View.VISIBLE);
                if (showCount) {
                    // With three orders, the tip shows the count 3; with none, it says no packet
                    // is pending.
                    mTvTip.setText(mNextOrderId == null ? "没有待拆的订单红包" : "你有" + orders.length() + "个订单红包待拆");
                }
            }), error -> ThreadUtils.runInUIThread(() -> mTvTip.setText("网络不太好，请稍后再试")), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void open() {
        if (mNextOrderId == null) {
            return;
        }
        try {
            mMallNetApi.openRedpacketProduct(mNextOrderId, response -> ThreadUtils.runInUIThread(() -> {
                if (isDestroy) {
                    return;
                }
                // The amount comes from receivedValue, falls back to money, and becomes an empty
                // string when both are missing.
                mTvTip.setText("拆得" + response.optString("receivedValue", response.optString("money")) + "元返利红包");
                // Event 7 tells other screens that a packet was opened. This activity's own
                // MallEvent handler skips 7, so it does not reload with the count and overwrite
                // the amount.
                EventBus.getDefault().post(new MallEvent(7));
                // Passing false keeps the amount in the tip while the button state follows the new
                // list.
                loadRedpackets(false);
            }), error -> ThreadUtils.runInUIThread(() -> mTvTip.setText("拆红包失败，请稍后再试")), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountMessage event) {
        if (event != null && !isDestroy && event.getWhat() == AccountMessage.WHAT_GET_LOGIN_SUCCESS) {
            loadRedpackets(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MallEvent event) {
        if (event != null && !isDestroy && event.getWhat() != 7) {
            loadRedpackets(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mMallNetApi.destroy();
    }
}
