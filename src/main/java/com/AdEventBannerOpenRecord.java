package com;

/**
 * Passes an ad-started callback on to the banner ad object.
 */
public final class AdEventBannerOpenRecord implements Marker<BannerAdObject> {
    public static final AdEventBannerOpenRecord INSTANCE = new AdEventBannerOpenRecord();

    public void mark(BannerAdObject ad) {
        ad.onAdStarted();
    }
}
