// Stand-in for Orhanobut Logger's Logger under its shrunk name com.orhanobut.logger.e: hands on to the
// served Logger.
package com.orhanobut.logger;

public class e {
    public static void e(String message, Object... args) {
        Logger.e(message, args);
    }
}
