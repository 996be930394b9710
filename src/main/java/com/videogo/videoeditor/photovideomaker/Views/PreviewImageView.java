package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The preview's picture, into which the frames are loaded one after the other. It is as wide as
 * it may be and two thirds as high, the shape of the 720x480 frames and overlay.
 */
public class PreviewImageView extends ImageView {
    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 2 / 3);
    }
}
