/*
 * Stand-in for the ad SDK's wrapper that hands a shown ad's events to its callback.
 */
package com;

public class ContentCallbackWrapper {
    public final ShowCallback callback;

    public ContentCallbackWrapper(ShowCallback callback) {
        this.callback = callback;
    }
}
