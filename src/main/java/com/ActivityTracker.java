package com;

/**
 * Tracks the foreground activity; one shared instance is held by AppComponents, and no member of it
 * is called.
 */
public class ActivityTracker {
}
