package com;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library's settings by key, read on each use; useTestIds starts off.
 */
public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    public final Map<String, Boolean> configs = new ConcurrentHashMap<>();

    public AppSettings() {
        this.configs.put(ConfigKeys.useTestIds, false);
    }
}
