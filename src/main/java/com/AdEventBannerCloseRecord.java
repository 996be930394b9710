package com;

/**
 * Passes an ad-failed callback on to the banner ad object.
 */
public final class AdEventBannerCloseRecord implements Marker<BannerAdObject> {
    public static final AdEventBannerCloseRecord INSTANCE = new AdEventBannerCloseRecord();

    public void mark(BannerAdObject ad) {
        ad.onAdFailed();
    }
}
