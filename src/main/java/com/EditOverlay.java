package com;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * A sticker or a text laid over the preview. A touch makes it the one being edited, shown by a
 * light background, and a drag moves it.
 */
public class EditOverlay extends ImageView {
    public final PreviewActivity activity;
    public float lastX;
    public float lastY;

    public EditOverlay(PreviewActivity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        setImageBitmap(bitmap);
    }

    /**
     * Adds an overlay with the bitmap in the middle of the preview's overlay layer and makes it
     * the one being edited.
     */
    public static EditOverlay add(PreviewActivity activity, Bitmap bitmap) {
        EditOverlay overlay = new EditOverlay(activity, bitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.stickerLayout.addView(overlay, params);
        activity.addedViews.add(overlay);
        overlay.select();
        return overlay;
    }

    public void select() {
        if (activity.editOverlay != null && activity.editOverlay != this) {
            activity.editOverlay.setInEdit(false);
        }
        activity.editOverlay = this;
        setInEdit(true);
    }

    public void setInEdit(boolean inEdit) {
        setBackgroundColor(inEdit ? 0x66FFFFFF : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
