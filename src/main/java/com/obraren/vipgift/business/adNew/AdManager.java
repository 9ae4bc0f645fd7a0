/*
 * Fetches splash ads, picks a usable one, reports its exposure and click tracking URLs, and
 * carries out the click. One lazily created instance holds the application context, a
 * TaskCenterApi and a Volley queue shared by every request. getSplashData tracks a Sensors event
 * and asks for SPLASH ads, and checkSplashValid picks an item from the result. performClick
 * reports the click, then opens a deep link or webview, or starts a download. When the DSP mark is
 * KDXF, touch coordinates are written into the click and jump URLs.
 */
package com.obraren.vipgift.business.adNew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.ad.request.AdClickRequest;
import com.obraren.vipgift.business.adNew.bean.NewAdInfo;
import com.obraren.vipgift.business.adNew.constants.AdConstants;
import com.obraren.vipgift.business.download.AppDownloader;
import com.obraren.vipgift.business.net.RequestQueues;
import com.obraren.vipgift.business.net.TaskCenterApi;
import com.obraren.vipgift.business.statistics.StatisticsManager;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.RouteNavigator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Placeholders replaced in URLs; their order matches the down X, down Y, up X, up Y values
     * passed to TextUtils.replace.
     */
    private static final String[] clickPointKeys = {"IT_CLK_PNT_DOWN_X", "IT_CLK_PNT_DOWN_Y", "IT_CLK_PNT_UP_X", "IT_CLK_PNT_UP_Y"};
    private Context                     context;
    private TaskCenterApi adApi;
    private RequestQueue              requestQueue;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AdManager instance;

    /**
     * Double-checked lazy singleton: only the context from the first call is used, and later
     * contexts are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    private AdManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        adApi = new TaskCenterApi(this.context);
        requestQueue = RequestQueues.getRequeQueueRespondInAsyn(context);
    }

    /**
     * 获取是否为广告渠道
     */
    public void isAdChannel(boolean isSyncToServer, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener){
        // An exception thrown while building the request is printed and swallowed, and in that
        // case neither listener is called.
        try {
            adApi.isAdChannel(isSyncToServer,listener,errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取启动页广告
     */
    public void getSplashData(Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        try {
            try {
                // Tracks the request before the network call; a JSON failure only skips the
                // tracking, and the ad request is still sent.
                JSONObject sensorsData = new JSONObject();
                sensorsData.put("$title", "启动页");
                sensorsData.put("ad_request_position", "启动页");
                SensorsDataAPI.sharedInstance().track("ad_request", sensorsData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adApi.getAdData(AdConstants.AdPosition.SPLASH,  listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断开屏广告数据有效性
     *
     * @return
     */
    public NewAdInfo checkSplashValid(List<NewAdInfo> adInfos) {
        // Null or empty input yields null, which callers read as no usable splash ad.
        if (adInfos == null || adInfos.size() <= 0) {
            return null;
        }
        // The first item in list order whose adtype is REDIRECT or DOWNLOAD wins, and items with
        // empty or other types are skipped; for types [empty, "download", "redirect"] the second
        // item is returned.
        for (NewAdInfo info : adInfos) {
            if (!TextUtils.isEmpty(info.getAdtype())) {
                //跳转和下载类型均视为有效
                if (info.getAdtype().equals(AdConstants.AdActionType.REDIRECT) || info.getAdtype().equals(AdConstants.AdActionType.DOWNLOAD)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 曝光上传统计
     * @param adInfo
     */
    public void uploadExposureStatics(NewAdInfo adInfo) {
        // Each impression URL is queued as a fire-and-forget request, and null arrays are skipped;
        // adInfo itself must be non-null.
        if (adInfo.getImpr_url() != null) {
            for (String url : adInfo.getImpr_url()) {
                sendClickRequest(url);
            }
        }
        if (adInfo.getSensors_ad_show_url() != null) {
            for (String sensors_ad_show_url : adInfo.getSensors_ad_show_url()) {
                StatisticsManager.getInstance(context).doSensorStatistics(sensors_ad_show_url);
            }
        }
    }

    /**
     * 点击上传统计
     *
     * @param adInfo
     * @param downX
     * @param downY
     * @param x2
     * @param y2
     */
    public void uploadClickStatics(NewAdInfo adInfo, int downX, int downY, int x2, int y2) {

        if (adInfo.getClick_url() != null) {
            // Computed once per call; only then are placeholders replaced, so a URL with
            // "dx=IT_CLK_PNT_DOWN_X" and downX 120 becomes "dx=120".
            boolean isKdxf = !TextUtils.isEmpty(adInfo.getDsp_ad_mark()) && adInfo.getDsp_ad_mark().equals(AdConstants.DspMark.KDXF);
            String[] urls = adInfo.getClick_url();
            for (String url : urls) {
                if (isKdxf) {
                    url = TextUtils.replace(url, clickPointKeys, new CharSequence[]{String.valueOf(downX), String.valueOf(downY), String.valueOf(x2), String.valueOf(y2)}).toString();
                }
                sendClickRequest(url);
            }
        }
        if (adInfo.getSensors_ad_click_url() != null) {
            for (String sensors_ad_click_url : adInfo.getSensors_ad_click_url()) {
                StatisticsManager.getInstance(context).doSensorStatistics(sensors_ad_click_url);
            }
        }
    }

    /**
     * 上报统计链接
     * @param url
     */
    private void sendClickRequest(final String url) {
        // The response body is only logged and errors are ignored, so there is no retry here.
        requestQueue.add(new AdClickRequest(context, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils2.json(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * 开屏广告点击响应
     *
     * @param applicationContext
     * @param adInfo
     * @param downX
     * @param downY
     * @param x2
     * @param y2
     */
    public void performClick(Context applicationContext, NewAdInfo adInfo, int downX, int downY, int x2, int y2) {
        // Click statistics are sent before any navigation, whichever branch follows.
        uploadClickStatics(adInfo, downX, downY, x2, y2);
        // adtype must be non-null for the String switch, which checkSplashValid guarantees; other
        // types get only the click report.
        switch (adInfo.getAdtype()) {
            case AdConstants.AdActionType.REDIRECT:
                String jumpUrl = tranJumpUrl(adInfo, downX, downY, x2, y2);
                // The deep link is tried first; NEW_TASK is needed because the start goes through
                // the application context, and when no activity resolves the link, the webview
                // opens jumpUrl instead.
                if (!TextUtils.isEmpty(adInfo.getDeep_link())) {
                    Intent scheme = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getDeep_link()));
                    scheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    scheme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (canResolveIntent(context, scheme)) {
                        context.startActivity(scheme);
                    } else {
                        RouteNavigator.navigationCommonWebview(jumpUrl, adInfo.getTitle());
                    }
                    return;
                } else {
                    RouteNavigator.navigationCommonWebview(jumpUrl, adInfo.getTitle());
                    return;
                }
            case AdConstants.AdActionType.DOWNLOAD:
                String mDownloadUrl = adInfo.getJump_url();
                if (ActivityUtils2.isAppInstall(context, "")) {
                    ToastUtils2.makeText(applicationContext, "已安装", Toast.LENGTH_SHORT).show();
                } else {
                    // Starts a download of jump_url and tells the user to check the notification
                    // bar.
                    AppDownloader.getInstance(context).startDowaload("", mDownloadUrl, "", false);
                    ToastUtils2.makeText(applicationContext, "正在下载中，请查看通知栏", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Static so the jump URL can be built without an instance; it applies the same KDXF
     * substitution as click URLs, and otherwise returns jump_url unchanged.
     */
    public static String tranJumpUrl(NewAdInfo adInfo, int downX, int downY, int x2, int y2) {
        if (!TextUtils.isEmpty(adInfo.getDsp_ad_mark()) && adInfo.getDsp_ad_mark().equals(AdConstants.DspMark.KDXF)) {
            return TextUtils.replace(adInfo.getJump_url(), clickPointKeys, new CharSequence[]{String.valueOf(downX), String.valueOf(downY), String.valueOf(x2), String.valueOf(y2)}).toString();
        }
        return adInfo.getJump_url();
    }


    /**
     * 判断是否有Activity能处理该intent，解析出现空指针时返回false
     *
     * @param context
     * @param intent
     * @return
     */
    private boolean canResolveIntent(Context context, @NonNull Intent intent) {
        // True only if PackageManager lists at least one matching activity; a NullPointerException
        // during the query yields false.
        boolean canResolve = true;
        try {
            canResolve = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
        return canResolve;
    }
}
