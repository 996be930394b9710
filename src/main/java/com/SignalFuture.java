package com;

import java.util.concurrent.CompletableFuture;

/**
 * A future that hands back a signal when it is ready.
 */
public class SignalFuture<S> extends CompletableFuture<S> {
}
