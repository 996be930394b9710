package com;

/**
 * Receives the payload of an ad callback.
 */
public interface CallbackReceiver {
    void receive(CallbackPayload payload);
}
