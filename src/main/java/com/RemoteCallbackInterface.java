/*
 * Empty binder interface that extends IInterface and adds no methods of its own.
 */
package com;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}
