// Stand-in for the Sensors Analytics SDK's annotation SensorsDataIgnoreTrackAppViewScreen (a marker for its auto-track plugin).
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataIgnoreTrackAppViewScreen {
}
