/*
 * Stand-in for the ad SDK's callback of a shown interstitial.
 */
package com;

public interface ShowCallback {
    void onDismissed();

    void onFailedToShow(ShowError showError);
}
