/*
 * A View that stands in for another view of the same parent ConstraintLayout, chosen by id.
 * setContentId hides the chosen view (GONE) and sets any content view it holds back to VISIBLE.
 * syncSizeWithContent copies the content widget's width and height onto the placeholder's widget
 * on every axis that is not FIXED. In the layout editor it draws a grey box with a question mark
 * centred in it.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ContentPlaceholder extends View {
    public int contentId;
    public View content;
    public int emptyVisibility;

    public ContentPlaceholder(Context context) {
        super(context);
    }

    public void syncSizeWithContent() {
        if (this.content == null) {
            return;
        }
        // The parent must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintWidget placeholderWidget = ((ConstraintLayout)this.getParent()).getViewWidget(this);
        ConstraintWidget contentWidget = ((ConstraintLayout)this.getParent()).getViewWidget(this.content);
        // Makes the content visible while its size is read, then gone again, so it stays hidden in
        // layout.
        contentWidget.setVisibility(ConstraintWidget.VISIBLE);
        // An axis with FIXED behaviour keeps the placeholder's own size, and the other axes take
        // the content's size.
        if (placeholderWidget.getHorizontalDimensionBehaviour() != ConstraintWidget.DimensionBehaviour.FIXED) {
            placeholderWidget.setWidth(contentWidget.getWidth());
        }
        if (placeholderWidget.getVerticalDimensionBehaviour() != ConstraintWidget.DimensionBehaviour.FIXED) {
            placeholderWidget.setHeight(contentWidget.getHeight());
        }
        contentWidget.setVisibility(ConstraintWidget.GONE);
    }

    public View getContent() {
        return this.content;
    }

    public int getEmptyVisibility() {
        return this.emptyVisibility;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing happens only in edit mode, so at runtime the view draws nothing.
        if (this.isInEditMode()) {
            canvas.drawRGB(223, 223, 223);
            Paint paint = new Paint();
            paint.setARGB(255, 210, 210, 210);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            Rect rect = new Rect();
            canvas.getClipBounds(rect);
            // The text size equals the clip height, so the glyph scales with the view.
            paint.setTextSize((float)rect.height());
            // These are saved before getTextBounds overwrites rect with the glyph bounds.
            int clipHeight = rect.height();
            int clipWidth = rect.width();
            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds("?", 0, 1, rect);
            // Centres the glyph horizontally and takes off its left bearing. For example, clip
            // width 200, glyph width 40 and left 2 give 100 - 20 - 2 = 78.
            float textX = (clipWidth / 2.0f - (float)rect.width() / 2.0f) - (float)rect.left;
            // The baseline is set at half the glyph height plus half the clip height, minus the
            // glyph's bottom extent, which centres the glyph vertically.
            canvas.drawText("?", textX, (float)rect.height() / 2.0f + clipHeight / 2.0f - (float)rect.bottom, paint);
        }
    }

    /**
     * The old content is made VISIBLE again before the new id is looked up; -1 means no content.
     */
    public void setContentId(int id) {
        if (this.contentId == id) {
            return;
        }
        View view = this.content;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            this.content = null;
        }
        this.contentId = id;
        // An id of NO_ID skips the lookup, so no view is hidden.
        if (id != View.NO_ID && (view = ((View)this.getParent()).findViewById(id)) != null) {
            view.setVisibility(View.GONE);
            return;
        }
    }

    public void setEmptyVisibility(int visibility) {
        this.emptyVisibility = visibility;
    }
}
