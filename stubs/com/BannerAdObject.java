/*
 * Stand-in for the ad SDK's banner ad object. The stand-in SDK serves no ads, so the banner never
 * shows and its callbacks have nothing to do.
 */
package com;

import com.google.android.gms.internal.ads.zzazm;
import com.google.android.gms.internal.ads.zzazz;

public class BannerAdObject {
    public void destroy() {
    }

    public void onAdRequest(zzazm requestInfo) {
    }

    public void onAdError(zzazz error) {
    }

    public void onAdInfo(AdInfoItem item, String message, String detail) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdSkipped() {
    }

    public void onAdStarted() {
    }

    public void onAdFailed() {
    }
}
