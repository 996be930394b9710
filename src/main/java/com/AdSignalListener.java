package com;

import com.google.android.gms.internal.ads.zzazm;

/**
 * Receives the request info of an ad.
 */
public interface AdSignalListener {
    void onAdRequest(zzazm requestInfo);
}
