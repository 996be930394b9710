/*
 * Applies the tapped font to the text input and to the given text view, and records its index in
 * the activity.
 */
package com;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * A tapped font becomes the text's typeface.
 */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final PreviewActivity activity;
    public final TextView textView;

    public FontItemClickListener(PreviewActivity previewActivity, TextView textView) {
        this.activity = previewActivity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedFontIndex = position;
        // The typeface is loaded from assets by the file at the tapped row's position, so
        // fontFiles must follow the list's order.
        activity.fontTypeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]);
        activity.textInput.setTypeface(activity.fontTypeface);
        textView.setTypeface(activity.fontTypeface);
    }
}
