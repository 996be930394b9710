/*
 * Stand-in for the Google Mobile Ads SDK type of a content policy; the stand-in SDK serves no ads,
 * so it carries nothing.
 */
package com.google.android.gms.internal.ads;

public class zzacf {
}
