/*
 * Stand-in for the ad SDK's rewarded ad object. The stand-in SDK serves no ads, so the ad never
 * shows and its callbacks have nothing to do.
 */
package com;

import com.google.android.gms.internal.ads.zzazz;

public class RewardedAdObject {
    public void onAdError(zzazz error) {
    }

    public void onAdCode(int code) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdCompleted() {
    }

    public void onAdMuted() {
    }
}
