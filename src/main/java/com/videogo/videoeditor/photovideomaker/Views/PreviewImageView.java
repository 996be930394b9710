package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The preview's picture, into which the frames are loaded one after the other. It is the largest
 * shape that fits with a height two thirds of its width, the shape of the 720x480 frames and
 * overlay.
 */
public class PreviewImageView extends ImageView {
    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(heightMeasureSpec) * 3 / 2);
        }
        setMeasuredDimension(width, width * 2 / 3);
    }
}
