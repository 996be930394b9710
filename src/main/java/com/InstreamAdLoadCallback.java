package com;

import android.os.IInterface;

/**
 * Binder interface of an instream ad load callback.
 */
public interface InstreamAdLoadCallback extends IInterface {
}
