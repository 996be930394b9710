/*
 * A plain view that draws a single indigo disc as the progress screen's background.
 */
package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round backdrop of the progress screen.
 */
public class CircularFillableLoaders extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F51B5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the disc touches it: a 300x200 view gets radius
        // 100, centred at (150, 100).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
