/*
 * Provider that builds a new TimeoutCache on each get(). The cache wraps an HttpClient made from
 * the shared ExecutorProvider executor and the context behind the client provider, plus the clock
 * from clockProvider. The client provider must be an HttpClientProvider whose context provider is
 * a ContextHolder, because both are cast.
 */
package com;

import android.content.Context;

public final class TimeoutCacheProvider implements ProviderFactory {
    public final ValueProvider<HttpClient> clientProvider;
    public final ValueProvider<ClockSource> clockProvider;

    public TimeoutCacheProvider(ValueProvider<HttpClient> clientProvider, ValueProvider<ClockSource> clockProvider) {
        this.clientProvider = clientProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        HttpClientProvider httpClientProvider = (HttpClientProvider) this.clientProvider;
        AsyncExecutor executor = ExecutorProvider.executor;
        // The shared executor is passed through checkExecutor before the client is built on it.
        ImageProcessor.logger.checkExecutor(executor);
        Context context = ((ContextHolder) httpClientProvider.contextProvider).get();
        HttpClient client = new HttpClient(executor, context);
        ClockSource clockSource = this.clockProvider.get();
        // The cache timeout is fixed at 10000 and measured against the clock from clockProvider.
        return new TimeoutCache<>(client, 10000L, clockSource);
    }
}
