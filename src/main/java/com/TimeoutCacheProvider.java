package com;

import android.content.Context;

public final class TimeoutCacheProvider implements ProviderFactory {
    public final ValueProvider<HttpClient> clientProvider;
    public final ValueProvider<ClockSource> executorProvider;

    public TimeoutCacheProvider(ValueProvider<HttpClient> clientProvider, ValueProvider<ClockSource> executorProvider) {
        this.clientProvider = clientProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The clientProvider field must be an HttpClientProvider; only its context provider is
        // used, never its own get().
        HttpClientProvider clientFactory = (HttpClientProvider) this.clientProvider;
        // The executor comes from the static ExecutorProvider field and is checked before the
        // client is built.
        AsyncExecutor executor = ExecutorProvider.executor;
        ImageProcessor.logger.checkExecutor(executor);
        Context context = ((ContextHolder) clientFactory.contextProvider).get();
        HttpClient client = new HttpClient(executor, context);
        ClockSource clockSource = this.executorProvider.get();
        // The cache timeout is fixed at 10000 and measured against the clock from
        // executorProvider.
        return new TimeoutCache<>(client, 10000L, clockSource);
    }
}
