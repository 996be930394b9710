/*
 * Stand-in for the Google Mobile Ads SDK type of the ad info that the ad manager returns; the
 * stand-in SDK serves no ads, so it carries nothing.
 */
package com.google.android.gms.internal.ads;

public class zzbty {
}
