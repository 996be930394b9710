/*
 * Immutable pairing of a zzbxf value with an int count, both fixed at construction.
 */
package com;

import com.google.android.gms.internal.ads.zzbxf;

public final class CountedSet {
    public final zzbxf pairedSet;
    public final int count;

    public CountedSet(zzbxf pairedSet, int count) {
        this.pairedSet = pairedSet;
        this.count = count;
    }
}
