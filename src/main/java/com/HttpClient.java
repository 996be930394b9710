package com;

import android.content.Context;

/**
 * An HTTP client that works on the given executor with the given context.
 */
public final class HttpClient {
    public final AsyncExecutor executor;
    public final Context context;

    public HttpClient(AsyncExecutor executor, Context context) {
        this.executor = executor;
        this.context = context;
    }
}
