package com;

import java.util.Set;

/**
 * Provides a set collected from several providers.
 */
public interface SetCollectingProvider<T> extends ValueProvider<Set<T>> {
    @Override
    Set<T> get();
}
