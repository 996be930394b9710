/*
 * A tap on the clear button clears the selection through the activity's static helper.
 */
package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * The selection screen's clear button: empties the selection.
 */
public class ClearButtonListener implements View.OnClickListener {
    public final ImageSelectionActivity activity;

    public ClearButtonListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        // The helper is static and takes the activity as its argument, so it acts on that
        // activity's selection.
        ImageSelectionActivity.clearSelectionOf(this.activity);
    }
}
