package com;

import com.videogo.videoeditor.photovideomaker.Services.CreateVideoService;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

/**
 * Hands the finished video's path to the progress screen, which opens the share screen on it.
 * Nothing happens when no progress screen is current.
 */
public class ShareVideoRunnable implements Runnable {
    public final CreateVideoService service;
    public final String path;

    public ShareVideoRunnable(CreateVideoService service, String path) {
        this.service = service;
        this.path = path;
    }

    @Override
    public void run() {
        BaseActivity activity = MyApplication.currentActivity;
        if (activity instanceof ProgressCallback) {
            ((ProgressCallback) activity).shareVideo(path);
        }
    }
}
