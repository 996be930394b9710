package com;

/**
 * Provides the ad response store.
 */
public interface ProviderBase2 extends Provider2<StoreProvider> {
}
