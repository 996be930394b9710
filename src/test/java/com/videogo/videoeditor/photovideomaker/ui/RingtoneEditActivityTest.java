/*
 * Tests for the ringtone editor under Robolectric. Before each test, ffmpeg writes a five-second
 * 440 Hz sine tone into a temporary folder as the song, ShadowMediaPlayer is told that file lasts
 * 5000 ms, and MediaTable is registered under the "media" authority to record the rows the editor
 * inserts. Each test opens the editor either through ShareActivity or directly with the song in
 * the "MUSICFILE" extra. It then clicks through save, type choice, make-default and close, idling
 * the main looper so posted work runs before each assertion. setWriteSettings flips the
 * write-settings app-op to pick which make-default path the editor takes, and ffmpeg and ffprobe
 * must be runnable from the PATH.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.Spinner;

import com.RingtoneSaveDialog;
import com.videogo.videoeditor.photovideomaker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditActivityTest {
    /**
     * Gives each test a fresh folder for the generated song, removed when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Path of the generated tone, set in setUp and passed to the editor as the "MUSICFILE" extra.
     */
    public String song;

    /**
     * MediaStore's audio table for the test: keeps the inserted rows, tells their type and opens
     * their files.
     */
    public static class MediaTable extends ContentProvider {
        /**
         * Static so the tests can read what the editor inserted through the resolver; onCreate
         * empties it, and setUp creates the provider before every test, so each test starts with
         * no rows.
         */
        public static List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() {
            rows.clear();
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids are 1-based positions in rows: the first insert returns .../1 and the second
            // .../2, which is why openFile subtracts one.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /**
         * Answers one audio MIME type for every Uri, whatever row it names.
         */
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            // Maps the Uri's id back to its row and opens the path stored in that row's DATA
            // column, so the Uri must carry an id returned by insert.
            File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA));
            try {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // ParcelFileDescriptor.open throws a checked exception that this override does not
                // declare, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts the command with stderr merged into stdout and reads all output before waiting, so a
     * chatty process cannot stall on a full pipe; it fails the test on a nonzero exit and returns
     * the trimmed output.
     */
    public static String run(String... command) throws Exception {
        java.lang.Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        // The tool's output is the assertion message, so a failed ffmpeg or ffprobe run shows its
        // own error text.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    @Before
    public void setUp() throws Exception {
        // "media" is MediaStore's authority, so the editor's MediaStore Uris resolve to MediaTable
        // instead of a real media database.
        Robolectric.buildContentProvider(MediaTable.class).create("media");
        song = new File(tmp.getRoot(), "Song.mp3").getPath();
        // -y overwrites any earlier file; lavfi's sine source gives a known 5-second input without
        // a stored fixture.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=5", song);
        // MediaInfo(5000, 0) reports a 5000 ms duration with no preparation delay, which is where
        // the end bar's maximum comes from in the last test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    public static void idle() {
        // Runs every task already due on the main looper, such as dialog and spinner callbacks
        // posted by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setWriteSettings(int mode) {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // Sets the write-settings op for this app's uid and package; MODE_ALLOWED and MODE_ERRORED
        // steer the editor's make-default step.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    public RingtoneEditActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtoneEditActivity.class).putExtra("MUSICFILE", song);
        // setup() takes the editor through create, start and resume, so its views and bars exist
        // on return.
        return Robolectric.buildActivity(RingtoneEditActivity.class, intent).setup().get();
    }

    @Test
    public void savingTwoSecondsAsRingtoneWritesClipAndRingtoneRowThenMakesItDefault() throws Exception {
        // Starts from the share screen so the test also covers the hand-off: the editor is built
        // from the exact Intent the ringtone-maker button started.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("MUSICFILE", song)).setup().get();
        share.findViewById(R.id.ddRingtoneMaker).performClick();
        RingtoneEditActivity editor = Robolectric.buildActivity(RingtoneEditActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();
        // Start at 1000 and end at 3000 mark out 3000 - 1000 = 2000 ms, the 2-second clip that
        // ffprobe measures below.
        editor.startBar.setProgress(1000);
        editor.endBar.setProgress(3000);
        editor.findViewById(R.id.ringtoneSave).performClick();
        RingtoneSaveDialog saveDialog = (RingtoneSaveDialog) ShadowDialog.getLatestDialog();
        // The suggested name is the song's name without ".mp3" plus the default type, "Song" + "
        // Ringtone".
        assertEquals("Song Ringtone", saveDialog.fileNameEdit.getText().toString());
        saveDialog.findViewById(R.id.save).performClick();
        // Saving finishes in the background, so this polls up to 300 times at 100 ms (30 s),
        // idling each round so main-thread callbacks can set ringtoneUri.
        for (int i = 0; i < 300 && editor.ringtoneUri == null; i++) {
            Thread.sleep(100);
            idle();
        }

        File clip = new File(Environment.getExternalStorageDirectory(), "Photo Video Maker/Ringtones/Song Ringtone.mp3");
        // csv=p=0 makes ffprobe print only the duration number, for example "2.000000", ready for
        // parseDouble.
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", clip.getPath());
        // Allows 0.1 s either way because an encoded clip rarely ends on the exact cut.
        assertEquals(2.0, Double.parseDouble(seconds), 0.1);
        // The save is the only insert in this test, so its row is at index 0.
        ContentValues row = MediaTable.rows.get(0);
        assertEquals(clip.getPath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertFalse(row.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));

        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        // After saving, the latest dialog is the after-save dialog that holds the make-default and
        // close buttons.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_make_default).performClick();
        idle();
        // Only the paths are compared, so the two Uris may differ in scheme or authority.
        assertEquals(editor.ringtoneUri.getPath(),
                RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE).getPath());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveDialogNameFollowsTypeUntilEdited() {
        // Opening the save dialog without changing the bars is enough to test its naming.
        openEditor().findViewById(R.id.ringtoneSave).performClick();
        RingtoneSaveDialog dialog = (RingtoneSaveDialog) ShadowDialog.getLatestDialog();
        Spinner types = dialog.findViewById(R.id.ringtone_type);
        // Spinner selection callbacks are posted, hence the idle before reading the name; position
        // 1 gives "Song Alarm".
        types.setSelection(1);
        idle();
        assertEquals("Song Alarm", dialog.fileNameEdit.getText().toString());
        // Once the user types a name, choosing another type (position 2) leaves it as typed.
        dialog.fileNameEdit.setText("Mine");
        types.setSelection(2);
        idle();
        assertEquals("Mine", dialog.fileNameEdit.getText().toString());
    }

    @Test
    public void makeDefaultWithoutWriteAccessAsksForItThenSetsRingtone() {
        RingtoneEditActivity editor = openEditor();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, song);
        // The insert goes to MediaTable and returns an id Uri, so this test builds the after-save
        // state without running a save.
        Uri uri = editor.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        editor.showAfterSaveDialog(uri);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_make_default).performClick();
        idle();
        // Without write access the editor asks for it through a settings screen started for a
        // result, aimed at this app by a "package:<name>" data Uri.
        Intent settings = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("package:" + editor.getPackageName(), settings.getDataString());
        assertFalse(editor.isFinishing());

        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        // The result is RESULT_CANCELED, yet the ringtone is still set, because access was granted
        // just before: the editor rechecks access rather than trusting the result code.
        shadowOf(editor).receiveResult(settings, RingtoneEditActivity.RESULT_CANCELED, null);
        idle();
        assertEquals(uri.getPath(), RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE).getPath());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void closeEndsEditor() {
        RingtoneEditActivity editor = openEditor();
        // Close is checked on its own; the Uri only has to let the after-save dialog appear.
        editor.showAfterSaveDialog(Uri.parse("content://media/external/audio/media/1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_close).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void openedWithoutFileLetsUserPickAudio() {
        // Built without "MUSICFILE", so the editor must start a picker for a result instead of
        // loading a song.
        RingtoneEditActivity editor = Robolectric.buildActivity(RingtoneEditActivity.class).setup().get();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Returns a file Uri pointing at the generated tone, as a file picker would.
        shadowOf(editor).receiveResult(picker, RingtoneEditActivity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(song))));
        assertEquals("Song.mp3", ((android.widget.TextView) editor.findViewById(R.id.ringtoneTitle)).getText().toString());
        // The end bar moves to the full 5000 ms that ShadowMediaPlayer reports for this file.
        assertEquals(5000, editor.endBar.getProgress());
    }
}
