/*
 * Exposes a SignalFuture, typed by an EventHandler subtype S, through getSignals.
 */
package com;

public interface SignalProvider<S extends EventHandler<?>> {
    SignalFuture<S> getSignals();
}
