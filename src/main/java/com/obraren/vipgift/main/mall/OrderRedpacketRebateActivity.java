/*
 * Lists unused rebate red packets as one block of text, and on opening posts
 * OrderRedpacketRebateEvent so that any registered OrderSuccessActivity finishes. A MallNetApi
 * created in onCreate fetches the list, and onDestroy releases it.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.message.BaseMessage;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单返利红包：列出已拆得、还没用的返利红包；打开时通知下单流程不再另开下单成功页
 */
@Route(path = "/mall/OrderRedpacketRebateActivity")
public class OrderRedpacketRebateActivity extends BaseLoadingActivity {

    /**
     * 订单返利红包页已打开
     */
    public static class OrderRedpacketRebateEvent extends BaseMessage {
        public OrderRedpacketRebateEvent() {
            super(1);
        }
    }

    private MallNetApi mMallNetApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_redpacket_rebate);
        // Posted before the request starts, so the order success page closes even if the list
        // request later fails.
        EventBus.getDefault().post(new OrderRedpacketRebateEvent());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        final TextView tvList = findViewById(R.id.tv_redpacket_list);
        mMallNetApi = new MallNetApi(this);
        try {
            // Both callbacks are wrapped in runInUIThread because they set text on a view. The
            // third argument is DebugConfig.isDebug().
            mMallNetApi.getRedpacketList(response -> ThreadUtils.runInUIThread(() -> {
                // A response that arrives after the page has closed is dropped rather than written
                // into a destroyed view.
                if (isDestroy) {
                    return;
                }
                // optJSONArray gives null when the key is missing or is not an array, and the loop
                // condition treats that as zero entries.
                JSONArray redpacks = response.optJSONArray("rebateRedpacks");
                StringBuilder text = new StringBuilder();
                for (int i = 0; redpacks != null && i < redpacks.length(); i++) {
                    JSONObject redpack = redpacks.optJSONObject(i);
                    // Each entry becomes one line: values "5", "tagA" and "tagB" give "¥5  tagA
                    // tagB" plus a newline. Missing keys append empty strings.
                    text.append("¥").append(redpack.optString("receivedValue")).append("  ")
                            .append(redpack.optString("useConditionTag")).append("  ")
                            .append(redpack.optString("exipireTimeTag")).append('\n');
                }
                // Empty text means there were no entries. trim drops the newline after the last
                // entry.
                tvList.setText(text.length() == 0 ? "还没有可用的返利红包" : text.toString().trim());
            }), error -> ThreadUtils.runInUIThread(() -> tvList.setText("网络不太好，请稍后再试")), DebugConfig.isDebug());
        } catch (Exception e) {
            // If setting up the request throws, the error is only logged and the view keeps its
            // layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMallNetApi.destroy();
    }
}
