package com;

import com.google.android.gms.internal.ads.zzcct;

/**
 * Provides the ad response configuration.
 */
public interface ResponseConfigProvider extends ValueProvider<zzcct> {
}
