package com;

/**
 * Passes an impression callback on to the banner ad object.
 */
public final class AdEventBannerRecord implements Marker<BannerAdObject> {
    public static final AdEventBannerRecord INSTANCE = new AdEventBannerRecord();

    public void mark(BannerAdObject ad) {
        ad.onAdImpression();
    }
}
