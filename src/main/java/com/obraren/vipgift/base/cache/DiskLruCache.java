package com.obraren.vipgift.base.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 按字符串存取的磁盘 LRU 缓存，存储交给 Glide 的 DiskLruCache；任意字符串的键先转成 MD5 作为文件名。
 * 超过总大小时淘汰最久未用的条目
 */
public class DiskLruCache {

    private final com.bumptech.glide.disklrucache.DiskLruCache mCache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        mCache = cache;
    }

    /**
     * @param appVersion   版本变化时清空旧缓存
     * @param maxSize      总大小上限（字节）
     * @param maxFileCount 条目数上限（调用方不限条目数，只按大小淘汰）
     */
    public static DiskLruCache open(File directory, int appVersion, long maxSize, int maxFileCount) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, 1, maxSize));
    }

    public void put(String key, String value) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = mCache.edit(toFileKey(key));
        if (editor == null) {
            return;
        }
        try {
            editor.set(0, value);
            editor.commit();
        } finally {
            editor.abortUnlessCommitted();
        }
    }

    /**
     * @return 没有该键时为 null
     */
    public StringEntry getString(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = mCache.get(toFileKey(key));
        return value == null ? null : new StringEntry(value.getString(0));
    }

    private static String toFileKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 一条缓存的内容
     */
    public static class StringEntry {
        private final String string;

        StringEntry(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
