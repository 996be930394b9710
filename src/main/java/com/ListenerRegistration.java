package com;

import java.util.concurrent.Executor;

/**
 * A listener with the executor that its notifications run on.
 */
public final class ListenerRegistration<T> {
    public final T listener;
    public final Executor executor;

    public ListenerRegistration(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
