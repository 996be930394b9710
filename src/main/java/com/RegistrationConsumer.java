/*
 * Listener notification that casts the listener it is given to Registrable and has it register
 * with the registry supplied at construction.
 */
package com;

public final class RegistrationConsumer
implements ListenerNotification {
    public final Registry registry;

    public RegistrationConsumer(Registry registry) {
        this.registry = registry;
    }

    @Override
    public final void notifyListener(Object registrable) {
        ((Registrable) registrable).register(this.registry);
    }
}
