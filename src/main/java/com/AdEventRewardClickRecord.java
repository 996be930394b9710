package com;

/**
 * Passes an ad-completed callback on to the rewarded ad object.
 */
public final class AdEventRewardClickRecord implements Marker<RewardedAdObject> {
    public static final AdEventRewardClickRecord INSTANCE = new AdEventRewardClickRecord();

    public void mark(RewardedAdObject ad) {
        ad.onAdCompleted();
    }
}
