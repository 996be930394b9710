/*
 * Stand-in for a Google Mobile Ads feature flag with its default value.
 */
package com;

public class q11<T> {
    public final T defaultValue;

    public q11(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
