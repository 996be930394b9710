/*
 * Sends ad lifecycle callbacks on to up to four ad objects: app-open, banner, interstitial and
 * rewarded. Each is held in a nullable public field that is set from outside. Each callback reads
 * the fields it serves and skips any that are null. It then either calls a method on the ad object
 * directly or hands the object to a singleton record that stands for that event. A slot that is
 * still unset when a callback arrives misses that event, so fields must be assigned before the
 * callbacks they care about fire. When one callback reaches several ad objects, each method calls
 * them in a fixed order.
 */
package com;

import com.google.android.gms.internal.ads.zzazm;
import com.google.android.gms.internal.ads.zzazz;

import javax.annotation.Nullable;

public final class AdEventForwarder extends AdBaseListener implements AdResponseListener, AdSignalListener, AdMediaListener, AdLifecycleListener, AdRewardListener, AdErrorListener, AdVideoListener, AdCompletionListener {

    /**
     * App-open slot; only onAdExpired reads it.
     */
    @Nullable
    public AppOpenAdObject appOpenAd;

    /**
     * Banner slot, reached by the request, impression, error, click, skip, start, fail, info and
     * destroy callbacks.
     */
    @Nullable
    public BannerAdObject bannerAd;

    /**
     * Interstitial slot, reached by the load, request, impression, error, click, skip, start,
     * fail, message and expiry callbacks.
     */
    @Nullable
    public InterstitialAdObject interstitialAd;

    /**
     * Rewarded slot, reached by the open, close, left-application, completion, error, code and
     * mute callbacks.
     */
    @Nullable
    public RewardedAdObject rewardedAd;

    /**
     * The queue is given this forwarder during construction, when all four ad slots are still
     * null.
     */
    public final AdEventQueue pendingListener;

    public AdEventForwarder() {
        AdEventQueue queue = new AdEventQueue(this);
        this.pendingListener = queue;
    }

    /**
     * Destroys the ad when it is non-null. The ad is cast to BannerAdObject, so a non-null
     * argument of any other type throws ClassCastException.
     */
    public static <T> void destroyIfNonNull(@Nullable T ad, Marker<T> marker) {
        if (ad != null) {
            ((BannerAdObject) ad).destroy();
        }
    }

    @Override
    public final void onAdOpened() {
        // A set rewarded ad is passed to the AdEventDispatchRecord singleton; with no rewarded ad
        // the event is dropped.
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        Marker marker = AdEventDispatchRecord.INSTANCE;
        if (rewardedAdObject != null) {
            ((AdEventDispatchRecord) marker).mark(rewardedAdObject);
        }
    }

    @Override
    public final void onAdClosed() {
        // Same pattern as onAdOpened, but the rewarded ad goes to the AdEventRewardRecord
        // singleton.
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        Marker marker = AdEventRewardRecord.INSTANCE;
        if (rewardedAdObject != null) {
            ((AdEventRewardRecord) marker).mark(rewardedAdObject);
        }
    }

    @Override
    public final void onAdLoaded() {
        // Only the interstitial slot sees load events, through the AdEventLoadRecord singleton.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventLoadRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventLoadRecord) marker).mark(interstitialAdObject);
        }
    }

    @Override
    public final void onAdRequest(zzazm requestInfo) {
        // Request info goes to the banner first and then to the interstitial; both are called when
        // both are set.
        BannerAdObject bannerAdObject = this.bannerAd;
        if (bannerAdObject != null) {
            bannerAdObject.onAdRequest(requestInfo);
        }
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        if (interstitialAdObject != null) {
            interstitialAdObject.onAdRequest(requestInfo);
        }
    }

    @Override
    public final void onAdLeftApplication() {
        // Left-application events mark the rewarded ad through AdEventCompleteRecord.
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        Marker marker = AdEventCompleteRecord.INSTANCE;
        if (rewardedAdObject != null) {
            ((AdEventCompleteRecord) marker).mark(rewardedAdObject);
        }
    }

    @Override
    public final void onAdImpression() {
        // Impressions mark the interstitial and then the banner, each with its own record
        // singleton, so both see the event when both are set.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventImpressionRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventImpressionRecord) marker).mark(interstitialAdObject);
        }
        BannerAdObject bannerAdObject = this.bannerAd;
        Marker bannerMarker = AdEventBannerRecord.INSTANCE;
        if (bannerAdObject != null) {
            ((AdEventBannerRecord) bannerMarker).mark(bannerAdObject);
        }
    }

    @Override
    public final void onAdError(zzazz error) {
        // The interstitial object is not called with the error. Instead its ad field is logged
        // through the shared ImageProcessor logger, with the error wrapped in an ErrorPayload.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        if (interstitialAdObject != null) {
            ImageProcessor.logger.logError(interstitialAdObject.ad, new ErrorPayload(error));
        }
        // The banner and then the rewarded ad receive the raw error directly, after the
        // interstitial logging.
        BannerAdObject bannerAdObject = this.bannerAd;
        if (bannerAdObject != null) {
            bannerAdObject.onAdError(error);
        }
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        if (rewardedAdObject != null) {
            rewardedAdObject.onAdError(error);
        }
    }

    @Override
    public final void onAdClicked() {
        // Clicks mark the interstitial through AdEventClickRecord, then the banner through
        // AdEventBannerClickRecord.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventClickRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventClickRecord) marker).mark(interstitialAdObject);
        }
        BannerAdObject bannerAdObject = this.bannerAd;
        Marker bannerMarker = AdEventBannerClickRecord.INSTANCE;
        if (bannerAdObject != null) {
            ((AdEventBannerClickRecord) bannerMarker).mark(bannerAdObject);
        }
    }

    @Override
    public final void onAdCompleted() {
        // Completion marks the rewarded ad through AdEventRewardClickRecord.
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        Marker marker = AdEventRewardClickRecord.INSTANCE;
        if (rewardedAdObject != null) {
            ((AdEventRewardClickRecord) marker).mark(rewardedAdObject);
        }
    }

    @Override
    public final void onAdSkipped() {
        // Skip events mark the interstitial with AdEventFailRecord and the banner with
        // AdEventBannerFailRecord.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventFailRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventFailRecord) marker).mark(interstitialAdObject);
        }
        BannerAdObject bannerAdObject = this.bannerAd;
        Marker bannerMarker = AdEventBannerFailRecord.INSTANCE;
        if (bannerAdObject != null) {
            ((AdEventBannerFailRecord) bannerMarker).mark(bannerAdObject);
        }
    }

    @Override
    public final void onAdStarted() {
        // Start events use the open records: AdEventOpenRecord for the interstitial and
        // AdEventBannerOpenRecord for the banner.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventOpenRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventOpenRecord) marker).mark(interstitialAdObject);
        }
        BannerAdObject bannerAdObject = this.bannerAd;
        Marker bannerMarker = AdEventBannerOpenRecord.INSTANCE;
        if (bannerAdObject != null) {
            ((AdEventBannerOpenRecord) bannerMarker).mark(bannerAdObject);
        }
    }

    @Override
    public final void onAdFailed() {
        // Failure events use the close records: AdEventCloseRecord for the interstitial and
        // AdEventBannerCloseRecord for the banner.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventCloseRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventCloseRecord) marker).mark(interstitialAdObject);
        }
        BannerAdObject bannerAdObject = this.bannerAd;
        Marker bannerMarker = AdEventBannerCloseRecord.INSTANCE;
        if (bannerAdObject != null) {
            ((AdEventBannerCloseRecord) bannerMarker).mark(bannerAdObject);
        }
    }

    @Override
    public final void onAdCode(int code) {
        // The code is passed unchanged to a set rewarded ad; no other slot receives codes.
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        if (rewardedAdObject != null) {
            rewardedAdObject.onAdCode(code);
        }
    }

    @Override
    public final void onAdMuted() {
        // Mute events mark the rewarded ad through AdEventMuteRecord.
        RewardedAdObject rewardedAdObject = this.rewardedAd;
        Marker marker = AdEventMuteRecord.INSTANCE;
        if (rewardedAdObject != null) {
            ((AdEventMuteRecord) marker).mark(rewardedAdObject);
        }
    }

    @Override
    public final void onAdInfo(AdInfoItem item, String message, String detail) {
        // Info callbacks go only to the banner, with all three arguments unchanged.
        BannerAdObject bannerAdObject = this.bannerAd;
        if (bannerAdObject != null) {
            bannerAdObject.onAdInfo(item, message, detail);
        }
    }

    @Override
    public final void onAdMessage(String message, String detail) {
        // Message callbacks go only to the interstitial, with both strings unchanged.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        if (interstitialAdObject != null) {
            interstitialAdObject.onAdMessage(message, detail);
        }
    }

    @Override
    public final void onAdExpired() {
        // Expiry marks the interstitial with AdEventStartRecord and then the app-open ad with
        // AdEventAppOpenRecord. It is the only callback that reaches the app-open slot.
        InterstitialAdObject interstitialAdObject = this.interstitialAd;
        Marker marker = AdEventStartRecord.INSTANCE;
        if (interstitialAdObject != null) {
            ((AdEventStartRecord) marker).mark(interstitialAdObject);
        }
        AppOpenAdObject appOpenAdObject = this.appOpenAd;
        Marker appOpenMarker = AdEventAppOpenRecord.INSTANCE;
        if (appOpenAdObject != null) {
            ((AdEventAppOpenRecord) appOpenMarker).mark(appOpenAdObject);
        }
    }

    /**
     * Goes through destroyIfNonNull, so a set banner object is destroyed and a null one is skipped.
     */
    @Override
    public final void onAdDestroyed() {
        Marker marker = AdEventPlayRecord.INSTANCE;
        AdEventForwarder.destroyIfNonNull(this.bannerAd, marker);
    }
}
