/*
 * Sends events to Sensors Analytics. Every event gets an is_login flag taken from the static state
 * that setLogin last wrote. Clicks are packed into a property object and go out through
 * trackEvent.
 */
package com.quavafen.stepaward.business.analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's events, sent through Sensors Analytics with the user's login state.
 */
public class AnalyticsTracker {

    private static boolean sIsLogin;

    public static void setLogin(boolean isLogin) {
        sIsLogin = isLogin;
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // A caller's object is changed in place and gains is_login; a null one is replaced by a
        // new, empty object.
        JSONObject event = properties == null ? new JSONObject() : properties;
        try {
            event.put("is_login", sIsLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(eventName, event);
    }

    /**
     * A click on a page's element.
     */
    public static void trackAPPClicked(String pageName, String elementName) {
        JSONObject properties = new JSONObject();
        try {
            // The page name goes under ck_module and the element name under contentid.
            properties.put("ck_module", pageName);
            properties.put("contentid", elementName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent("AppClick", properties);
    }
}
