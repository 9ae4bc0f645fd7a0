package com.obraren.vipgift.main.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notices at start that the app was upgraded since the last start: keeps the version it last ran
 * and reports the step from the old version to the new one once.
 */
public class UpgradeChecker {

    static final String KEY_LAST_VERSION_CODE = "upgrade_last_version_code";

    private final Context mContext;

    public UpgradeChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    public void startCheck() {
        long current;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            current = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(mContext);
        long last = preference.getLong(KEY_LAST_VERSION_CODE, -1);
        if (last == current) {
            return;
        }
        preference.putLong(KEY_LAST_VERSION_CODE, current);
        preference.commit();
        // The first start after install has no earlier version to report.
        if (last < 0) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("from_version_code", last);
            data.put("to_version_code", current);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("app_upgrade", data);
    }
}
