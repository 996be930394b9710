package com;

/**
 * Counts the ad requests; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class RequestCounter {
}
