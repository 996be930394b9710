package com;

/**
 * Caches what the source gives for timeoutMs, measured on the clock.
 */
public final class TimeoutCache<T> {
    public final T source;
    public final long timeoutMs;
    public final ClockSource clock;

    public TimeoutCache(T source, long timeoutMs, ClockSource clock) {
        this.source = source;
        this.timeoutMs = timeoutMs;
        this.clock = clock;
    }
}
