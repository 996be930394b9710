/*
 * Stand-in for the ad SDK's interstitial: no ad is ever served, so a load reports no fill to its
 * callback and nothing is ever shown.
 */
package com;

import android.app.Activity;

public abstract class AdInterstitial {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Activity activity, String adUnitId, AdRequestParams params, AdLoadCallback callback) {
        callback.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public abstract void show(Activity activity);
}
