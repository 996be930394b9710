package com;

import android.content.Context;

/**
 * What a ProviderInstanceFactory builds: the context, the key and the executor that it works on.
 */
public final class ProviderInstance {
    public final Context context;
    public final String key;
    public final AsyncExecutor executor;

    public ProviderInstance(Context context, String key, AsyncExecutor executor) {
        this.context = context;
        this.key = key;
        this.executor = executor;
    }
}
