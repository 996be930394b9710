package com;

/**
 * Provides the ad response store.
 */
public interface ResponseStoreProvider extends ValueProvider<StoreProvider> {
}
