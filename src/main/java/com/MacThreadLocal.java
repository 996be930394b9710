/*
 * Gives each thread its own Mac, because a Mac keeps state between update calls. The Mac is
 * created on the thread's first get() for the spec's algorithm and initialised with the spec's
 * key. A GeneralSecurityException during setup is rethrown as an unchecked IllegalStateException.
 */
package com;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal
extends ThreadLocal {
    public final MacSpec spec;

    public MacThreadLocal(MacSpec macSpec) {
        this.spec = macSpec;
    }

    @Override
    public final Object initialValue() {
        try {
            Mac mac = MacFactory.instance.getMac(this.spec.algorithm);
            mac.init(this.spec.key);
            return mac;
        }
        catch (GeneralSecurityException generalSecurityException) {
            throw new IllegalStateException(generalSecurityException);
        }
    }
}
