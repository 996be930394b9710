package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * The selection screen's back icon: the same as the back key.
 */
public class BackButtonListener implements View.OnClickListener {
    public final ImageSelectionActivity activity;

    public BackButtonListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
