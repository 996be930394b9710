/*
 * Immutable holder for a zzacf policy, an int array and an int flags value, all fixed at
 * construction. The array is stored by reference.
 */
package com;

import com.google.android.gms.internal.ads.zzacf;

public final class PolicyEntry {
    public final zzacf policy;
    public final int[] packageNames;
    public final int flags;

    public PolicyEntry(zzacf policy, int[] packageNames, int flags) {
        this.policy = policy;
        this.packageNames = packageNames;
        this.flags = flags;
    }
}
