/*
 * Removes the tapped image from the shared selection, then refreshes the count label and the grid
 * from that list.
 */
package com;

import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * A tapped image of the selection is taken out of it.
 */
public class SelectedImagesItemListener implements SelectedImagesAdapter.Listener {
    public final ImageSelectionActivity activity;

    public SelectedImagesItemListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onItemClick(int position) {
        activity.myApplication.removeImage(position);
        // Runs after the removal so it shows the new size: with five images, one tapped, it shows
        // 4.
        activity.imageCountView.setText(String.valueOf(MyApplication.selectedImages.size()));
        activity.selectedImagesAdapter.notifyDataSetChanged();
    }
}
