package com;

/**
 * Provides the ad response store.
 */
public interface StoreProvider {
}
