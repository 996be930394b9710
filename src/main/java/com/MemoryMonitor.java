package com;

/**
 * Watches the memory state; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class MemoryMonitor {
}
