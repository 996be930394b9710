/*
 * Stand-in for the Google Mobile Ads request configuration parcel.
 */
package com.google.android.gms.internal.ads;

import com.oz;

public class zzbes {
    public final oz configuration;

    public zzbes(oz configuration) {
        this.configuration = configuration;
    }
}
