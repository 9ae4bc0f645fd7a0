/*
 * A debug-only key/value store kept in a properties file on external storage. Writes create the
 * folder and file when needed, then rewrite the whole file with the new value merged in. Reads
 * fall back to the given default. In non-debug builds, or without the matching storage permission,
 * writes do nothing and reads return the default. A single shared instance is used, and its public
 * methods are synchronized so reads and writes from this process do not interleave.
 */
package com.obraren.vipgift.business.utils;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PathConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesFileHelper {

    private static volatile PropertiesFileHelper INSTANCE;

    private PropertiesFileHelper() {
    }

    /**
     * Double-checked locking; volatile ensures other threads see a fully built instance.
     */
    public static PropertiesFileHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (PropertiesFileHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PropertiesFileHelper();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void writeProperties(String key, String value) {
        if (!DebugConfig.isDebug()) {
            return;
        }
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // mkdir creates only the last path level, and its result is not checked.
        File file = new File(PathConstants.PATH_MAIN);
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(PathConstants.PATH_COMMON_USE_TEST_FILE);
        // The file must exist before writeProperty opens it for reading; otherwise
        // FileNotFoundException is caught there and nothing is written.
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(PathConstants.PATH_COMMON_USE_TEST_FILE, key, value);
    }

    /**
     * Order matters: the file is fully loaded before FileOutputStream truncates it, so existing
     * keys survive; opening the output first would wipe them.
     */
    private void writeProperty(String fileName, String key, String value) {
        if (!DebugConfig.isDebug()) {
            return;
        }
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            inputStream = new FileInputStream(fileName);
            properties.load(inputStream);
            output = new FileOutputStream(fileName);
            properties.setProperty(key, value);
            // store rewrites every key, with a header naming the updated key.
            properties.store(output, "Update '" + key + "' value");
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defValue in non-debug builds, without read permission, when the file or key is
     * missing, or on any exception while loading.
     */
    public synchronized String getProperties(String key, String defValue) {
        if (!DebugConfig.isDebug()) {
            return defValue;
        }
        if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return defValue;
        }
        Properties properties = new Properties();
        try (FileInputStream fileInputStream = new FileInputStream(PathConstants.PATH_COMMON_USE_TEST_FILE)) {
            properties.load(fileInputStream);
            return properties.getProperty(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }
}
