package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The text dialog's colour icon: hides the keyboard and the fonts and shows the colours.
 */
public class ColorClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public ColorClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        activity.fontLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.VISIBLE);
    }
}
