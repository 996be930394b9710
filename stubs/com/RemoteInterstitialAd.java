/*
 * Stand-in for the ad SDK's remote interstitial, the binder side of a shown ad.
 */
package com;

import android.os.RemoteException;

public interface RemoteInterstitialAd {
    void setContentCallback(ContentCallbackWrapper callback) throws RemoteException;
}
