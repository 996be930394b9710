package com;

/**
 * Callbacks of an ad's life: opened, closed, loaded, left the app, expired and destroyed.
 */
public interface AdLifecycleListener {
    void onAdOpened();
    void onAdClosed();
    void onAdLoaded();
    void onAdLeftApplication();
    void onAdExpired();
    void onAdDestroyed();
}
