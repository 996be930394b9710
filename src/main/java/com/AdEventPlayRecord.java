package com;

/**
 * Marks an ad-destroyed callback for the banner ad object, which AdEventForwarder destroys itself.
 */
public final class AdEventPlayRecord implements Marker<BannerAdObject> {
    public static final AdEventPlayRecord INSTANCE = new AdEventPlayRecord();
}
