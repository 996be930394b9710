/*
 * Runnable that carries one progress value from the video-creation service to the screen. When the
 * app has a current activity, it logs the value and passes it, narrowed to float, to that
 * activity's updateProgress. The current activity must be a ProgressActivity, or the cast throws
 * ClassCastException. With no current activity, the run does nothing.
 */
package com;

import android.util.Log;

import com.videogo.videoeditor.photovideomaker.Services.CreateVideoService;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.ui.ProgressActivity;

public class ProgressReporter implements Runnable {
    public final CreateVideoService service;
    public final double progress;

    public ProgressReporter(CreateVideoService service, double progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Read once into a local, so the null check and the update use the same activity even if
        // the shared field changes in between.
        final BaseActivity appActivity = MyApplication.currentActivity;
        if (appActivity != null) {
            final StringBuilder sb = new StringBuilder("progress __");
            sb.append(progress);
            Log.e("timeToatal", sb.toString());
            ((ProgressActivity) appActivity).updateProgress((float) progress);
        }
    }
}
