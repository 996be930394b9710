package com;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * Closes the loading task's dialog; a dialog whose window is gone is left alone.
 */
public class DismissProgressRunnable implements Runnable {
    public final ImageSelectionActivity.LoadingTask task;

    public DismissProgressRunnable(ImageSelectionActivity.LoadingTask loadingTask) {
        this.task = loadingTask;
    }

    @Override
    public void run() {
        try {
            this.task.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
