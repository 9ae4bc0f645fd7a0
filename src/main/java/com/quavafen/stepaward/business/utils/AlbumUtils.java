/*
 * Copies an image file into the system picture store, then broadcasts a media scan for the
 * original path. A null context or empty path does nothing, and a missing file is logged rather
 * than thrown.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class AlbumUtils {
    public static void addPicToAlbum(Context context, String picPath) {
        if (context == null || TextUtils.isEmpty(picPath)) {
            return;
        }
        // 把文件插入到系统图库
        try {
            // Throws FileNotFoundException when the path cannot be opened, which also skips the
            // scan broadcast below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), picPath, "xmaili", "img");
            // 通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(picPath))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
