/*
 * Stand-in for the Google Mobile Ads flag store: every flag reads as its default value.
 */
package com;

public class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final FlagReader reader = new FlagReader();

    public static class FlagReader {
        public <T> T read(FeatureFlag<T> flag) {
            return flag.defaultValue;
        }
    }
}
