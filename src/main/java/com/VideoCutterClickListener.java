/*
 * Click handler for My Creation's video cutter button: it opens VideoGalleryActivity with the
 * isVideoCutter extra set to true, then collapses the activity's action menu.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.MyCreationActivity;
import com.videogo.videoeditor.photovideomaker.ui.VideoGalleryActivity;

/**
 * Opens the video gallery for the video cutter.
 */
public class VideoCutterClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public VideoCutterClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VideoGalleryActivity.class);
        // Tells the gallery to open the picked video for cutting; VideoMp3ClickListener opens the
        // same screen without this extra.
        intent.putExtra("isVideoCutter", true);
        this.activity.startActivity(intent);
        this.activity.actionMenu.collapse();
    }
}
