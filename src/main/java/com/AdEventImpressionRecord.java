package com;

/**
 * Passes an impression callback on to the interstitial ad object.
 */
public final class AdEventImpressionRecord implements Marker<InterstitialAdObject> {
    public static final AdEventImpressionRecord INSTANCE = new AdEventImpressionRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdImpression();
    }
}
