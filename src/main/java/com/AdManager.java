/*
 * Binder interface for an ad manager. It covers initialization and state queries, and getters for
 * extras, settings, info, event handler, logger, video controller and context. It also declares
 * load and show operations for several ad formats, plus lifecycle and mute controls.
 */
package com;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzazs;
import com.google.android.gms.internal.ads.zzazx;
import com.google.android.gms.internal.ads.zzbhy;
import com.google.android.gms.internal.ads.zzbnt;
import com.google.android.gms.internal.ads.zzbty;

import java.util.List;

public interface AdManager extends IInterface {

    boolean isInitialized();
    VideoAdapterHolder getVideoAdapter();

    void initialize(ObjectWrapper wrapper);

    Bundle getExtras();
    zzbty getAppInfo();
    Bundle getBundle();
    Bundle getSettings();
    InfoHolder getInfo();
    EventHandlerHolder getEventHandler();
    LoggerHandle getLogger();

    /**
     * Every load method takes an ObjectWrapper first. Six of the eight variants also take a zzazs
     * request and an ad unit id; loadAdsList and loadNativeAds take options or configs instead.
     */
    void loadAdsList(ObjectWrapper wrapper, NativeAdOptions options, List<String> values);
    void setAdUnit(zzazs request, String adUnitId);
    void setAdTag(zzazs request, String adUnitId, String adTag);
    void loadFullAd(ObjectWrapper wrapper, zzazs request, String adUnitId, String adTag, AdCallback callback, zzbhy config, List<String> values);
    void loadRewardedAd(ObjectWrapper wrapper, zzazx adSpec, zzazs request, String adUnitId, String adTag, AdCallback callback);
    void loadRewardedInterstitialAd(ObjectWrapper wrapper, zzazx adSpec, zzazs request, String adUnitId, AdCallback callback);
    void loadAppOpenAd(ObjectWrapper wrapper, zzazs request, String adUnitId, AdCallback callback);
    void loadInterstitialAd(ObjectWrapper wrapper, zzazx adSpec, zzazs request, String adUnitId, String adTag, AdCallback callback);
    void loadBannerAd(ObjectWrapper wrapper, zzazs request, String adUnitId, NativeAdOptions options, String adTag);
    void loadNativeAds(ObjectWrapper wrapper, AdRequest adRequest, List<zzbnt> configs);

    boolean isLoaded();
    zzbty getAdInfo();
    VideoControllerHandle getVideoController();

    /**
     * Start and stop take no arguments, while resume and pause take an ObjectWrapper.
     */
    void start();
    void resume(ObjectWrapper wrapper);
    void pause(ObjectWrapper wrapper);
    void stop();
    void setMuted(boolean muted);

    /**
     * Each show variant takes the ObjectWrapper, a zzazs request, an ad unit id and an AdCallback;
     * only showAd adds an ad tag.
     */
    void showAd(ObjectWrapper wrapper, zzazs request, String adUnitId, String adTag, AdCallback callback);
    void showInterstitial(ObjectWrapper wrapper, zzazs request, String adUnitId, AdCallback callback);
    void showBanner(ObjectWrapper wrapper, zzazs request, String adUnitId, AdCallback callback);
    AdManagerHandle getAdManager();
    ObjectWrapper getContext();

    /**
     * Lifecycle hooks without arguments, separate from the wrapper-taking resume and pause above.
     */
    void onResume();
    void onPause();
    void onDestroy();
}
