package com;

/**
 * Keys of the library's settings.
 */
public final class ConfigKeys {
    public static final String useTestIds = "use_test_ids";
}
