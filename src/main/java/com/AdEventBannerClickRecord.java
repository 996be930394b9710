package com;

/**
 * Passes a click callback on to the banner ad object.
 */
public final class AdEventBannerClickRecord implements Marker<BannerAdObject> {
    public static final AdEventBannerClickRecord INSTANCE = new AdEventBannerClickRecord();

    public void mark(BannerAdObject ad) {
        ad.onAdClicked();
    }
}
