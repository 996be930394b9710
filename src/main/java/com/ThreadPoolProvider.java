package com;

/**
 * Provides the thread pools; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class ThreadPoolProvider {
}
