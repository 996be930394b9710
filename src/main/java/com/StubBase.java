package com;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a binder stub: the stub is its own binder and answers for its descriptor locally.
 */
public abstract class StubBase extends Binder implements IInterface {
    protected StubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
