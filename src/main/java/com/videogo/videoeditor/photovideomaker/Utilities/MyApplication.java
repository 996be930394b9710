package com.videogo.videoeditor.photovideomaker.Utilities;

import android.app.Application;

/**
 * The application: it holds the state that the video maker's screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
