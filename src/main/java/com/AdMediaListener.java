package com;

/**
 * Callbacks of an ad's media: started, skipped and muted.
 */
public interface AdMediaListener {
    void onAdStarted();
    void onAdSkipped();
    void onAdMuted();
}
