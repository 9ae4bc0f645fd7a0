/*
 * Wraps one of two private preference files with one editor per instance. Reads go straight to the
 * file, while puts wait in the editor until commit writes them all at once.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences with batched writes: put* collects, commit writes. The default file holds settings,
 * the private one holds cached server data.
 */
public class CachePreference {

    private static final String DEFAULT_NAME = "step_cache_default";
    private static final String PRIVATE_NAME = "step_cache_private";

    private final SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor;

    private CachePreference(Context context, String name) {
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // Each factory call makes a new instance with its own editor, so another instance's commit
        // does not write this one's puts.
        mEditor = mPreferences.edit();
    }

    public static CachePreference getDefaultSharedPreference(Context context) {
        return new CachePreference(context, DEFAULT_NAME);
    }

    public static CachePreference getCachePrivatePreference(Context context) {
        return new CachePreference(context, PRIVATE_NAME);
    }

    /**
     * Reads do not see this instance's uncommitted puts.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value);
    }

    /**
     * Writes synchronously and returns false if the write failed.
     */
    public boolean commit() {
        return mEditor.commit();
    }
}
