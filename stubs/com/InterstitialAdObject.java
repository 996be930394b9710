/*
 * Stand-in for the ad SDK's interstitial ad object. The stand-in SDK serves no ads, so the
 * interstitial never shows and its callbacks have nothing to do.
 */
package com;

import com.google.android.gms.internal.ads.zzazm;

public class InterstitialAdObject {
    /**
     * The ad unit that this object loads.
     */
    public String ad;

    public void onAdRequest(zzazm requestInfo) {
    }

    public void onAdMessage(String message, String detail) {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdSkipped() {
    }

    public void onAdStarted() {
    }

    public void onAdFailed() {
    }

    public void onAdExpired() {
    }
}
