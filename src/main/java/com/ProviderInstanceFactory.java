/*
 * Builds a new ProviderInstance on each get from a context, a key string and the shared
 * ExecutorProvider.executor. The key and the executor are logged through ImageProcessor.logger
 * first.
 */
package com;

import android.content.Context;

public final class ProviderInstanceFactory implements ProviderFactory {

    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<String> nameProvider;

    public ProviderInstanceFactory(ValueProvider<Object> objectProvider, ValueProvider<Context> contextProvider, ValueProvider<String> nameProvider, ValueProvider<AsyncExecutor> executorProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object get() {
        // The context and name providers must be a ContextHolder and a ProviderHolder, or these
        // casts throw. The key is read from the holder's config on each call.
        Context context = ((ContextHolder) this.contextProvider).get();
        String key = ((ProviderHolder) this.nameProvider).holder.config.key;
        ImageProcessor.logger.logObject(key);
        AsyncExecutor executor = ExecutorProvider.executor;
        ImageProcessor.logger.logObject(executor);
        return new ProviderInstance(context, key, executor);
    }
}
