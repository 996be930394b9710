package com;

/**
 * Passes the stored payload to each receiver; the accept argument must be a CallbackReceiver, or
 * the cast throws.
 */
public final class ItemCallbackAdapter
    implements ListenerAction {

    public final CallbackPayload target;

    public ItemCallbackAdapter(CallbackPayload target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        ((CallbackReceiver) o).receive(target);
    }
}
