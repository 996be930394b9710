/*
 * Decodes the tapped sticker's drawable to a bitmap and adds it to the preview as an overlay.
 */
package com;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * A tapped sticker goes onto the preview as an overlay.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final PreviewActivity activity;

    public StickerItemClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes activity.stickerResIds, so that list must match the order of the row's
        // own list.
        EditOverlay.add(activity, BitmapFactory.decodeResource(activity.getResources(), activity.stickerResIds.get(position)));
    }
}
