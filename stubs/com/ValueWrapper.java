/*
 * Stand-in for the Google Mobile Ads object wrapper that passes a value to the SDK.
 */
package com;

public class ValueWrapper<T> implements ObjectWrapper {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
