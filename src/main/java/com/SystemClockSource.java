/*
 * Singleton clock whose three methods call System.nanoTime, System.currentTimeMillis and
 * SystemClock.elapsedRealtime directly.
 */
package com;

import android.os.SystemClock;

/**
 * 系统时钟源
 */
public class SystemClockSource implements ClockSource {

    public static final SystemClockSource INSTANCE;

    static {
        SystemClockSource systemClockSource = new SystemClockSource();
        INSTANCE = systemClockSource;
    }

    @Override
    public final long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long elapsedRealtime() {
        // elapsedRealtime counts from boot, including deep sleep, and is unaffected by wall-clock
        // changes, unlike currentTimeMillis.
        return SystemClock.elapsedRealtime();
    }
}
