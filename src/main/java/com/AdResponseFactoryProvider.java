package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcct;

public final class AdResponseFactoryProvider implements ProviderFactory {
    public final Provider2<Context> contextProvider;
    public final Provider2<zzcct> configProvider;
    /**
     * Field names are crossed with their types: timeProvider supplies a StoreProvider and
     * storeProvider supplies a TimeProvider.
     */
    public final Provider2<StoreProvider> timeProvider;
    public final Provider2<TimeProvider> storeProvider;

    /**
     * The module holder is not kept.
     */
    public AdResponseFactoryProvider(ModuleHolder moduleHolder, Provider2<Context> contextProvider, Provider2<zzcct> configProvider, Provider2<StoreProvider> timeProvider, Provider2<TimeProvider> storeProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.timeProvider = timeProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // The last three providers must be a ProviderBase, a ProviderBase2 and a ProviderBase3, or
        // the casts throw. Each get builds a new factory registered on the shared
        // listenerExecutor.
        Context context = this.contextProvider.get();
        zzcct config = ((ProviderBase) this.configProvider).get();
        StoreProvider time = ((ProviderBase2) this.timeProvider).get();
        TimeProvider store = ((ProviderBase3) this.storeProvider).get();
        return new ListenerRegistration<>(new AdResponseFactory(context, config, time, store), ExecutorProvider.listenerExecutor);
    }
}
