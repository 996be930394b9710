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

import com.aa0;
import com.ay0;
import com.ec1;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.zzbes;
import com.m0;
import com.o01;
import com.oz;
import com.p01;
import com.q11;
import com.videogo.videoeditor.photovideomaker.R;
import com.y11;
import com.zb1;

import java.util.Locale;

/**
 * Splash screen. It applies the saved language, initialises the ad SDKs and moves to
 * AlphaStartActivity after 2500 ms.
 */
public class WelcomeActivity extends Activity {
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Activity activity = this;
        super.onCreate(savedInstanceState);
        // "DD" is the fallback when no language is saved, in which case the system locale is kept.
        String selLanguage = SettingActivity.getSavedLanguage(this, "DD");
        if (!TextUtils.equals(selLanguage, "DD")) {
            Locale locale = new Locale(SettingActivity.getSavedLanguage(this, "DD"));
            // The locale is applied before setContentView so the layout inflates with that
            // language's resources.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            activity.getBaseContext().getResources()
                    .updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
        }
        activity.setContentView(R.layout.activity_welcome);
        AudienceNetworkAds.initialize(activity);
        // Initialise the mobile ads SDK once per process
        p01 settingManager = p01.a();
        // The lock and the two flags make this block run at most once per process. a_7 is set
        // before any work, so a failure is not retried.
        synchronized (settingManager.a_6) {
            if (!settingManager.a_7 && !settingManager.b) {
                settingManager.a_7 = true;
                try {
                    if (zb1.a == null) {
                        zb1.a = new zb1();
                    }
                    zb1.a.a(activity, null);
                    settingManager.c(activity);
                    settingManager.a_5.s6(new ec1());
                    settingManager.a_5.a();
                    settingManager.a_5.b6(null, new aa0<>(null));
                    // The request configuration is sent only when either of its two values differs
                    // from -1. A failure there is logged and setup continues.
                    if (settingManager.a_8.a != -1 || settingManager.a_8.b_4 != -1) {
                        oz requestConfiguration = settingManager.a_8;
                        try {
                            settingManager.a_5.S4(new zzbes(requestConfiguration));
                        } catch (RemoteException e) {
                            m0.e.logError("Unable to set request configuration parcel.", e);
                        }
                    }
                    y11.a(activity);
                    q11<Boolean> initializationFlag = y11.b3;
                    if (!ay0.a.a_6.a(initializationFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        m0.e.logWarning("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.", null);
                        settingManager.a_4 = new o01(settingManager);
                    }
                } catch (RemoteException e) {
                    m0.e.logError("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        try {
            activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After 2500 ms this screen finishes, so back from AlphaStartActivity does not return to
        // it. Leaving sooner drops the move in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity dialog = WelcomeActivity.this;
                dialog.startActivity(new Intent(dialog, AlphaStartActivity.class));
                dialog.finish();
            }
        }, 2500);

        Animation a1 = AnimationUtils.loadAnimation(activity, R.anim.left_right);
        activity.findViewById(R.id.text).startAnimation(a1);

        Animation a2 = AnimationUtils.loadAnimation(activity, R.anim.right_left);
        activity.findViewById(R.id.img).startAnimation(a2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
