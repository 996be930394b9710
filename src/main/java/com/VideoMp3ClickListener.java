/*
 * Click handler that opens VideoGalleryActivity from My Creation for turning a video into audio,
 * then collapses the action menu.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.MyCreationActivity;
import com.videogo.videoeditor.photovideomaker.ui.VideoGalleryActivity;

/**
 * Opens the video gallery for video to audio: no mode flag is set.
 */
public class VideoMp3ClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public VideoMp3ClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(View view) {
        // Without the isVideoCutter extra the gallery gets no cutter flag, which is what separates
        // this path from the cutter's.
        Intent intent = new Intent(this.activity, VideoGalleryActivity.class);
        this.activity.startActivity(intent);
        this.activity.actionMenu.collapse();
    }
}
