package com.obraren.vipgift.main.red;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.message.BusinessEvent;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.activity.ActivityApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the user's usable rebate red packets per red-packet tab: the list each page shows
 * (TYPE_LIST) and the ones a page pops up once (TYPE_POP). Results reach the pages as RedEvents.
 */
public class RedpackManager {

    private static final String KEY_REDPACK_LIST = "rebateRedpacks";

    private static class InstanceHolder {
        private static final RedpackManager instance = new RedpackManager();
    }

    private final Map<String, List<RebateRedpacksBean>> mListDataMap = new HashMap<>();
    private final Map<String, List<RebateRedpacksBean>> mPopDataMap = new HashMap<>();
    private ActivityApi mActivityApi;

    public static RedpackManager getInstance() {
        return InstanceHolder.instance;
    }

    private ActivityApi getApi() {
        if (mActivityApi == null) {
            mActivityApi = new ActivityApi(AppHelper.getApplicationContext());
        }
        return mActivityApi;
    }

    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for the red packets the tab pops up; the answer comes as a TYPE_POP RedEvent.
     */
    public void getRebateRedpackPop(final String tabId) {
        try {
            getApi().getMyRedEnvelopeListForPop(tabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    List<RebateRedpacksBean> list = parse(response);
                    synchronized (mPopDataMap) {
                        mPopDataMap.put(tabId, list);
                    }
                    EventBus.getDefault().post(RedEvent.newPopEvent(tabId, list, null));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the tab's list from the cache when it has one, else asks the server.
     */
    public void checkRebateRedpackList(String tabId) {
        List<RebateRedpacksBean> list;
        synchronized (mListDataMap) {
            list = mListDataMap.get(tabId);
        }
        if (list != null) {
            RedEvent event = RedEvent.newListEvent(tabId, list, null);
            event.setReceiveBroadcastMode(RedEvent.RECEIVE_BROADCAST_MODE_CACHE);
            EventBus.getDefault().post(event);
        } else {
            getRebateRedpackList(tabId, null);
        }
    }

    /**
     * Asks the server for the tab's usable red packets; the answer comes as a TYPE_LIST RedEvent
     * carrying tag, so a page can tell its own request apart.
     */
    public void getRebateRedpackList(final String tabId, final Object tag) {
        try {
            getApi().getMyRedEnvelopeList(tabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    List<RebateRedpacksBean> list = parse(response);
                    synchronized (mListDataMap) {
                        mListDataMap.put(tabId, list);
                    }
                    EventBus.getDefault().post(RedEvent.newListEvent(tabId, list, tag));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while pop data for the tab is held and not empty.
     */
    public boolean getPopDataByTabId(String tabId) {
        synchronized (mPopDataMap) {
            List<RebateRedpacksBean> list = mPopDataMap.get(tabId);
            return list != null && !list.isEmpty();
        }
    }

    public void removePopDataByTabId(String tabId) {
        synchronized (mPopDataMap) {
            mPopDataMap.remove(tabId);
        }
    }

    public void removeListDataByTabId(String tabId) {
        synchronized (mListDataMap) {
            mListDataMap.remove(tabId);
        }
    }

    /**
     * Adds the red packets offered and the one used to an order's statistics.
     */
    public void addUseRedpackToJson(JSONObject obj, List<RebateRedpacksBean> allRedpacks, RebateRedpacksBean useRedpack) {
        if (obj == null) {
            return;
        }
        try {
            obj.put("sc_all_redpacks", allRedpacks == null ? "" : JSON.toJSONString(allRedpacks));
            obj.put("sc_use_redpack", useRedpack == null ? "" : JSON.toJSONString(useRedpack));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the number of usable red packets of the tab to a flow statistics event.
     */
    public void addFlowSersorData(JSONObject obj, String tabId) {
        if (obj == null) {
            return;
        }
        int count;
        synchronized (mListDataMap) {
            List<RebateRedpacksBean> list = mListDataMap.get(tabId);
            count = list == null ? 0 : list.size();
        }
        try {
            obj.put("redpack_count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Another user's red packets are not this user's: on login or logout every page reloads.
     */
    @Subscribe
    public void handleLoginEvent(AccountMessage message) {
        if (message == null) {
            return;
        }
        int what = message.getWhat();
        if (what == AccountMessage.WHAT_GET_LOGIN_SUCCESS || what == AccountMessage.WHAT_GET_LOGIN_LOGIN_OUT_SUCCESS) {
            clearAndNotify();
        }
    }

    /**
     * A business push (e.g. a new red packet handed out) makes the held lists stale.
     */
    @Subscribe
    public void handlePushEvent(BusinessEvent event) {
        if (event != null && event.getWhat() == BusinessEvent.WHAT_HANDLE_BUSINESS_DATA) {
            clearAndNotify();
        }
    }

    private void clearAndNotify() {
        List<String> tabIds;
        synchronized (mListDataMap) {
            tabIds = new ArrayList<>(mListDataMap.keySet());
            mListDataMap.clear();
        }
        synchronized (mPopDataMap) {
            mPopDataMap.clear();
        }
        for (String tabId : tabIds) {
            RedEvent event = RedEvent.newListEvent(tabId, null, null);
            event.setReceiveBroadcastMode(RedEvent.RECEIVE_BROADCAST_MODE_NEED_UPDATE);
            EventBus.getDefault().post(event);
        }
    }

    private static List<RebateRedpacksBean> parse(JSONObject response) {
        String data = response == null ? null : response.optString(KEY_REDPACK_LIST);
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        List<RebateRedpacksBean> list = JSON.parseArray(data, RebateRedpacksBean.class);
        return list == null ? new ArrayList<RebateRedpacksBean>() : list;
    }
}
