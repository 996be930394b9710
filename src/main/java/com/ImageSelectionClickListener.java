/*
 * Closes the held ImageSelectionActivity on any click, whichever view was clicked.
 */
package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

public class ImageSelectionClickListener implements View.OnClickListener{

    public final ImageSelectionActivity activity;

    public ImageSelectionClickListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
