/*
 * Stand-in for the Google Mobile Ads object wrapper that passes a value to the SDK.
 */
package com;

public class aa0<T> {
    public final T value;

    public aa0(T value) {
        this.value = value;
    }
}
