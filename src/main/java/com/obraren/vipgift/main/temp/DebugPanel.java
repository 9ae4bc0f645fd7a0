/*
 * Opens the debug tools panel for an activity. It first requests common config 2301 under key
 * "route_version" and shows a toast asking for a newer debug build when the returned "data" is
 * positive. It then builds debug models from several providers, appends them to the debug tools
 * panel in a fixed order and shows it. Errors from the config request are ignored.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.json.JSONObject;

public class DebugPanel {

    public static void newInstance(Activity activity) {
        // Anything thrown while starting the config request is printed and swallowed, so the panel
        // still opens.
        try {
            new MallNetApi(activity).getCommonConfig(2301, "route_version", response -> {
                showOutdatedRouteTip(activity, response);
            }, error -> {
                onRouteConfigError(error);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugModel debugModelB = DebugModelProviderB.createDebugModel(activity);
        DebugModel debugModelG = DebugModelProviderG.createDebugModel(activity);
        DebugModel debugModelC = DebugModelProviderC.createDebugModel(activity);
        DebugModel debugModelCommon = DebugMenuBuilder.getDebugModel(activity);
        DebugModel debugModelF = DebugModelProviderF.createDebugModel(activity);
        DebugModel createRoute = new DebugCreateRoute().getDebugModel(activity);
        // The common model is built fourth but appended fifth, after model F.
        com.obraren.debugtools.DebugTools.with(AppHelper.getApplicationContext())
                .appendDebugModel(debugModelB)
                .appendDebugModel(debugModelG)
                .appendDebugModel(debugModelC)
                .appendDebugModel(debugModelF)
                .appendDebugModel(debugModelCommon)
                .appendDebugModel(createRoute)
                .show();
    }

    private static void onRouteConfigError(VolleyError error) {
    }

    private static void showOutdatedRouteTip(Activity activity, JSONObject response) {
        // optInt falls back to 0 when "data" is missing or not numeric, so no tip is shown; any
        // value above 0 shows it.
        int code = response.optInt("data", 0);
        if (code > 0) {
            ToastUtils2.showSingleToast(activity, "当前路由配置版本过低，请升级最新debug包");
        }
    }
}
