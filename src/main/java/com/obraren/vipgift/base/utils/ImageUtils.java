/*
 * Resolves an image Uri to a filesystem path, and decodes image files into bitmaps scaled down by
 * power-of-two sampling.
 */
package com.obraren.vipgift.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 图片地址（file 或媒体库的 content 地址）对应的文件路径，查不到时为 null
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are looked up through the content resolver's DATA column.
        // try-with-resources closes the cursor, and a missing column (getColumnIndexOrThrow) or a
        // failed query ends in null.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读入图片文件并按 2 的幂缩小，使宽高都不超过 maxWidth × maxHeight；读不出时为 null
     */
    public static Bitmap resizeBitmapFile0(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; they are
        // not positive when the file is not a decodable image.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size until both scaled sides fit. A 4000×3000 file with limits
        // 1080×1920 goes 1→2→4, since 4000/4 = 1000 ≤ 1080 and 3000/4 = 750 ≤ 1920.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
