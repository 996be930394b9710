/*
 * Click listener for MyCreationActivity that opens VideoGalleryActivity with the isReverseVideo
 * extra set to true, then collapses the activity's action menu.
 */
package com;

import android.content.Intent;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.MyCreationActivity;
import com.videogo.videoeditor.photovideomaker.ui.VideoGalleryActivity;

public class GalleryLaunchClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VideoGalleryActivity.class);
        intent.putExtra("isReverseVideo", true);
        this.activity.startActivity(intent);
        this.activity.actionMenu.collapse();
    }

    public GalleryLaunchClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }
}
