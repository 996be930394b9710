package com;

import com.google.android.gms.internal.ads.zzcct;

/**
 * Provides the ad response configuration.
 */
public interface ProviderBase extends Provider2<zzcct> {
}
