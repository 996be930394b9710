/*
 * Click handler that starts ImageSelectionActivity from My Creation so that images can be picked
 * for a video.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;
import com.videogo.videoeditor.photovideomaker.ui.MyCreationActivity;

/**
 * My Creation's video maker button: opens the image picker.
 */
public class VideoMakerClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public VideoMakerClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the two gallery buttons, this one leaves the action menu as it is.
        this.activity.startActivity(new Intent(this.activity, ImageSelectionActivity.class));
    }
}
