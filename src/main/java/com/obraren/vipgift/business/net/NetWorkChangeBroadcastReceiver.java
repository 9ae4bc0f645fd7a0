/*
 * Broadcast receiver that checks connectivity again on each broadcast and posts the result on the
 * default EventBus, even when the state is the same as at the last broadcast.
 */
package com.obraren.vipgift.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.business.message.NetworkEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接变化时发出 NetworkEvent：连上为 NET_WORK_AVAILABLE，断开为 NET_WORK_DISABLED
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetworkUtils.isNetworkOK(context);
        EventBus.getDefault().post(new NetworkEvent(available ? NetworkEvent.NET_WORK_AVAILABLE : NetworkEvent.NET_WORK_DISABLED));
    }
}
