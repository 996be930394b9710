package com;

/**
 * Manages the ad cache; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class CacheManager {
}
