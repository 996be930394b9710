package com;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final ResultSource factory;

    public ProviderCallable(ResultSource factory) {
        this.factory = factory;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ResultSource source = this.factory;
        return new ResultHolder(source.value);
    }
}
