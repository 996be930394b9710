/*
 * Provider that, on each get(), reads the set of listener registrations from the wrapped provider
 * and returns a new ListenerSet built on it. The wrapped provider is cast, so it must be a
 * SetCollectingProvider.
 */
package com;

import java.util.Set;

public final class SetProvider implements ProviderFactory {
    public final ValueProvider<Set<ListenerRegistration<RegistryListener>>> providers;

    public SetProvider(ValueProvider<Set<ListenerRegistration<RegistryListener>>> providers) {
        this.providers = providers;
    }

    @Override
    public final Object get() {
        Set set = ((SetCollectingProvider) this.providers).get();
        return new ListenerSet(set);
    }
}
