/*
 * Builds the app's file and directory paths under the external storage root. Each path is
 * concatenated once, when the interface is first initialized.
 */
package com.obraren.vipgift.business.constants;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径 常量
 */
public interface PathConstants {

    /**
     * Read a single time; a later change of the external storage path is not reflected in any of
     * the paths below.
     */
    String SDCARD = Environment.getExternalStorageDirectory().getPath();

    String PATH_MAIN = SDCARD + File.separator + "vipgift";

    String PATH_DATA_CACHE = PATH_MAIN +File.separator+ "data_cache";

    String PATH_IMAGE_CACHE = PATH_MAIN +File.separator+ "images_cache";

    String PATH_IMAGE_SCAN = PATH_MAIN + File.separator + "images_scan";

    String PATH_CAMERA_IMAGE = PATH_MAIN + File.separator + "images_camera";

    String PATH_LOG = PATH_MAIN +File.separator+ "debug_log.txt";

    String PATH_FILE_DOWNLOAD = PATH_MAIN + File.separator + "downloads";

    /**
     * Initializing this interface evaluates this line, which pulls in AppConfig and its
     * ServiceLocator lookups. With PRODUCT_ID "123", the path ends in
     * /vipgift/123_http_address.txt.
     */
    String PATH_ADDRESS_TEST_FILE = PATH_MAIN + File.separator + AppConfig.PRODUCT_ID + "_http_address.txt";

    String PATH_COMMON_USE_TEST_FILE = PATH_MAIN + File.separator + AppConfig.PRODUCT_ID + "_common_use.txt";

    //开红包文件路径
    String OPEN_REPACKET_FILE = PATH_MAIN + File.separator + "net.txt";
}
