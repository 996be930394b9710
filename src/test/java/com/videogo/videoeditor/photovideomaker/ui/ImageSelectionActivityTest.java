/*
 * Serves a MediaStore image table from a test ContentProvider that lists four ffmpeg-made JPEGs as
 * one "Camera" album. It opens ImageSelectionActivity, taps grid cells, and checks the count label
 * and what done does after three picks and after two. setUp clears the static
 * MyApplication.selectedImages so each test starts with nothing picked.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public ImageSelectionActivity activity;

    /**
     * MediaStore's image table: one album of the images in the test's folder.
     */
    public static class ImagesTable extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; setUp sets it before registering
         * the provider.
         */
        public static File folder;

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order and returns one row per file: its absolute path,
         * then "Camera". The values fill the projection's columns in order, and addRow throws
         * IllegalArgumentException unless the projection has exactly two columns.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File image : folder.listFiles()) {
                cursor.addRow(new Object[]{image.getAbsolutePath(), "Camera"});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        MyApplication.selectedImages.clear();
        ImagesTable.folder = tmp.newFolder("Camera");
        for (int i = 0; i < 4; i++) {
            // Four 320x240 test-pattern frames, 0.jpg to 3.jpg.
            new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1",
                    new File(ImagesTable.folder, i + ".jpg").getPath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        }
        // Registering under MediaStore.AUTHORITY routes the activity's image queries to
        // ImagesTable.
        Robolectric.setupContentProvider(ImagesTable.class, MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        idle();
    }

    public void idle() {
        // Advances the main looper 100 ms, running the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public void pick(int count) {
        RecyclerView grid = activity.findViewById(R.id.rvImageAlbum);
        for (int i = 0; i < count; i++) {
            // Clicks the first count children of the grid, which must already be laid out;
            // getChildAt returns null past the laid-out cells.
            grid.getChildAt(i).performClick();
        }
        idle();
    }

    @Test
    public void threePickedImagesGoOnToOrdering() throws Exception {
        pick(3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvImageCount)).getText().toString());
        activity.findViewById(R.id.menu_done).performClick();
        Intent started = null;
        // Polls up to 100 × 20 ms, idling each round, since the start may come from a posted task.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SwapActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, MyApplication.selectedImages.size());
    }

    @Test
    public void twoImagesLeftAfterRemovingOneShowTheToast() {
        pick(3);
        // A tap on a picked image in the panel takes it out again.
        ((RecyclerView) activity.findViewById(R.id.rvSelectedImagesList)).getChildAt(0).performClick();
        idle();
        // Three picks less the one removed leave 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvImageCount)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        idle();
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        // Two images are refused: a toast shows and no next screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
