package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcct;

public final class AdResponseFactoryProvider implements ProviderFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<zzcct> configProvider;
    public final ValueProvider<StoreProvider> storeProvider;
    public final ValueProvider<TimeProvider> timeProvider;

    /**
     * The module holder is not kept.
     */
    public AdResponseFactoryProvider(ModuleHolder moduleHolder, ValueProvider<Context> contextProvider, ValueProvider<zzcct> configProvider, ValueProvider<StoreProvider> storeProvider, ValueProvider<TimeProvider> timeProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Object get() {
        // The last three providers must be a ResponseConfigProvider, a ResponseStoreProvider and a
        // ResponseTimeProvider, or the casts throw. Each get builds a new factory registered on the
        // shared listenerExecutor.
        Context context = this.contextProvider.get();
        zzcct config = ((ResponseConfigProvider) this.configProvider).get();
        StoreProvider store = ((ResponseStoreProvider) this.storeProvider).get();
        TimeProvider time = ((ResponseTimeProvider) this.timeProvider).get();
        return new ListenerRegistration<>(new AdResponseFactory(context, config, store, time), ExecutorProvider.listenerExecutor);
    }
}
