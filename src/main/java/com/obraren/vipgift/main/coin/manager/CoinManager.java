package com.obraren.vipgift.main.coin.manager;

import android.content.Context;

import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.activity.ActivityApi;

/**
 * Keeps the new user's coin offer up to date: asks the activity server (funid 50150) and stores
 * the count and whether the offer may be closed in AppSettings, which tells its listeners.
 */
public class CoinManager {

    private static volatile CoinManager sInstance;

    private final ActivityApi mActivityApi;

    private CoinManager(Context context) {
        mActivityApi = new ActivityApi(context.getApplicationContext());
    }

    public static CoinManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CoinManager.class) {
                if (sInstance == null) {
                    sInstance = new CoinManager(context);
                }
            }
        }
        return sInstance;
    }

    public void checkCoinStatus() {
        mActivityApi.getNewUserGold(response -> AppSettings.getInstance().setNewUserGoldCount(
                response.optInt("goldCount", 0), response.optBoolean("canClose", true)), null);
    }
}
