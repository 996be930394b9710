/*
 * Callable that wraps its ResultSource's value, read at call time, in a new ResultHolder on each
 * call.
 */
package com;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final ResultSource source;

    public ProviderCallable(ResultSource source) {
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new ResultHolder(this.source.value);
    }
}
