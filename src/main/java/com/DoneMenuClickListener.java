package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The preview's done icon: saves the overlay and starts making the video.
 */
public class DoneMenuClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public DoneMenuClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startVideoCreation();
    }
}
