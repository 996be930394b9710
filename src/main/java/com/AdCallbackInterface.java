/*
 * Binder interface for ad callbacks that deliver a payload, an integer error code or request
 * information.
 */
package com;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzazm;

public interface AdCallbackInterface extends IInterface {

    void onCallback(CallbackPayload payload);

    void onErrorCode(int callbackCode);

    void onRequest(zzazm requestInfo);
}
