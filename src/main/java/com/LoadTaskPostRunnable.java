package com;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * Runs once the theme's instrument is in place: closes the wait dialog, loads the music when there
 * is a track and starts the preview.
 */
public class LoadTaskPostRunnable implements Runnable {
    public final PreviewActivity.InstrumentLoadTask task;

    public LoadTaskPostRunnable(PreviewActivity.InstrumentLoadTask instrumentLoadTask) {
        this.task = instrumentLoadTask;
    }

    @Override
    public void run() {
        if (this.task.dialog.isShowing()) {
            this.task.dialog.dismiss();
        }
        if (this.task.activity.app.musicTrack != null) {
            this.task.activity.loadBackgroundMusic();
        }
        this.task.activity.playbackController.startPlayback();
    }
}
