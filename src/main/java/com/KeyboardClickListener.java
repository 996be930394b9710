package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The text dialog's keyboard icon: hides the font and colour lists and brings up the keyboard.
 */
public class KeyboardClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public KeyboardClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fontLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.GONE);
        activity.textInput.requestFocus();
        activity.inputMethodManager.showSoftInput(activity.textInput, 0);
    }
}
