/*
 * Process-wide singleton that keeps the count of unopened order red packets. When the count
 * changes, it posts a MallEvent on the default EventBus. Only one list request runs at a time, and
 * a call made while one is in flight is dropped, not queued.
 */
package com.obraren.vipgift.main.mall.redpacket;

import android.content.Context;

import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 订单红包：记下待拆的订单红包数；数目变化（或强制刷新）时发 MallEvent 7，各页据此刷新领红包按钮
 */
public class MallRedpacketManager {

    private static final MallRedpacketManager INSTANCE = new MallRedpacketManager();

    private int mUnopenedCount;
    /**
     * Cleared on success, on error and on a thrown exception, so a later call can load again.
     */
    private boolean mLoading;

    private MallRedpacketManager() {
    }

    public static MallRedpacketManager getInstance() {
        return INSTANCE;
    }

    public int getUnopenedCount() {
        return mUnopenedCount;
    }

    /**
     * @param force     数目没变也通知
     * @param showError 失败时是否保留旧数目之外再通知（失败只在需要时通知）
     */
    public void loadRedpacketList(Context context, boolean force, boolean showError) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        final MallNetApi api = new MallNetApi(context);
        try {
            api.getRedpacketList(response -> {
                mLoading = false;
                JSONArray orders = response.optJSONArray("orders");
                // A missing orders array counts as 0. E.g. with 2 stored and 3 returned, the count
                // becomes 3 and an event goes out. With 2 returned and force false, nothing is
                // sent.
                int count = orders == null ? 0 : orders.length();
                boolean changed = count != mUnopenedCount;
                mUnopenedCount = count;
                if (changed || force) {
                    EventBus.getDefault().post(new MallEvent(7));
                }
            }, error -> {
                mLoading = false;
                if (showError) {
                    EventBus.getDefault().post(new MallEvent(7));
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            mLoading = false;
            e.printStackTrace();
        }
    }
}
