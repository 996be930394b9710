package com;

/**
 * Passes a click callback on to the interstitial ad object.
 */
public final class AdEventClickRecord implements Marker<InterstitialAdObject> {
    public static final AdEventClickRecord INSTANCE = new AdEventClickRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdClicked();
    }
}
