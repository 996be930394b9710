/*
 * Implements MediationListener; its constructor takes a custom-event adapter and a mediation
 * request and keeps neither.
 */
package com;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

public final class AdMobCustomEventWrapper implements MediationListener {
    public AdMobCustomEventWrapper(CustomEventAdapter customEventAdapter, MediationRequest mediationRequest) {
    }
}
