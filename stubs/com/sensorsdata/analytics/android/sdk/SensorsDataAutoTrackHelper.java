// Stand-in for the Sensors Analytics SDK's auto-track hooks: accepts the calls and records nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackTabHost(String tabName) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }
}
