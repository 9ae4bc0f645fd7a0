/*
 * start must run before a crash can be recorded. It remembers the handler it replaces and installs
 * this one. On an uncaught exception, the thread name and stack trace go to a file named with the
 * local time in yyyyMMdd-HHmmss form, and the exception is then passed on to the remembered
 * handler.
 */
package com.quavafen.stepaward.business.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to files/crash/ before the previous handler
 * ends the process.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mPreviousHandler;
    private File mCrashDir;

    public void start(Context context) {
        mCrashDir = new File(context.getFilesDir(), "crash");
        mPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The folder is created at each crash, so it comes back if it was removed. A failure shows
        // up as the write error caught below.
        mCrashDir.mkdirs();
        // Two crashes in the same second share one name, and FileWriter overwrites the earlier
        // file.
        String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mCrashDir, name)))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no previous handler, the method just returns and does not end the process itself.
        if (mPreviousHandler != null) {
            mPreviousHandler.uncaughtException(thread, throwable);
        }
    }
}
