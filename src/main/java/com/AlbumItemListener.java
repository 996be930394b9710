package com;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * A tapped album becomes the selected one and its images fill the grid.
 */
public class AlbumItemListener implements AlbumAdapter.Listener {
    public final ImageSelectionActivity activity;

    public AlbumItemListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onItemClick(int position) {
        activity.albumAdapter.selected = position;
        activity.albumAdapter.notifyDataSetChanged();
        activity.imageAlbumAdapter.notifyDataSetChanged();
    }
}
