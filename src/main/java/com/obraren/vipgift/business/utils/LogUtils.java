/*
 * Logging wrappers around android.util.Log that print only when DebugConfig.isDebug() is true; in
 * other builds every call does nothing. Message parts are turned into text with String.valueOf and
 * joined with a space. Overloads without a tag use the tag "LogUtils". The logLevel field is never
 * read by these methods.
 */
package com.obraren.vipgift.business.utils;

import android.util.Log;

import com.obraren.vipgift.business.config.DebugConfig;

public class LogUtils {

    private static final String SEPARATOR = " ";
    private static final String TAG = "LogUtils";

    /**
     * Returns the LogLevel names in declaration order, from "OFF" to "VERBOSE".
     */
    public static String[] getStringValues() {
        LogLevel values[] = LogLevel.values();
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = values[i].toString();
        }
        return strings;
    }

    public static enum LogLevel {
        OFF, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    private static LogLevel logLevel = LogLevel.INFO;

    /**
     * Each value is followed by a space, and null prints as "null": ("a", 1, null) gives "a 1 null
     * ".
     */
    private static String joinArgs(Object... vals) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object val : vals) {
            stringBuilder.append(String.valueOf(val));
            stringBuilder.append(SEPARATOR);
        }
        return stringBuilder.toString();
    }

    public static void d(String tag, Object... msgs) {
        // Passing null as the exception resolves to the overload below, which logs with no stack
        // trace.
        d(tag, null, msgs);
    }

    public static void d(String tag, Exception exception, Object... msgs) {
        if (DebugConfig.isDebug())
            Log.d(tag, joinArgs(msgs), exception);
    }


    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * The call resolves to the Exception overload with no message parts, so the stack trace is
     * logged with an empty message.
     */
    public static void d(Exception exception) {
        d(TAG, exception);
    }

    public static void e(String tag, String msg, Throwable exception) {
        // Reorders the arguments so the message becomes the single varargs part.
        e(tag, exception, msg);
    }

    public static void e(String tag, Object... msgs) {
        e(tag, null, msgs);
    }

    public static void e(String tag, Throwable exception, Object... msgs) {
        if (DebugConfig.isDebug())
            Log.e(tag, joinArgs(msgs), exception);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * Unlike d and e, these levels take no exception argument.
     */
    public static void i(String tag, Object... msgs) {
        if (DebugConfig.isDebug())
            Log.i(tag, joinArgs(msgs));

    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, Object... msgs) {
        if (DebugConfig.isDebug())
            Log.v(tag, joinArgs(msgs));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, Object... msgs) {
        if (DebugConfig.isDebug())
            Log.w(tag, joinArgs(msgs));
    }

}
