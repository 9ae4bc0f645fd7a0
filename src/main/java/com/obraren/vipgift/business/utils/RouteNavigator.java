/*
 * Wraps ARouter to open screens from a route string or from fixed paths with extras. For string
 * routes an empty target is ignored, a route that is not found is reported to Sensors Data as an
 * "error_collect" event in non-debug builds, and an exception shows a toast on the UI thread. That
 * toast holds the exception message in debug builds and a fixed error text otherwise. The
 * fixed-path helpers navigate without a callback.
 */
package com.obraren.vipgift.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.config.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteNavigator {

    /**
     * The route is logged before the empty check, so a null target logs as "null" in debug builds.
     */
    public static void navigation(final String target, final Context context) {
        if (DebugConfig.isDebug()) {
            Log.i("route", target + "");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so no navigation happens for either.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build(Uri.parse(target)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    // A route that matches nothing is sent to reportNavigationError after the
                    // default handling.
                    super.onLost(postcard);
                    reportNavigationError(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is posted through runInUIThread, so this path works when navigation is
            // called off the main thread.
            if (DebugConfig.isDebug()) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showSingleToast(context,e.getMessage());
                    }
                });
            } else {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showSingleToast(context,"跳转出错");
                    }
                });
            }
        }
    }

    /**
     * 跳转需要设置动画
     *
     * @param target
     * @param activity
     * @param enterAnim
     * @param exitAnim
     */
    public static void navigation(final String target, final Activity activity, int enterAnim, int exitAnim) {
        if (DebugConfig.isDebug()) {
            Log.i("route", target + "");
        }
        if (TextUtils.isEmpty(target)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(target)).withTransition(enterAnim, exitAnim).navigation(activity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportNavigationError(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast uses the application context rather than the Activity.
            final Context context = activity.getApplicationContext();
            if (DebugConfig.isDebug()) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showSingleToast(context,e.getMessage());
                    }
                });
            } else {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showSingleToast(context,"跳转出错");
                    }
                });
            }
        }
    }

    private static void reportNavigationError(Postcard postcard) {
        Uri uri = postcard.getUri();
        // Reports only in non-debug builds and only when the postcard has a URI.
        if (DebugConfig.isDebug() || uri == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$url", uri.toString());
            jsonObject.put("error_type", "路由跳转失败");
            // Event "error_collect" with "$url" set to the failed route and a fixed error_type.
            SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到二级分类界面
     *
     * @param title
     * @param categoryId
     * @param categoryLeaf
     */
    public static void navigationToSecondClassify(String title, int categoryId, int categoryLeaf,
                                                  String pathId) {
        // pathId is added only when it is non-empty; the other three extras are always sent.
        try {
            Postcard postcard = ARouter.getInstance()
                    .build("/mall_main/classify/ClassifySecondActivity")
                    .withString("title", title)
                    .withInt("categoryId", categoryId)
                    .withInt("categoryLeaf", categoryLeaf);
            if (!TextUtils.isEmpty(pathId)) {
                postcard.withString("pathId", pathId);
            }
            // No context or callback is passed; a failure is caught below and written with
            // LogUtils2.cptLog.
            postcard.navigation();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.cptLog("跳转出错" + e.getMessage());
        }
    }

    /**
     * Unlike the other methods this one has no try/catch, so any exception from ARouter reaches
     * the caller.
     */
    public static void navigationCommonWebview(String htmlUrl, String title) {
        ARouter.getInstance().build("/mall_web/CommonWebViewActivity")
                .withString("title", title)
                .withString("htmlUrl", htmlUrl)
                .navigation();
    }

}
