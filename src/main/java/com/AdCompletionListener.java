package com;

/**
 * Called when an ad has played to its end.
 */
public interface AdCompletionListener {
    void onAdCompleted();
}
