package com;

import android.media.MediaPlayer;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * Frees the player that checked the instrument track once it is prepared; the preview plays the
 * track with a player of its own.
 */
public class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PreviewActivity.InstrumentLoadTask task;
    public final MusicTrack musicTrack;

    public MusicPreparedListener(PreviewActivity.InstrumentLoadTask instrumentLoadTask, MusicTrack musicTrack) {
        this.task = instrumentLoadTask;
        this.musicTrack = musicTrack;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
