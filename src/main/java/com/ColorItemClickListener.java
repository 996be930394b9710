/*
 * Applies a tapped colour to both the text input and the given TextView.
 */
package com;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * A tapped colour becomes the text's colour.
 */
public class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final PreviewActivity activity;
    public final TextView textView;

    public ColorItemClickListener(PreviewActivity previewActivity, TextView textView) {
        this.activity = previewActivity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is the Integer colour held by the grid's adapter at that position.
        int color = (Integer) parent.getItemAtPosition(position);
        // Setting the same colour on both views keeps the input and its displayed text in step.
        activity.textInput.setTextColor(color);
        textView.setTextColor(color);
    }
}
