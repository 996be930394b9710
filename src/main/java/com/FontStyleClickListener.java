package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The text dialog's font icon: hides the keyboard and the colours and shows the fonts.
 */
public class FontStyleClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public FontStyleClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        activity.colorLayout.setVisibility(View.GONE);
        activity.fontLayout.setVisibility(View.VISIBLE);
    }
}
