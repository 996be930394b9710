package com;

/**
 * Provides the ad response time.
 */
public interface TimeProvider {
}
