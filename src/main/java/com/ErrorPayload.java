package com;

import com.google.android.gms.internal.ads.zzazz;

/**
 * Wraps an ad error for the logger.
 */
public final class ErrorPayload {
    public final zzazz error;

    public ErrorPayload(zzazz error) {
        this.error = error;
    }
}
