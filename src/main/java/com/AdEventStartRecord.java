package com;

/**
 * Passes an ad-expired callback on to the interstitial ad object.
 */
public final class AdEventStartRecord implements Marker<InterstitialAdObject> {
    public static final AdEventStartRecord INSTANCE = new AdEventStartRecord();

    public void mark(InterstitialAdObject ad) {
        ad.onAdExpired();
    }
}
