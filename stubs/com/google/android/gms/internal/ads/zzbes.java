/*
 * Stand-in for the Google Mobile Ads request configuration parcel.
 */
package com.google.android.gms.internal.ads;

import com.RequestConfiguration;

public class zzbes {
    public final RequestConfiguration configuration;

    public zzbes(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
