/*
 * Binder stub base for the instream ad load callback. asInterface returns null for a null binder.
 * It returns the local object when the binder is in this process and implements the interface, and
 * otherwise a proxy that forwards calls over the binder.
 */
package com;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstreamAdLoadCallbackStub
extends StubBase
implements InstreamAdLoadCallback {
    protected InstreamAdLoadCallbackStub() {
        super(null);
    }

    public static InstreamAdLoadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
        if (iInterface instanceof InstreamAdLoadCallback) {
            return (InstreamAdLoadCallback)iInterface;
        }
        return new InstreamAdLoadCallbackProxy(iBinder);
    }
}
