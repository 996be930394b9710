package com;

import android.content.Context;

public final class TimeoutCacheProvider implements ProviderFactory {
    public final Provider2<HttpClient> clientProvider;
    public final Provider2<ClockSource> executorProvider;

    public TimeoutCacheProvider(Provider2<HttpClient> clientProvider, Provider2<ClockSource> executorProvider) {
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
        ImageProcessor.processor.checkExecutor(executor);
        Context context = ((ContextHolder) clientFactory.contextProvider).get();
        HttpClient client = new HttpClient(executor, context);
        ClockSource clockSource = this.executorProvider.get();
        // The cache timeout is fixed at 10000 and measured against the clock from
        // executorProvider.
        return new TimeoutCache<>(client, 10000L, clockSource);
    }
}
