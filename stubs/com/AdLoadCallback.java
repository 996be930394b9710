/*
 * Stand-in for the ad SDK's load callback of an interstitial.
 */
package com;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public void onAdFailedToLoad(int errorCode) {
    }
}
