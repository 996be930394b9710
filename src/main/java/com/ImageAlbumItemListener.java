/*
 * Handles a tap in the image grid by appending that image's path to the app-wide selection, then
 * refreshing the count and the selected-images list.
 */
package com;

import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * A tapped image is added to the end of the selection.
 */
public class ImageAlbumItemListener implements ImageAlbumAdapter.Listener {
    public final ImageSelectionActivity activity;

    public ImageAlbumItemListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onItemClick(int position) {
        // A new ImageItem is made on each tap, so tapping the same image twice adds it twice.
        MyApplication.selectedImages.add(new ImageItem(activity.albumAdapter.selectedImages().get(position).path));
        activity.imageCountView.setText(String.valueOf(MyApplication.selectedImages.size()));
        activity.selectedImagesAdapter.notifyDataSetChanged();
    }
}
