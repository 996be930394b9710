/*
 * Stand-in for the Google Mobile Ads initialization status used when set-up is unavailable.
 */
package com;

public class InitializationStatus {
    public final MobileAdsSettingManager manager;

    public InitializationStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
