package com;

/**
 * Holds the value that a ProviderCallable hands out.
 */
public class ResultSource {
    public final Object value;

    public ResultSource(Object value) {
        this.value = value;
    }
}
