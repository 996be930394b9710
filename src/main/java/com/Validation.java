package com;

/**
 * Argument checks and ready-made futures for the library pieces.
 */
public final class Validation {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * A future that already holds the value.
     */
    public static <T> SignalFuture<T> immediateFuture(T value) {
        SignalFuture<T> future = new SignalFuture<>();
        future.complete(value);
        return future;
    }
}
