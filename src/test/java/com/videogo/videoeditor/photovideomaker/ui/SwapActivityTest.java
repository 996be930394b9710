/*
 * Checks reordering of the chosen images. The test fills the static MyApplication.selectedImages
 * list with three paths, opens SwapActivity, long-presses the first tile and drags it onto the
 * second with raw touch events, then checks the list order and that Done opens PreviewActivity.
 * The swap is read straight from the shared list, so the activity must reorder that list in place.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.ImageItem;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwapActivityTest {

    /**
     * Sends one touch at the centre of the given child, shifted right by past pixels; getX and
     * getY are relative to the RecyclerView, so the point lies in the list's own coordinates.
     */
    public void touch(RecyclerView list, int action, View at, float past) {
        long now = SystemClock.uptimeMillis();
        // Meta state 0 means no modifier keys; down and event time are the same instant.
        MotionEvent event = MotionEvent.obtain(now, now, action, at.getX() + at.getWidth() / 2f + past, at.getY() + at.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        // recycle returns the event to MotionEvent's pool once the list has handled it.
        event.recycle();
    }

    @Test
    public void aLongPressDragSwapsTwoImagesAndDoneOpensThePreview() {
        // The list is static and outlives a test, so it is emptied before the three paths are
        // added.
        MyApplication.selectedImages.clear();
        for (String path : new String[]{"/a.jpg", "/b.jpg", "/c.jpg"}) {
            MyApplication.selectedImages.add(new ImageItem(path));
        }
        SwapActivity activity = Robolectric.buildActivity(SwapActivity.class).setup().get();
        // The 100 ms idle lets the RecyclerView lay out its first children before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.rvVideoAlbum);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);

        touch(list, MotionEvent.ACTION_DOWN, first, 0);
        // Holding past the long-press timeout plus 100 ms fires the long press that starts the
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The drag goes a little past the second image's centre, as a finger does.
        touch(list, MotionEvent.ACTION_MOVE, second, 10);
        touch(list, MotionEvent.ACTION_MOVE, second, 20);
        // Lifting at the last move point drops the dragged tile there.
        touch(list, MotionEvent.ACTION_UP, second, 20);
        // The 500 ms idle lets the drop and its animations finish before the order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The first two swap places and "/c.jpg" keeps its place.
        assertEquals("/b.jpg", MyApplication.selectedImages.get(0).path);
        assertEquals("/a.jpg", MyApplication.selectedImages.get(1).path);
        assertEquals("/c.jpg", MyApplication.selectedImages.get(2).path);

        activity.findViewById(R.id.menu_done).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
