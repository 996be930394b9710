package com;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared executors of the library pieces: a pool for background work, and the main thread
 * for listener callbacks.
 */
public final class ExecutorProvider {
    public static final AsyncExecutor executor = Executors.newCachedThreadPool()::execute;
    public static final Executor listenerExecutor = new Handler(Looper.getMainLooper())::post;
}
