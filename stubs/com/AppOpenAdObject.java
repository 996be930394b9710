/*
 * Stand-in for the ad SDK's app-open ad object. The stand-in SDK serves no ads, so the ad never
 * shows and its callback has nothing to do.
 */
package com;

public class AppOpenAdObject {
    public void onAdExpired() {
    }
}
