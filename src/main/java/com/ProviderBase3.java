package com;

/**
 * Provides the ad response time.
 */
public interface ProviderBase3 extends Provider2<TimeProvider> {
}
