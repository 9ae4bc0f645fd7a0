/*
 * A process-wide singleton that fetches a tab's layer modules from the page API. It also persists
 * the pop-up module and icon list for each tab in the default preferences. loadTabDataForNet
 * throttles each tab using in-memory elapsed-time stamps, shared across threads under a lock. It
 * stores nothing itself; saving goes only through the save methods, which callers use after
 * picking modules from the response.
 */
package com.obraren.vipgift.business.layer;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseLongArray;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.ServiceNames;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.layer.bean.LayerModuleBean;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.RequestQueues;
import com.obraren.vipgift.business.utils.PreferenceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面浮层（弹窗、标题栏图标）的数据：按标签页从页面接口（30001）取浮层模块，弹窗数据和图标列表按标签页存下。
 * 同一标签页两次请求至少间隔 {@link #REQUEST_INTERVAL} 毫秒，未到时间时回调 onTimeNotArrived，由页面用存下的数据。
 */
public class CommonLayerManager {

    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private static final long REQUEST_INTERVAL = 10 * 60 * 1000;
    private static final String KEY_LAYER_DIALOG = "common_layer_dialog_";
    private static final String KEY_ICON_LAYER = "common_layer_icon_";

    private static volatile CommonLayerManager sInstance;

    private final Context context;
    private final PreferenceUtils preference;
    /**
     * Keyed by tab id and kept only in memory, so throttling starts over with each process.
     */
    private final SparseLongArray lastRequestTimes = new SparseLongArray();

    private CommonLayerManager(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        preference = PreferenceUtils.getDefaultSharedPreference(this.context);
    }

    public static CommonLayerManager getInstance(Context context) {
        // Double-checked locking on a volatile field. Only the first caller's context is ever
        // used.
        if (sInstance == null) {
            synchronized (CommonLayerManager.class) {
                if (sInstance == null) {
                    sInstance = new CommonLayerManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 取该标签页的浮层模块；回调在请求线程上（非主线程）
     */
    public void loadTabDataForNet(int tabId, LayerDataCallback callback) {
        // elapsedRealtime is used so that wall-clock changes cannot shorten or stretch the
        // interval.
        long now = SystemClock.elapsedRealtime();
        synchronized (lastRequestTimes) {
            // -1 marks a tab that has never been requested. For example, a request at 100000 ms
            // blocks that tab until 700000 ms.
            long last = lastRequestTimes.get(tabId, -1);
            if (last >= 0 && now - last < REQUEST_INTERVAL) {
                // Unlike onResponse, this callback runs on the caller's thread while the lock is
                // held.
                callback.onTimeNotArrived();
                return;
            }
            // The time is recorded before the request is sent, so a second call made while the
            // first is still in flight is throttled too.
            lastRequestTimes.put(tabId, now);
        }
        try {
            boolean isTest = DebugConfig.isDebug();
            String url = ApiRequestHelper.getUrl(LayerConstants.FunIds.FUNID_COVER_LAYER_PAGE, ServiceNames.VIPGIFT_SERVICE_MAll, isTest);
            JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
            requestData.put("tabId", tabId);
            ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isTest), response -> {
                // A null parse result becomes an empty list, so onResponse never receives null.
                List<LayerModuleBean> modules = JSON.parseArray(response.optString("moduleList"), LayerModuleBean.class);
                callback.onResponse(modules != null ? modules : new ArrayList<>());
            }, error -> {
                // 失败时下次进入可以马上重试
                synchronized (lastRequestTimes) {
                    lastRequestTimes.delete(tabId);
                }
            });
            RequestQueues.getRequeQueueRespondInAsyn(context).add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存下该标签页的弹窗模块（type 16），由 {@link CommonCoverLayerDialog} 显示
     */
    public void saveLayerDataDialog(int tabId, LayerModuleBean bean) {
        // Stored as JSON under a per-tab key; for example, tab 3 uses common_layer_dialog_3,
        // overwriting any earlier module.
        preference.putString(KEY_LAYER_DIALOG + tabId, JSON.toJSONString(bean));
        preference.commit();
    }

    public LayerModuleBean getLayerDataDialog(int tabId) {
        String json = preference.getString(KEY_LAYER_DIALOG + tabId, null);
        // Missing or empty data reads back as null, which makes the pop-up dialog show nothing.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, LayerModuleBean.class);
    }

    /**
     * 存下该标签页的图标列表（LayerItemBean 数组的 JSON）
     */
    public void saveIconLayerList(int tabId, String json) {
        // The JSON is stored without any check; malformed data only surfaces when getIconLayerList
        // parses it.
        preference.putString(KEY_ICON_LAYER + tabId, json);
        preference.commit();
    }

    /**
     * @return 存下的图标列表，没有时为空列表
     */
    public List<LayerItemBean> getIconLayerList(int tabId) {
        String json = preference.getString(KEY_ICON_LAYER + tabId, null);
        List<LayerItemBean> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, LayerItemBean.class);
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Neither method is called when the request fails or cannot be built.
     */
    public interface LayerDataCallback {
        void onResponse(List<LayerModuleBean> moduleBeanList);

        void onTimeNotArrived();
    }
}
