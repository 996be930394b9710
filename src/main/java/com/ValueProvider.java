package com;

/**
 * Provides a value of type T.
 */
public interface ValueProvider<T> {
    T get();
}
