/*
 * Stand-in for the Audience Network interstitial: no ad is ever served, so a load reports an
 * error to its listener.
 */
package com.facebook.ads;

public class InterstitialAd implements Ad {

    public void loadAd(LoadConfig config) {
        if (config.listener != null) {
            config.listener.onError(this, new AdError());
        }
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public static class LoadConfig {
        public InterstitialAdListener listener;
    }

    public static class LoadConfigBuilder {
        public final LoadConfig config = new LoadConfig();

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            config.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return config;
        }
    }
}
