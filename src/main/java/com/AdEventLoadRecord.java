package com;

/**
 * Passes an ad-loaded callback on to the interstitial ad object.
 */
public final class AdEventLoadRecord implements Marker<InterstitialAdObject> {
    public static final AdEventLoadRecord INSTANCE = new AdEventLoadRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdLoaded();
    }
}
