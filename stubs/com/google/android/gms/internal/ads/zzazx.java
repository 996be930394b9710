/*
 * Stand-in for the Google Mobile Ads SDK type of an ad size specification; the stand-in SDK serves
 * no ads, so it carries nothing.
 */
package com.google.android.gms.internal.ads;

public class zzazx {
}
