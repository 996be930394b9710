/*
 * Stand-in for the Google Mobile Ads feature flags; b3 is the flag for SDK initialization.
 */
package com;

import android.content.Context;

public class y11 {
    public static final q11<Boolean> b3 = new q11<>(true);

    public static void a(Context context) {
    }
}
