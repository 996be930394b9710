/*
 * Draws an upward chevron of two white, round-capped 6 px strokes, scaled to the view's current
 * size.
 */
package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arrow on the selection panel's header that tells it can be pulled open.
 */
public class ExpandIconView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Both lines meet at the apex: in a 100x60 view they run from (25,36) to (50,24) and on to
        // (75,36).
        canvas.drawLine(w * 0.25f, h * 0.6f, w * 0.5f, h * 0.4f, paint);
        canvas.drawLine(w * 0.5f, h * 0.4f, w * 0.75f, h * 0.6f, paint);
    }
}
