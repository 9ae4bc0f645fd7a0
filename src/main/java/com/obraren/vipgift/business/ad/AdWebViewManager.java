/*
 * Process-wide instance created lazily with double-checked locking; the context argument is never
 * read.
 */
package com.obraren.vipgift.business.ad;

import android.content.Context;

/**
 * 广告页预先建好的 WebView，进程内一份，主页面销毁时一并销毁；这个版本不预建广告页，所以没有要销毁的
 */
public class AdWebViewManager {

    private static volatile AdWebViewManager sInstance;

    public static AdWebViewManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdWebViewManager.class) {
                if (sInstance == null) {
                    sInstance = new AdWebViewManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The body is empty, so calling this during teardown has no effect.
     */
    public void destroyWebView() {
    }
}
