package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * A banner slot: it asks the ad SDK for a banner and tells its listener whether one loaded.
 */
public class CustomAdMobBanner extends FrameLayout {
    public LoadingListener listener;

    public CustomAdMobBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a banner into this view; the listener hears onAdLoaded or onAdFailed.
     */
    public void setLoading(LoadingListener loadingListener) {
        this.listener = loadingListener;
        AdView adView = new AdView(getContext());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailed();
            }
        });
        addView(adView);
        adView.loadAd(new AdRequest());
    }

    public interface LoadingListener {
        void onAdLoaded();

        void onAdFailed();
    }
}
