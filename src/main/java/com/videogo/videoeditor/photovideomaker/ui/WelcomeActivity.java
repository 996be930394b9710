/*
 * Splash screen that applies the saved language, initialises the Audience Network and mobile ads
 * SDKs, and plays two entry animations. After 2500 ms it opens AlphaStartActivity and finishes.
 * The ads setup runs under MobileAdsSettingManager's lock, and onDestroy clears the handler so the
 * delayed launch cannot fire after the screen is gone.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.AppLogger;
import com.FeatureFlag;
import com.FeatureFlags;
import com.FlagStore;
import com.InitializationListener;
import com.InitializationStatus;
import com.MobileAdsSettingManager;
import com.ProcessSetup;
import com.RequestConfiguration;
import com.ValueWrapper;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.zzbes;
import com.videogo.videoeditor.photovideomaker.R;

import java.util.Locale;

public class WelcomeActivity extends Activity {
    /**
     * Created on the main thread, so posted runnables run there; onDestroy empties it.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DD is passed as the second argument and is also the value compared against; only a
        // different saved value is turned into a Locale.
        String selLanguage = SettingActivity.getSavedLanguage(this, "DD");
        if (!TextUtils.equals(selLanguage, "DD")) {
            Locale locale = new Locale(SettingActivity.getSavedLanguage(this, "DD"));
            // The default locale and resources change before setContentView, so the layout
            // inflates with strings in the chosen language.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getBaseContext().getResources()
                    .updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_welcome);
        // Runs on every onCreate, outside the once-per-process block below.
        AudienceNetworkAds.initialize(this);
        // Initialise the mobile ads SDK once per process
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // The lock and the two flags make this block run at most once per process.
        // isInitializing is set before any work, so a failure is not retried.
        synchronized (settingManager.lock) {
            if (!settingManager.isInitializing && !settingManager.isInitialized) {
                settingManager.isInitializing = true;
                try {
                    // ProcessSetup is created lazily and shared through its static field.
                    if (ProcessSetup.instance == null) {
                        ProcessSetup.instance = new ProcessSetup();
                    }
                    ProcessSetup.instance.setUp(this, null);
                    settingManager.createRemoteManager(this);
                    settingManager.remoteManager.setInitializationListener(new InitializationListener());
                    settingManager.remoteManager.initialize();
                    settingManager.remoteManager.b6(null, new ValueWrapper<>(null));
                    // Only when either tag differs from -1 is the configuration wrapped and sent;
                    // a RemoteException there is logged and setup goes on.
                    if (settingManager.requestConfiguration.tagForChildDirectedTreatment != -1
                            || settingManager.requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        RequestConfiguration requestConfiguration = settingManager.requestConfiguration;
                        try {
                            settingManager.remoteManager.setRequestConfiguration(new zzbes(requestConfiguration));
                        } catch (RemoteException e) {
                            AppLogger.instance.logError("Unable to set request configuration parcel.", e);
                        }
                    }
                    FeatureFlags.initialize(this);
                    FeatureFlag<Boolean> initializationFlag = FeatureFlags.sdkInitialization;
                    // A false sdkInitialization flag together with a version string not ending in
                    // 0 logs a warning and stores a new InitializationStatus on the manager.
                    if (!FlagStore.instance.reader.read(initializationFlag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
                        AppLogger.instance.logWarning("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.", null);
                        settingManager.initializationStatus = new InitializationStatus(settingManager);
                    }
                } catch (RemoteException e) {
                    AppLogger.instance.logError("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        try {
            // The loading view is made visible; a failure here is printed and the splash carries
            // on.
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After 2500 ms this screen finishes, so back from AlphaStartActivity does not return to
        // it. Leaving sooner drops the move in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, AlphaStartActivity.class));
                finish();
            }
        }, 2500);

        // The animations start at once and run during the 2500 ms wait.
        Animation a1 = AnimationUtils.loadAnimation(this, R.anim.left_right);
        findViewById(R.id.text).startAnimation(a1);

        Animation a2 = AnimationUtils.loadAnimation(this, R.anim.right_left);
        findViewById(R.id.img).startAnimation(a2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null clears every callback and message on this handler, not just the launch.
        handler.removeCallbacksAndMessages(null);
    }
}
