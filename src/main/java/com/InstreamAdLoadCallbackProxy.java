package com;

import android.os.IBinder;

/**
 * Reaches an instream ad load callback in another process through its binder.
 */
public class InstreamAdLoadCallbackProxy implements InstreamAdLoadCallback {
    public final IBinder remote;

    public InstreamAdLoadCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
