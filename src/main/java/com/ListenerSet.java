package com;

import java.util.Set;

/**
 * A set of registered listeners. A notification reaches each listener on its own executor,
 * through an EventNotifier, so a listener that throws does not stop the others.
 */
public class ListenerSet<T> {
    public final Set<ListenerRegistration<T>> registrations;

    public ListenerSet(Set<ListenerRegistration<T>> registrations) {
        this.registrations = registrations;
    }

    public final void notifyListeners(ListenerNotification<T> notification) {
        for (ListenerRegistration<T> registration : this.registrations) {
            registration.executor.execute(new EventNotifier(notification, registration.listener));
        }
    }
}
