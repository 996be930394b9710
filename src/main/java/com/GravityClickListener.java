/*
 * Cycles the horizontal alignment of the text input and of the given text view together, keeping
 * both centred vertically.
 */
package com;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The text dialog's alignment icon: the text goes from left to centre to right and round again.
 */
public class GravityClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final TextView textView;

    public GravityClickListener(PreviewActivity previewActivity, TextView textView) {
        this.activity = previewActivity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        int gravity;
        // Only the horizontal bits are compared, so the vertical part does not affect the choice;
        // any value other than left or centre, such as right, wraps back to left.
        switch (activity.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case Gravity.CENTER_HORIZONTAL:
                gravity = Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.LEFT;
        }
        activity.textInput.setGravity(gravity | Gravity.CENTER_VERTICAL);
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }
}
