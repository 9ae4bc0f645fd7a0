/*
 * Makes sure a file exists at a path by creating any missing parent directories and an empty file,
 * and reports whether the file is there afterwards.
 */
package com.obraren.vipgift.base.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 建好路径上缺的目录和空文件（已存在时不动）
     *
     * @return 文件是否存在
     */
    public static boolean createNewFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // An existing directory at the path also counts as present.
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
