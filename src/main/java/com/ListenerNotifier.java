package com;

/**
 * Tells a ListenerType listener of the event.
 */
public final class ListenerNotifier implements ListenerNotification<ListenerType> {
    public static final ListenerNotifier INSTANCE = new ListenerNotifier();

    @Override
    public void notifyListener(ListenerType listener) {
        listener.onEvent();
    }
}
