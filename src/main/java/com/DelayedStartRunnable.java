/*
 * Each run spawns one floating heart, then reposts itself on the preview activity's delay handler
 * two seconds later. Once posted, it keeps adding hearts until removed from that handler. Each
 * heart is a new ImageView added to the activity's DHeartShapeView with a random drawable. It
 * fades and scales in over 500 ms, then follows a Bezier path upward for 3 seconds under a
 * randomly picked interpolator.
 */
package com;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.videogo.videoeditor.photovideomaker.Views.DViews.DHeartShapeView;
import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

public class DelayedStartRunnable implements Runnable{

    public final PreviewActivity previewActivity;

    public DelayedStartRunnable(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void run() {
        DHeartShapeView heartShapeView = this.previewActivity.heartShapeView;
        ImageView heartView = new ImageView(heartShapeView.getContext());
        // nextInt(3) picks among indices 0 to 2, so the drawables array needs at least three
        // entries.
        heartView.setImageDrawable(heartShapeView.drawables[heartShapeView.random.nextInt(3)]);
        heartView.setLayoutParams(heartShapeView.layoutParams);
        heartShapeView.addView(heartView);
        // All three animators run from 0.2 to 1.0, so a heart starts at 20% opacity and size and
        // reaches full over 500 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(heartView, View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(heartView, View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(heartView, View.SCALE_Y, 0.2f, 1.0f);
        AnimatorSet appearSet = new AnimatorSet();
        appearSet.setDuration(500L);
        appearSet.setInterpolator(new LinearInterpolator());
        appearSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        appearSet.setTarget(heartView);
        // Moves the heart from the bottom centre to a random point on the top edge
        ValueAnimator pathAnimator = ValueAnimator.ofObject(new BezierEvaluator(heartShapeView.getControlPoint(2), heartShapeView.getControlPoint(1)),
                new PointF((heartShapeView.viewWidth - heartShapeView.heartWidth) / 2, heartShapeView.viewHeight - heartShapeView.heartHeight),
                new PointF(heartShapeView.random.nextInt(heartShapeView.getWidth()), 0.0f));
        // The path starts at ((viewWidth - heartWidth) / 2, viewHeight - heartHeight); for a
        // 1080x1920 view and a 100x100 heart that is (490, 1820). The end x is random in [0,
        // getWidth()). A new HeartUpdateListener is bound to this heart's ImageView.
        pathAnimator.addUpdateListener(heartShapeView.new HeartUpdateListener(heartView));
        pathAnimator.setTarget(heartView);
        pathAnimator.setDuration(3000L);
        AnimatorSet fullSet = new AnimatorSet();
        fullSet.playSequentially(appearSet);
        // The 500 ms appear set runs first, then the 3000 ms path, about 3.5 s per heart.
        fullSet.playSequentially(appearSet, pathAnimator);
        // nextInt(4) picks one of indices 0 to 3, so at least four interpolators are needed; an
        // AnimatorSet's interpolator is applied to its child animations.
        fullSet.setInterpolator(heartShapeView.interpolators[heartShapeView.random.nextInt(4)]);
        fullSet.setTarget(heartView);
        fullSet.addListener(heartShapeView.new HeartAnimatorListener(heartView));
        fullSet.start();
        // Reposting this runnable repeats it every 2000 ms. Since each heart's animation lasts
        // about 3.5 s, about two hearts are animating at once.
        this.previewActivity.delayHandler.postDelayed(this, 2000);
    }
}
