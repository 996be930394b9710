package com;

/**
 * Passes an ad-muted callback on to the rewarded ad object.
 */
public final class AdEventMuteRecord implements Marker<RewardedAdObject> {
    public static final AdEventMuteRecord INSTANCE = new AdEventMuteRecord();

    public void mark(RewardedAdObject ad) {
        ad.onAdMuted();
    }
}
