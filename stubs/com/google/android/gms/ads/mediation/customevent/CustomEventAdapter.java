/*
 * Stand-in for the Google Mobile Ads custom event adapter; the stand-in SDK serves no ads, so it
 * carries nothing.
 */
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
