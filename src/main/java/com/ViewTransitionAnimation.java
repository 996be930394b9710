/*
 * Wraps one animation and ends the view transition for the animated view on its parent only after
 * the animation has finished or stopped being driven. The constructor posts this runnable to the
 * parent. Each run that sees the animation still being driven clears stillRunning and posts itself
 * again. Once the animation is done, or has not been driven since the last run, it calls
 * endViewTransition. When the wrapped animation finishes, a one-shot pre-draw listener runs this
 * on the next draw.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

public class ViewTransitionAnimation extends AnimationSet implements Runnable {

    public final View animatedView;
    public final ViewGroup parentGroup;
    public boolean ended;
    public boolean animationDone;
    public boolean stillRunning = true;

    public ViewTransitionAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parentGroup = viewGroup;
        this.animatedView = view;
        addAnimation(animation);
        this.parentGroup.post(this);
    }

    @Override
    public boolean getTransformation(long currentTimeMillis, Transformation transformation) {
        this.stillRunning = true;
        // After the wrapped animation finishes, returning !ended keeps this set reported as active
        // until run has ended the transition.
        if (this.animationDone) {
            return !this.ended;
        }
        if (!super.getTransformation(currentTimeMillis, transformation)) {
            this.animationDone = true;
            OneShotPreDrawListener.add(this.parentGroup, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTimeMillis, Transformation transformation, float scale) {
        this.stillRunning = true;
        if (this.animationDone) {
            return !this.ended;
        }
        if (!super.getTransformation(currentTimeMillis, transformation, scale)) {
            this.animationDone = true;
            OneShotPreDrawListener.add(this.parentGroup, this);
        }
        return true;
    }

    @Override
    public void run() {
        // stillRunning is set again by every getTransformation call, so a run that finds it false
        // means no frame drove the animation since the previous post.
        if (!this.animationDone && this.stillRunning) {
            this.stillRunning = false;
            this.parentGroup.post(this);
            return;
        }
        this.parentGroup.endViewTransition(this.animatedView);
        this.ended = true;
    }
}
