/*
 * Runs a long fade through ViewTransitionAnimation frame by frame on a Robolectric activity,
 * counting calls to the parent's endViewTransition. While frames keep coming, the transition stays
 * open. Once the main looper idles with no new frame, the transition must end exactly once and the
 * animation must flag itself ended. Idling again must not end it a second time.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Views: the animation keeps the parent's transition while frames are drawn and ends it once when
 * they stop.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTransitionAnimationTest {

    @Test
    public void transitionEndsOnceWhenFramesStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] ended = {0};
        // The override counts each end before delegating, so the count reflects every call the
        // animation makes.
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void endViewTransition(View view) {
                ended[0]++;
                super.endViewTransition(view);
            }
        };
        View child = new View(activity);
        parent.addView(child);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the transition that the animation is expected to close.
        parent.startViewTransition(child);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        // Ten seconds keeps the fade running through all three frames, so getTransformation
        // returns true each time.
        fade.setDuration(10000);

        ViewTransitionAnimation animation = new ViewTransitionAnimation(fade, parent, child);
        for (int frame = 0; frame < 3; frame++) {
            assertTrue(animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation()));
            // Running a single task per frame leaves later tasks queued, and the count must still
            // be zero after each frame.
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(0, ended[0]);
        }
        // Draining the queue with no new frame is what lets the animation end the transition.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended[0]);
        assertTrue(animation.ended);
        // A second idle checks that the end is not repeated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended[0]);
    }
}
