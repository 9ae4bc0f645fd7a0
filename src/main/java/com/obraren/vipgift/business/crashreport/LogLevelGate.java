/*
 * Decides which log priorities pass and where output goes. The constructor fixes file output on
 * and console output off, then sets the threshold to Log.INFO. isLoggable compares a priority
 * against that threshold.
 */
package com.obraren.vipgift.business.crashreport;

import android.util.Log;

class LogLevelGate{

    private final boolean fileEnabled;
    private final boolean consoleEnabled;
    private int level;
    /**
     * Higher than every android.util.Log priority, so nothing would pass if initLevel left the
     * level unchanged.
     */
    private final int INITIAL_LEVEL = 100;

    /**
     * 该等级的日志是否输出
     */
    final boolean isLoggable(final int priority) {
        // With the threshold at Log.INFO (4), WARN (5) passes and DEBUG (3) is rejected.
        return (priority >= level);
    }

    LogLevelGate(){
        level = INITIAL_LEVEL;
        fileEnabled = true;
        consoleEnabled = false;

        initLevel();
    }

    /**
     * 初始化log等级
     */
    private synchronized void initLevel(){
        // The switch is on a fixed literal, so only the INFO branch runs.
        switch ("INFO") {
            case "ASSERT":
                level = Log.ASSERT;
                break;
            case "ERROR":
                level = Log.ERROR;
                break;
            case "WARN":
                level = Log.WARN;
                break;
            case "INFO":
                level = Log.INFO;
                break;
            case "DEBUG":
                level = Log.DEBUG;
                break;
            case "VERBOSE":
                level = Log.VERBOSE;
                break;
            default:
                break;
        }
    }

    final boolean isConsoleOutput(){
        return consoleEnabled;
    }

    final boolean isFileOutput(){
        return fileEnabled;
    }
}
