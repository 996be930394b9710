package com;

import java.util.Set;

public final class ProviderSetWrapper extends ListenerSet<StatusListener> {
    public ProviderSetWrapper(Set<ListenerEntry<StatusListener>> set) {
        super(set);
    }
}
