package com;

/**
 * Provides the ad response time.
 */
public interface ResponseTimeProvider extends ValueProvider<TimeProvider> {
}
