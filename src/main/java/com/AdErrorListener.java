package com;

import com.google.android.gms.internal.ads.zzazz;

/**
 * Callbacks of an ad's errors.
 */
public interface AdErrorListener {
    void onAdError(zzazz error);
    void onAdFailed();
}
