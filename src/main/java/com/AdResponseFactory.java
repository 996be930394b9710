package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcct;

/**
 * Builds ad responses from the context, the response configuration, the store and the time.
 */
public final class AdResponseFactory {
    public final Context context;
    public final zzcct config;
    public final StoreProvider store;
    public final TimeProvider time;

    public AdResponseFactory(Context context, zzcct config, StoreProvider store, TimeProvider time) {
        this.context = context;
        this.config = config;
        this.store = store;
        this.time = time;
    }
}
