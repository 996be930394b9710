/*
 * Draws a progress ring: setProgressInternal stores a fraction and invalidates the view, and
 * onDraw turns that fraction into a stroked arc.
 */
package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, from 0 to 1.
 */
public class FreshDownloadView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4081);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16);
    }

    public void setProgressInternal(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The oval is inset by the stroke width on every side, so the 16 px stroke stays inside
        // the view's bounds.
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        // The sweep starts at 12 o'clock (-90 degrees); progress 0.25 sweeps 90 degrees, to 3
        // o'clock.
        canvas.drawArc(ring, -90, 360 * progress, false, paint);
    }
}
