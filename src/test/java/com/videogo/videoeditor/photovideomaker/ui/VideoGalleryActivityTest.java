/*
 * Tests for the video list. VideoTable, registered under MediaStore's authority, serves rows of
 * plain objects: a collection Uri returns them all, an id Uri returns the one row, and deleting
 * "_id=N" removes it. Tests fill rows, open VideoGalleryActivity and check how each row is shown,
 * what clicking a row starts, how a file no longer on disk is handled, and that a read grant alone
 * is enough to load the list. waitForStart polls because opening a tool is finished on the main
 * looper after other work.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.videoeditor.photovideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleryActivityTest {

    /**
     * MediaStore's video table for the test: rows of _id, _data, _display_name, _size, duration,
     * datetaken; a Uri with an id reads that row; "_id=N" deletes one.
     */
    public static class VideoTable extends ContentProvider {
        /**
         * Column names in the order of each row array's slots; query looks each requested column
         * up here to find its slot.
         */
        public static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "duration", "datetaken"};
        /**
         * Static so tests can fill and inspect it; setUp clears it before each test.
         */
        public static List<Object[]> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so its columns follow the order the caller
            // asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // Only a last path segment made of digits acts as an id filter; row[0] must be a
                // Long such as 1L, because the cast would fail on an Integer.
                if (uri.getLastPathSegment().matches("\\d+") && (long) row[0] != ContentUris.parseId(uri)) continue;
                MatrixCursor.RowBuilder builder = cursor.newRow();
                // Every requested column must appear in COLUMNS, since indexOf returns -1 for an
                // unknown name.
                for (String column : projection) builder.add(row[Arrays.asList(COLUMNS).indexOf(column)]);
            }
            return cursor;
        }

        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            // Only a selection written exactly as "_id=N" matches, with args ignored, so a null
            // selection cannot be used.
            rows.removeIf(row -> selection.equals("_id=" + row[0]));
            // Returns how many rows went, 1 for a matching id and 0 otherwise.
            return before - rows.size();
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        public String getType(Uri uri) {
            return "video/mp4";
        }
    }

    @Before
    public void setUp() {
        VideoTable.rows.clear();
        // Registers under MediaStore.AUTHORITY, so MediaStore video Uris resolve to VideoTable.
        Robolectric.setupContentProvider(VideoTable.class, MediaStore.AUTHORITY);
        // Read access is granted by default; one test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Polls up to 100 times at 50 ms (about 5 s), idling first so posted work can start the next
     * screen.
     */
    public Intent waitForStart(VideoGalleryActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    @Test
    public void rowsShowTheVideosAndOpenTheToolOrDropAGoneFile() throws Exception {
        // A real temporary file, so the first row points at something that exists.
        File video = File.createTempFile("clip", ".mp4");
        // 5242880 bytes is 5 × 1024 × 1024, shown as "Size: 5MB"; 4000 ms is shown as "0:04".
        VideoTable.rows.add(new Object[]{1L, video.getPath(), "clip.mp4", "5242880", "4000", "1700000000000"});
        // The path does not exist; 512000 bytes is 500 × 1024, shown as "500KB", and 65000 ms is
        // 65 s, shown as "1:05".
        VideoTable.rows.add(new Object[]{2L, "/nowhere/gone.mp4", "gone.mp4", "512000", "65000", "1700000000000"});
        VideoGalleryActivity activity = Robolectric.buildActivity(VideoGalleryActivity.class,
                new Intent().putExtra("isVideoCutter", true)).setup().get();
        ListView list = activity.findViewById(R.id.dVideoGalleryList);

        // Views come straight from the adapter, so no list layout pass is needed.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("clip.mp4", ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Size: 5MB", ((TextView) first.findViewById(R.id.dVideoSize)).getText().toString());
        assertEquals("0:04", ((TextView) first.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("Size: 500KB", ((TextView) second.findViewById(R.id.dVideoSize)).getText().toString());
        assertEquals("1:05", ((TextView) second.findViewById(R.id.txtDuration)).getText().toString());

        // An existing file opens ExtractMp3Activity with its path, and the "isVideoCutter" extra
        // is passed on.
        list.performItemClick(first, 0, 0);
        Intent next = waitForStart(activity);
        assertEquals(ExtractMp3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getPath(), next.getStringExtra("EXTRA_VIDEO_PATH"));
        assertTrue(next.getBooleanExtra("isVideoCutter", false));

        // A missing file shows a toast and deletes its row, leaving only the first of the two.
        list.performItemClick(second, 1, 1);
        assertEquals("File not Exist !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, VideoTable.rows.size());
    }

    @Test
    public void readGrantedWithWriteDeniedLoadsTheVideos() {
        // The permission is denied and the result is delivered by hand, so only
        // onRequestPermissionsResult can trigger the load.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        VideoTable.rows.add(new Object[]{3L, "/nowhere/x.mp4", "x.mp4", "2048", "1000", "0"});
        VideoGalleryActivity activity = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        // -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED, so write is refused and read is
        // granted.
        activity.onRequestPermissionsResult(activity.permissionRequestCode, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1, 0});
        ListView list = activity.findViewById(R.id.dVideoGalleryList);
        // A null adapter counts as zero, so a missed load fails the assertion instead of throwing.
        assertEquals(1, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
    }

    @Test
    public void aPickedFileThatIsGoneShowsFileNotExist() {
        VideoTable.rows.add(new Object[]{9L, "/nowhere/picked.mp4", "picked.mp4", "2048", "1000", "0"});
        VideoGalleryActivity activity = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        activity.findViewById(R.id.dGallery).performClick();
        // The gallery button starts a chooser for a result, which the test answers below.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The returned Uri ends in 9, so VideoTable's id lookup returns the row whose path does
        // not exist.
        shadowOf(activity).receiveResult(chooser, VideoGalleryActivity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 9)));
        assertEquals("File not Exist !", ShadowToast.getTextOfLatestToast());
    }
}
