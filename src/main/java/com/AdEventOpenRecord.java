package com;

/**
 * Passes an ad-started callback on to the interstitial ad object.
 */
public final class AdEventOpenRecord implements Marker<InterstitialAdObject> {
    public static final AdEventOpenRecord INSTANCE = new AdEventOpenRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdStarted();
    }
}
