package com;

/**
 * Passes an ad-skipped callback on to the banner ad object.
 */
public final class AdEventBannerFailRecord implements Marker<BannerAdObject> {
    public static final AdEventBannerFailRecord INSTANCE = new AdEventBannerFailRecord();

    public void mark(BannerAdObject ad) {
        ad.onAdSkipped();
    }
}
