package com;

/**
 * A source of time readings.
 */
public interface ClockSource {
    long nanoTime();

    long currentTimeMillis();

    long elapsedRealtime();
}
