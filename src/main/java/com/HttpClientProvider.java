package com;

import android.content.Context;

/**
 * Provides an HttpClient on the shared executor, with the context from its context provider.
 */
public final class HttpClientProvider implements ValueProvider<HttpClient> {
    public final ValueProvider<Context> contextProvider;

    public HttpClientProvider(ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HttpClient get() {
        return new HttpClient(ExecutorProvider.executor, this.contextProvider.get());
    }
}
