/*
 * Stand-in for a Google Mobile Ads feature flag with its default value.
 */
package com;

public class FeatureFlag<T> {
    public final T defaultValue;

    public FeatureFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
