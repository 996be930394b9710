package com;

/**
 * Passes an ad-expired callback on to the app-open ad object.
 */
public final class AdEventAppOpenRecord implements Marker<AppOpenAdObject> {
    public static final AdEventAppOpenRecord INSTANCE = new AdEventAppOpenRecord();

    public void mark(AppOpenAdObject ad) {
        ad.onAdExpired();
    }
}
