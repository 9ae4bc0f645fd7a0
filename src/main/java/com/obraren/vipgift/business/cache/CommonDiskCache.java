/*
 * Lazily opens one shared DiskLruCache under PATH_DATA_CACHE and offers string put and get on it.
 * Both helpers go through getCommonDataDiskCache, print any exception and carry on, so callers
 * never see failures. A write is dropped, and a read returns null, when the cache could not be
 * opened.
 */
package com.obraren.vipgift.business.cache;

import android.content.Context;

import com.obraren.vipgift.base.cache.DiskLruCache;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.business.constants.PathConstants;

import java.io.File;

/**
 * 通用的文件缓存
 */

public class CommonDiskCache {
    private static DiskLruCache diskCache;

    public static DiskLruCache getCommonDataDiskCache(Context context) {
        // Locks on DiskLruCache.class to guard the lazy open; if open throws, diskCache stays null
        // and the next call tries again.
        synchronized (DiskLruCache.class) {
            if (diskCache == null) {
                try {
                    // The cache is versioned with the app version code and capped at 30 × 1024 ×
                    // 1024 = 31457280 bytes.
                    diskCache = DiskLruCache.open(new File(PathConstants.PATH_DATA_CACHE), ActivityUtils2.getAppVersionCode(context, context.getPackageName()), 30 * 1024 * 1024L, Integer.MAX_VALUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return diskCache;
    }

    /**
     * 添加通用缓存
     *
     * @param str
     * @param str1
     * @param context
     */
    public static void putStringToCommonCache(Context context, String str, String str1) {
        try {
            DiskLruCache diskCache = getCommonDataDiskCache(context);
            if (diskCache != null) {
                diskCache.put(str, str1);
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Returns null when the cache is unavailable, the key is missing, or a read fails.
     */
    public static String getStringFromCommonCache(Context context, String str) {
        try {
            DiskLruCache diskLruCache = getCommonDataDiskCache(context);
            if (diskLruCache != null) {
                DiskLruCache.StringEntry snapshot = diskLruCache.getString(str);
                if (snapshot != null) {
                    return snapshot.getString();
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        return null;
    }


}
