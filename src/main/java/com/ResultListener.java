package com;

/**
 * Receives the result of a request, or the reason it failed.
 */
public interface ResultListener {
    void onSuccess(Object result);
    void onFailure(Throwable throwable);
}
