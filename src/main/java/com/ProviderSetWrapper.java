/*
 * ListenerSet of StatusListener built over the given set of registrations.
 */
package com;

import java.util.Set;

public final class ProviderSetWrapper extends ListenerSet<StatusListener> {
    public ProviderSetWrapper(Set<ListenerRegistration<StatusListener>> set) {
        super(set);
    }
}
