package com;

/**
 * Passes an ad-failed callback on to the interstitial ad object.
 */
public final class AdEventCloseRecord implements Marker<InterstitialAdObject> {
    public static final AdEventCloseRecord INSTANCE = new AdEventCloseRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdFailed();
    }
}
