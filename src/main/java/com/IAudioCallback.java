/*
 * Binder-style callback, extending IInterface, with a completion signal and a string message call.
 */
package com;

import android.os.IInterface;

public interface IAudioCallback extends IInterface {
    void onFinished();

    void onMessage(String str);
}
