/*
 * Wraps the system DownloadManager. Each instance keeps only the application context, and
 * startDowaload turns one URL into one enqueued request. It returns the system's download id,
 * which the caller can later use to query or remove that download.
 */
package com.obraren.vipgift.business.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * 下载安装包：交给系统 DownloadManager，进度与完成显示在通知栏
 */
public class AppDownloader {

    private final Context mContext;

    private AppDownloader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AppDownloader getInstance(Context context) {
        // Holds no state but the application context, so each caller gets its own.
        return new AppDownloader(context);
    }

    /**
     * @param name        通知栏标题与文件名，空时取地址里的文件名
     * @param url         下载地址
     * @param description 通知栏描述，可空
     * @param wifiOnly    只在 WiFi 下下载
     * @return DownloadManager 的下载 id
     */
    public long startDowaload(String name, String url, String description, boolean wifiOnly) {
        // The name is guessed from the URL using the APK MIME type; for example, a URL ending in
        // /app-release.apk gives app-release.apk. This name serves as the saved file name and also
        // as the title when none is given.
        String fileName = URLUtil.guessFileName(url, null, "application/vnd.android.package-archive");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(TextUtils.isEmpty(name) ? fileName : name);
        if (!TextUtils.isEmpty(description)) {
            request.setDescription(description);
        }
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saving to the app's own external files directory needs no storage permission.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        if (wifiOnly) {
            // Without this call, the request may use any network type.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the transfer itself runs inside the system service, not in this
        // object.
        return manager.enqueue(request);
    }
}
