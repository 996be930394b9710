/*
 * Stand-in for the Google Mobile Ads feature flags; sdkInitialization is the flag for SDK initialization.
 */
package com;

import android.content.Context;

public class FeatureFlags {
    public static final FeatureFlag<Boolean> sdkInitialization = new FeatureFlag<>(true);

    public static void initialize(Context context) {
    }
}
