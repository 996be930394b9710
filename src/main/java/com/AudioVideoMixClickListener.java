/*
 * A tap opens the video gallery with the video-mix flag set and closes the creation screen's
 * action menu.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.MyCreationActivity;
import com.videogo.videoeditor.photovideomaker.ui.VideoGalleryActivity;

/**
 * Opens the video gallery for adding audio to a video.
 */
public class AudioVideoMixClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public AudioVideoMixClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VideoGalleryActivity.class);
        // The gallery receives true under the key "isVideoMix".
        intent.putExtra("isVideoMix", true);
        this.activity.startActivity(intent);
        // Collapsing after the launch leaves the menu closed when the user returns to this screen.
        this.activity.actionMenu.collapse();
    }
}
