/*
 * Listener set for ListenerType whose notifyAllListeners passes the ListenerNotifier singleton to
 * the inherited notifyListeners while holding this set's monitor.
 */
package com;

import java.util.Set;

public final class ListenerTypeSet extends ListenerSet<ListenerType> {
    public ListenerTypeSet(Set<ListenerRegistration<ListenerType>> set) {
        super(set);
    }

    public final synchronized void notifyAllListeners() {
        this.notifyListeners(ListenerNotifier.INSTANCE);
    }
}
