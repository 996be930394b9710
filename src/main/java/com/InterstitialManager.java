/*
 * Process-wide holder, created lazily by getInstance, for one loaded interstitial ad. loadAd
 * requests an ad for the Interstitial ad unit string and stores the loaded ad. showAd displays
 * that ad and attaches a callback that clears the slot, may reload, and fires the caller's
 * DismissListener once. If no ad is loaded, showAd fires the listener at once. A separate Facebook
 * listener reloads its ad after dismissal and reports loads to loadedCallback.
 */
package com;

import android.app.Activity;
import android.os.RemoteException;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.videogo.videoeditor.photovideomaker.R;

public class InterstitialManager {
    public InterstitialAd facebookInterstitial;
    public static InterstitialManager instance;
    public AdRequest adRequest;
    public LoadedListener loadedCallback;
    public AdInterstitial interstitial;
    public DismissListener closeCallback;
    /**
     * When true, a dismissed ad is not followed by a new load.
     */
    public boolean suppressReload;
    public InterstitialAdListener adListener = new InterstitialAdListener() {
        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }

        public void onError(Ad ad, AdError adError) {
            InterstitialManager.getInstance().loadAd(null);
        }

        public void onInterstitialDismissed(Ad ad) {
            // Starts a new load of the same Facebook ad with this same listener, so the next
            // display has a fresh ad.
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
        }

        public void onAdLoaded(Ad ad) {
            // Nothing is notified unless a LoadedListener has been set.
            if (InterstitialManager.this.loadedCallback != null) {
                InterstitialManager.this.loadedCallback.onLoaded();
            }
        }
    };

    public void loadAd(final Activity activity) {
        AdRequestParams paramsWithBuilder = new AdRequestParams(
                new AdRequestParams.Builder());
        // The ad unit id is read from the activity's resources, so activity must be non-null here.
        AdInterstitial.load(activity, activity.getResources().getString(
                R.string.Interstitial), paramsWithBuilder,
                new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object object) {
                        // A loaded ad replaces whatever interstitial held before.
                        interstitial = (AdInterstitial) object;
                    }
                });
    }

    public void showAd(final Activity activity, final DismissListener closeListener) {
        // Kept in a field so that whichever callback runs can fire it once and then clear it.
        closeCallback = closeListener;
        if (interstitial != null) {
            interstitial.show(activity);
            AdInterstitial shownAd = interstitial;
            ShowCallback showCallback = new ShowCallback() {
                @Override
                public void onDismissed() {
                    // Loads the next ad with the same activity the ad was shown on, unless
                    // suppressReload is set.
                    if (!suppressReload) {
                        loadAd(activity);
                    }
                    // Clears the slot, so a showAd call before the reload completes takes the
                    // immediate-dismiss branch.
                    interstitial = null;
                    if (closeCallback != null) {
                        closeCallback.onDismissed();
                        closeCallback = null;
                    }
                }

                @Override
                public void onFailedToShow(ShowError showError) {
                    // No reload after a failure, but the caller is still told the ad is done so
                    // its flow can go on.
                    interstitial = null;
                    if (closeCallback != null) {
                        closeCallback.onDismissed();
                        closeCallback = null;
                    }
                }

            };
            // The loaded ad must be an InterstitialAdImpl. If its remoteAd is null, no callback is
            // attached for this display.
            InterstitialAdImpl adImpl = (InterstitialAdImpl) shownAd;
            try {
                RemoteInterstitialAd remoteAd = adImpl.remoteAd;
                if (remoteAd != null) {
                    remoteAd.setContentCallback(new ContentCallbackWrapper(showCallback));
                }
            } catch (RemoteException e) {
                // A RemoteException is logged and not rethrown, so showAd still returns normally.
                ImageProcessor.logger.logError("#007 Could not call remote method.", e);
            }
        } else {
            // With no ad ready, the caller goes on at once, as if an ad had been dismissed.
            closeListener.onDismissed();
            closeCallback = null;
        }
    }

    public static InterstitialManager getInstance() {
        // Lazy creation: the first call creates the shared instance and later calls return it.
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public interface DismissListener {
        public void onDismissed();
    }

    public interface LoadedListener {
        public void onLoaded();
    }

}
