/*
 * Hands out a key through two links: the provider keeps a holder, the holder a config, and get
 * reads the config's key on each call.
 */
package com;

/**
 * Provides the key of the configuration that its holder holds.
 */
public final class ProviderHolder implements ValueProvider<String> {
    public final Holder holder;

    public ProviderHolder(Holder holder) {
        this.holder = holder;
    }

    @Override
    public String get() {
        // Each link is final, so every call gives the same key.
        return this.holder.config.key;
    }

    public static final class Holder {
        public final Config config;

        public Holder(Config config) {
            this.config = config;
        }
    }

    public static final class Config {
        public final String key;

        public Config(String key) {
            this.key = key;
        }
    }
}
