/*
 * Stand-in for the Google Mobile Ads settings manager that WelcomeActivity sets up once per process.
 * The stand-in SDK has nothing to set up: its remote manager takes every call and does nothing.
 */
package com;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbes;

public class MobileAdsSettingManager {
    public static MobileAdsSettingManager instance;
    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public RemoteSettingManager remoteManager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration();
    public InitializationStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void createRemoteManager(Context context) {
        remoteManager = new RemoteSettingManager();
    }

    /**
     * The SDK's version string.
     */
    public String getVersionString() {
        return "0";
    }

    /**
     * The remote settings manager.
     */
    public static class RemoteSettingManager {
        public void setInitializationListener(InitializationListener listener) throws RemoteException {
        }

        public void initialize() throws RemoteException {
        }

        public void b6(String adUnitId, ValueWrapper<?> wrapper) throws RemoteException {
        }

        public void setRequestConfiguration(zzbes configuration) throws RemoteException {
        }
    }
}
