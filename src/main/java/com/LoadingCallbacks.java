package com;

/**
 * Told when a load has finished, whatever its result.
 */
public interface LoadingCallbacks {
    void onFinished();
}
