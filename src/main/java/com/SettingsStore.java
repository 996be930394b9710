package com;

/**
 * Stores the library settings; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class SettingsStore {
}
