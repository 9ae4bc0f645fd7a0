/*
 * Appends text to a log file on external storage, off the caller's thread. Each construction
 * chooses a new file named after the milliseconds since boot and creates it. inputToSD passes the
 * content to a background thread, which appends it under the instance lock.
 */
package com.obraren.vipgift.business.crashreport;

import android.os.Environment;
import android.os.SystemClock;

import com.obraren.vipgift.base.utils.FileUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StepCounterLogger {

    private static String logFilePath;

    private static class InstanceHolder{
        private static final StepCounterLogger instance = new StepCounterLogger();
    }

    /**
     * The constructor is public even though an instance holder exists, and the path field is
     * static. Every new instance therefore redirects the writes of all instances to its own new
     * file.
     */
    public StepCounterLogger() {
        logFilePath = String.format("%s/vipgift/步数功能log日志/%s.txt", Environment.getExternalStorageDirectory(), SystemClock.elapsedRealtime());
        FileUtils.createNewFile(logFilePath);
    }

    public static StepCounterLogger getInstance(){
        return InstanceHolder.instance;
    }

    public void inputToSD(final String content){
        // A new cached pool is created on every call, so writes from separate calls run on
        // separate threads with no guaranteed order.
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (logFilePath!=null) {
                    appendToFile(content);
                }
            }
        });
    }

    /**
     * Synchronized so appends through one instance do not interleave. Content is written exactly
     * as given, with no line separator added, and an IOException is only printed.
     */
    private synchronized void appendToFile(String content) {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(logFilePath, true);
            fileWriter.write(content);
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if (fileWriter!=null){
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
