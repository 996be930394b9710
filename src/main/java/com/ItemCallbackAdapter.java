/*
 * Hands its fixed CallbackPayload to each CallbackReceiver passed to accept.
 */
package com;

public final class ItemCallbackAdapter
    implements ListenerAction {

    public final CallbackPayload payload;

    public ItemCallbackAdapter(CallbackPayload payload) {
        this.payload = payload;
    }

    @Override
    public final void accept(Object o) {
        ((CallbackReceiver) o).receive(payload);
    }
}
