package com;

/**
 * Callbacks of the user's response to an ad: impression and click.
 */
public interface AdResponseListener {
    void onAdImpression();
    void onAdClicked();
}
