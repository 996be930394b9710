package com;

/**
 * Tracks the ad session; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class SessionTracker {
}
