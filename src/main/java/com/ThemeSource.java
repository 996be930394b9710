package com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.videogo.videoeditor.photovideomaker.R;

/**
 * The preview's themes: each draws the move from one image to the next its own way and has its
 * own instrument track.
 */
public enum ThemeSource {
    FADE(R.raw.instrument_fade),
    SLIDE(R.raw.instrument_slide),
    ZOOM(R.raw.instrument_zoom);

    public final int rawResourceId;

    ThemeSource(int rawResourceId) {
        this.rawResourceId = rawResourceId;
    }

    public int getRawResourceId() {
        return rawResourceId;
    }

    /**
     * Draws the frame at progress (0 to 1) of the move from image "from" to image "to"; both fill
     * the canvas.
     */
    public void drawFrame(Canvas canvas, Bitmap from, Bitmap to, float progress) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        switch (this) {
            case FADE:
                // The next image shows through more with every frame.
                canvas.drawBitmap(from, 0, 0, paint);
                paint.setAlpha((int) (255 * progress));
                canvas.drawBitmap(to, 0, 0, paint);
                break;
            case SLIDE:
                // The next image pushes the current one out to the left.
                canvas.drawBitmap(from, -progress * width, 0, paint);
                canvas.drawBitmap(to, (1 - progress) * width, 0, paint);
                break;
            case ZOOM:
                // The next image grows from the centre over the current one.
                canvas.drawBitmap(from, 0, 0, paint);
                canvas.save();
                canvas.scale(progress, progress, width / 2f, height / 2f);
                canvas.drawBitmap(to, 0, 0, paint);
                canvas.restore();
                break;
        }
    }
}
