package com;

/**
 * Provides a value of type T.
 */
public interface Provider2<T> {
    T get();
}
