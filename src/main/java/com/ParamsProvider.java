/*
 * Signal provider whose getSignals wraps a new RequestIdConfig in a SignalFuture from
 * Validation.immediateFuture. The config is built from the ad unit id and config value fixed at
 * construction.
 */
package com;

public final class ParamsProvider implements SignalProvider<RequestIdConfig> {
    public final String adUnitId;
    public final String configValue;

    public ParamsProvider(String adUnitId, String configValue) {
        this.adUnitId = adUnitId;
        this.configValue = configValue;
    }

    @Override
    public final SignalFuture<RequestIdConfig> getSignals() {
        return Validation.immediateFuture(new RequestIdConfig(adUnitId, configValue));
    }
}
