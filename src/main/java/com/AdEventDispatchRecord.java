package com;

/**
 * Passes an ad-opened callback on to the rewarded ad object.
 */
public final class AdEventDispatchRecord implements Marker<RewardedAdObject> {
    public static final AdEventDispatchRecord INSTANCE = new AdEventDispatchRecord();

    public void mark(RewardedAdObject ad) {
        ad.onAdOpened();
    }
}
