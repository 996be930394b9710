package com;

/**
 * Passes an ad-closed callback on to the rewarded ad object.
 */
public final class AdEventRewardRecord implements Marker<RewardedAdObject> {
    public static final AdEventRewardRecord INSTANCE = new AdEventRewardRecord();

    public void mark(RewardedAdObject ad) {
        ad.onAdClosed();
    }
}
