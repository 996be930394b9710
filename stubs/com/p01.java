/*
 * Stand-in for the Google Mobile Ads settings manager that WelcomeActivity sets up once per process.
 * The stand-in SDK has nothing to set up: its remote manager takes every call and does nothing.
 */
package com;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbes;

public class p01 {
    public static p01 instance;
    public final Object a_6 = new Object();
    public boolean a_7;
    public boolean b;
    public SettingManager a_5;
    public oz a_8 = new oz();
    public o01 a_4;

    public static p01 a() {
        if (instance == null) {
            instance = new p01();
        }
        return instance;
    }

    public void c(Context context) {
        a_5 = new SettingManager();
    }

    /**
     * The SDK's version string.
     */
    public String b() {
        return "0";
    }

    /**
     * The remote settings manager.
     */
    public static class SettingManager {
        public void s6(ec1 listener) throws RemoteException {
        }

        public void a() throws RemoteException {
        }

        public void b6(String adUnitId, aa0<?> wrapper) throws RemoteException {
        }

        public void S4(zzbes configuration) throws RemoteException {
        }
    }
}
