/*
 * Renders the dialog's trimmed text into a bitmap through a TextView styled like the input, then
 * lays that bitmap over the preview as an overlay before hiding the keyboard and closing the
 * dialog.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The text dialog's done icon: the typed text, in its font, colour and alignment, goes onto the
 * preview as an overlay and the dialog closes. Empty text adds nothing.
 */
public class DoneTextClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final TextView enteredTextView;

    public DoneTextClickListener(PreviewActivity previewActivity, TextView enteredTextView) {
        this.activity = previewActivity;
        this.enteredTextView = enteredTextView;
    }

    @Override
    public void onClick(View view) {
        // Trimming means input made only of spaces counts as empty and adds no overlay.
        String text = activity.textInput.getText().toString().trim();
        if (text.length() > 0) {
            enteredTextView.setText(text);
            enteredTextView.setTypeface(activity.textInput.getTypeface());
            enteredTextView.setTextColor(activity.textInput.getCurrentTextColor());
            enteredTextView.setGravity(activity.textInput.getGravity());
            // Measuring with UNSPECIFIED and laying out at the measured size gives the view the
            // text's natural width and height, which the bitmap below then takes.
            enteredTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            enteredTextView.layout(0, 0, enteredTextView.getMeasuredWidth(), enteredTextView.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(enteredTextView.getMeasuredWidth(), enteredTextView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            enteredTextView.draw(new Canvas(bitmap));
            EditOverlay.add(activity, bitmap);
        }
        // The keyboard and dialog close on every tap, whether or not an overlay was added.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
        activity.textDialog.dismiss();
    }
}
