package com;

import android.os.Bundle;

/**
 * Signal that writes the ad unit id and its configuration value into a request bundle.
 */
public final class RequestIdConfig implements EventHandler<Bundle> {
    public final String adUnitId;
    public final String configValue;

    public RequestIdConfig(String adUnitId, String configValue) {
        this.adUnitId = adUnitId;
        this.configValue = configValue;
    }

    @Override
    public void handle(Bundle bundle) {
        bundle.putString("ad_unit_id", this.adUnitId);
        bundle.putString("config_value", this.configValue);
    }
}
