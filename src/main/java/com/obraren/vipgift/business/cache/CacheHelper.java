/*
 * String cache in a private preference file, with a per-key "|isError" flag that guards entries
 * which may be half written. saveCache writes the data with the flag set to true, then clears the
 * flag on a worker thread two seconds later. Readers that find the flag still true, or missing,
 * wipe the entry and return nothing. getCommonCache also reads a save timestamp to decide whether
 * to show loading and whether to hit the network. init should run early, or getPreference falls
 * back to the ServiceLocator context.
 */
package com.obraren.vipgift.business.cache;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.CacheBean;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;

/**
 * Description：缓存辅助类
 */
public class CacheHelper {

    private static PreferenceUtils preference;

    public static void init(Context context) {
        preference = PreferenceUtils.getCachePrivatePreference(context.getApplicationContext());
    }

    public static CacheBean getCommonCache(final String key, String cacheTimeKey) {
        CacheBean cacheBean = new CacheBean();
        String oldData = getPreference().getString(key, "");
        // -1 means no timestamp was saved, and such an entry is always treated as stale.
        long cacheTime = getPreference().getLong(cacheTimeKey, -1);
        //如果发生了错误，则移除该缓存，并且不能拿到
        boolean isError = getPreference().getBoolean(key + "|isError", true);
        if (!TextUtils.isEmpty(oldData) && isError) {
            getPreference().putString(key, "");
            getPreference().commit();
            oldData = null;
        }
        if (!TextUtils.isEmpty(oldData)) {
            cacheBean.setData(oldData);
            cacheBean.setUseCacheData(true);
            //如果不超过六分钟则不请求网络，并且显示loading
            if (cacheTime == -1 || (System.currentTimeMillis() - cacheTime) >= 6 * 60 * 1000) {
                cacheBean.setLoadNetworkData(true);
                cacheBean.setShowLoading(false);
                LogUtils2.cptLog("==========================拿缓存接着再请求网络" + key);
            } else {
                cacheBean.setLoadNetworkData(false);
                cacheBean.setShowLoading(true);
                LogUtils2.cptLog("==========================拿缓存不请求网络" + key);
            }
        } else {
            //请求网络，并且显示loading，不使用缓存
            cacheBean.setShowLoading(true);
            cacheBean.setLoadNetworkData(true);
            cacheBean.setUseCacheData(false);
            LogUtils2.cptLog("==========================请求网络" + key);
        }
        return cacheBean;
    }

    private static PreferenceUtils getPreference() {
        if (preference == null) {
            preference = PreferenceUtils.getCachePrivatePreference(ServiceLocator.getInstance().getAllProvider().getApplicationContext());
        }
        return preference;
    }

    /**
     * 保存缓存
     *
     * @param key
     * @param data
     */
    public static void saveCache(final String key, String cacheTimeKey, String data) {
        //存数据
        getPreference().putString(key, data);
        //存数据的时间
        getPreference().putLong(cacheTimeKey, System.currentTimeMillis());
        //存是否有错误的key
        getPreference().putBoolean(key + "|isError", true);
        getPreference().commit();
        // If the process dies within these 2 seconds, the flag stays true and the next read
        // discards the entry.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                getPreference().putBoolean(key + "|isError", false);
                getPreference().commit();
            }
        }, 2 * 1000);
    }

    /**
     * 保存缓存
     *
     * @param key
     * @param data
     */
    public static void saveCache(final String key, String data) {
        //存数据
        getPreference().putString(key, data);
        //存是否有错误的key
        getPreference().putBoolean(key + "|isError", true);
        getPreference().commit();
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                getPreference().putBoolean(key + "|isError", false);
                getPreference().commit();
            }
        }, 2 * 1000);
    }


    /**
     * Returns "" when the key was never stored, null when a flagged entry was wiped, and the data
     * otherwise.
     */
    public static String getCache(String key) {
        String oldData = getPreference().getString(key, "");
        boolean isError = getPreference().getBoolean(key + "|isError", true);
        if (!TextUtils.isEmpty(oldData) && isError) {
            getPreference().putString(key, "");
            getPreference().commit();
            oldData = null;
        }
        return oldData;
    }

    public static void clear() {
        getPreference().clear();
    }

}
