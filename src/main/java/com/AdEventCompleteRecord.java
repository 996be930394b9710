package com;

/**
 * Passes a left-application callback on to the rewarded ad object.
 */
public final class AdEventCompleteRecord implements Marker<RewardedAdObject> {
    public static final AdEventCompleteRecord INSTANCE = new AdEventCompleteRecord();

    public void mark(RewardedAdObject ad) {
        ad.onAdLeftApplication();
    }
}
