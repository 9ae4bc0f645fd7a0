/*
 * Keeps one offset between the server and device clocks so server time can be derived from the
 * local clock. Before any update the offset is 0.
 */
package com.obraren.vipgift.base.utils;

/**
 * 服务器时间：网络应答带回服务器时间后记下与本机时间的差值，之后按本机时间推算
 */
public class ServiceTimeManager {

    private static final ServiceTimeManager sInstance = new ServiceTimeManager();

    private volatile long mOffset;

    public static ServiceTimeManager getInstance() {
        return sInstance;
    }

    /**
     * @param serviceTime 服务器当前毫秒时间，0 表示没有取到
     */
    public void updateServiceTime(long serviceTime) {
        if (serviceTime > 0) {
            // A server time of 1_000_500 while the local clock reads 1_000_000 gives an offset of
            // 500 ms.
            mOffset = serviceTime - System.currentTimeMillis();
        }
    }

    public long getServiceTime() {
        return System.currentTimeMillis() + mOffset;
    }
}
