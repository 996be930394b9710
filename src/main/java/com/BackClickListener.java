package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The preview's back icon: the same as the back key.
 */
public class BackClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public BackClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
