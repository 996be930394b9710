/*
 * Tests for the splash and start screens. The splash is given 2500 ms of looper time, after which
 * it must have finished and started AlphaStartActivity. Each start-screen button is then clicked,
 * and the screen it starts is built and must stay open. A splash destroyed before its delay ends
 * must start nothing, and ProgressActivity must hide its ad container when no ad is shown.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void splashOpensStartScreenWhoseButtonsOpenEachScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 2500 ms of looper time lets the splash's delayed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AlphaStartActivity.class.getName(), next.getComponent().getClassName());

        AlphaStartActivity start = Robolectric.buildActivity(AlphaStartActivity.class, next).setup().get();
        // buttons and screens are parallel arrays: the button at index i must open the screen at
        // index i.
        int[] buttons = {R.id.btnVideoMaker, R.id.btnMyCreation, R.id.btnLanguage, R.id.btnMoreApps};
        Class<?>[] screens = {ImageSelectionActivity.class, MyCreationActivity.class, SettingActivity.class,
                MoreAppsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // asSubclass checks the class is an Activity so it can be built from the Intent that
            // was started.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            assertTrue(!screen.isFinishing());
        }
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // 1000 ms is not enough for the hand-off, so the splash is closed while its delay is still
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause().stop().destroy();
        // Another 2500 ms runs past when the hand-off would have fired; nothing may start after
        // destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void bannerWithoutAdHidesItsContainer() {
        // No ad loads here, so the container must be GONE.
        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
    }
}
