package com.obraren.vipgift.main.jumpconfig;

import android.app.Activity;

import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers, per day, which entrances (an SDK page by its type, or a web page by its url) the
 * user has opened, so a day's first visit of each is told apart from the later ones.
 */
public class JumpConfigManager {

    private static final JumpConfigManager INSTANCE = new JumpConfigManager();

    public static JumpConfigManager getInstance() {
        return INSTANCE;
    }

    public void refreshJumpConfigsStatusBuySdkType(String sdkType) {
        markVisited("sdk_" + sdkType);
    }

    public void refreshJumpConfigsStatusBuyUrlType(String url) {
        markVisited("url_" + url);
    }

    public boolean isVisitedToday(String key) {
        return today().equals(preference().getString("jump_config_" + key, ""));
    }

    /**
     * Shows the pop-up that leads a user to an entrance not yet opened today. The server sends
     * no such entrance to this app, so there is none to show: the caller goes on with its own
     * pop-ups.
     */
    public boolean showUserUvValueDialog(Activity activity) {
        return false;
    }

    private void markVisited(String key) {
        PreferenceUtils preference = preference();
        preference.putString("jump_config_" + key, today());
        preference.commit();
    }

    private PreferenceUtils preference() {
        return PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
