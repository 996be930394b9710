/*
 * Stand-in for the ad SDK's interstitial with its remote ad; the stand-in SDK never creates one.
 */
package com;

import android.app.Activity;

public class InterstitialAdImpl extends AdInterstitial {
    public RemoteInterstitialAd remoteAd;

    @Override
    public void show(Activity activity) {
    }
}
