package com;

/**
 * Applies a stored value to a listener.
 */
public interface ValueSetter {
    void applyValue(Object listener);
}
