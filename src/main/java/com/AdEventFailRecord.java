package com;

/**
 * Passes an ad-skipped callback on to the interstitial ad object.
 */
public final class AdEventFailRecord implements Marker<InterstitialAdObject> {
    public static final AdEventFailRecord INSTANCE = new AdEventFailRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdSkipped();
    }
}
