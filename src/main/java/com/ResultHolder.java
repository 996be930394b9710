package com;

/**
 * The result of a ProviderCallable.
 */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
