package com.videogo.videoeditor.photovideomaker.Views.DViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.videogo.videoeditor.photovideomaker.R;

import java.util.Random;

/**
 * The layer over the preview that hearts float up through: each starts at the bottom centre and
 * leaves at the top.
 */
public class DHeartShapeView extends RelativeLayout {
    public final Random random = new Random();
    public Drawable[] drawables;
    public Interpolator[] interpolators = {new LinearInterpolator(), new AccelerateInterpolator(),
            new DecelerateInterpolator(), new AccelerateDecelerateInterpolator()};
    public LayoutParams layoutParams;
    public int viewWidth;
    public int viewHeight;
    public int heartWidth;
    public int heartHeight;

    public DHeartShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawables = new Drawable[]{getResources().getDrawable(R.drawable.heart_red),
                getResources().getDrawable(R.drawable.heart_pink), getResources().getDrawable(R.drawable.heart_purple)};
        heartWidth = drawables[0].getIntrinsicWidth();
        heartHeight = drawables[0].getIntrinsicHeight();
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * A random point for the path to bend through; scale 1 keeps it in the top half, 2 in the
     * top quarter.
     */
    public PointF getControlPoint(int scale) {
        return new PointF(random.nextInt(Math.max(1, viewWidth)), random.nextInt(Math.max(1, viewHeight / 2)) / (float) scale);
    }

    /**
     * Moves its heart along the path and fades it out on the way.
     */
    public class HeartUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final View heart;

        public HeartUpdateListener(View heart) {
            this.heart = heart;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            heart.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    /**
     * Takes its heart away once it has flown.
     */
    public class HeartAnimatorListener extends AnimatorListenerAdapter {
        public final View heart;

        public HeartAnimatorListener(View heart) {
            this.heart = heart;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            removeView(heart);
        }
    }
}
