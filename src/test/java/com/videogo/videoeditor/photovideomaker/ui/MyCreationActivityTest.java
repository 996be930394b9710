/*
 * Builds the app folder under external storage with a Ringtones subfolder, audio files copied from
 * one ffmpeg tone, and files too small or not audio. It registers MediaTable as the MediaStore
 * provider, makes every ShadowMediaPlayer source report 1000 ms and opens MyCreationActivity.
 * Tests reach each tab's fragment through tab and get a file's player dialog through play, then
 * drive that dialog's buttons: delete, set as default ringtone, assign to a contact, the time
 * label, play and close. Permission, toast and lifecycle outcomes are read from Robolectric
 * shadows.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.AudioListAdapter;
import com.AudioListFragment;
import com.AudioRingtoneFragment;
import com.StoragePaths;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.videogo.videoeditor.photovideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    public File root, ringtones, song, tone, ring1, ring2;
    public MediaTable media;
    public MyCreationActivity activity;
    public ActivityController<MyCreationActivity> controller;

    /** The device's media table: keeps the rows inserted and tells each row's type. */
    public static class MediaTable extends ContentProvider {
        /**
         * Holds the inserted values in order; a row's id is its 1-based position.
         */
        public final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The first insert returns id 1, the second 2.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Reverses insert's numbering, so id 1 reads rows.get(0); an id that no insert
            // returned throws IndexOutOfBoundsException.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Static so the tone is made once per JVM and copied for every later file and test.
     */
    public static File sample;

    /** Copies a one-second tone, made once with ffmpeg, to the file. */
    public static void makeAudio(File file) throws Exception {
        if (sample == null) {
            sample = File.createTempFile("tone", ".mp3");
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                    "sine=frequency=440:duration=1", sample.getPath()).inheritIO().start();
            assertEquals(0, ffmpeg.waitFor());
        }
        // Files.copy without options throws FileAlreadyExistsException when the target already
        // exists.
        Files.copy(sample.toPath(), file.toPath());
    }

    @Before
    public void setUp() throws Exception {
        root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), StoragePaths.appDirName);
        ringtones = new File(root, "Ringtones");
        ringtones.mkdirs();
        // Four listed files, each a copy of the 1 s tone: two in the app folder, two in Ringtones.
        makeAudio(song = new File(root, "song.mp3"));
        makeAudio(tone = new File(root, "tone.wav"));
        makeAudio(ring1 = new File(ringtones, "ring1.mp3"));
        makeAudio(ring2 = new File(ringtones, "ring2.mp3"));
        // Not listed: 1024 bytes or less, or (in the app folder) not an audio extension.
        Files.write(new File(root, "short.mp3").toPath(), new byte[1024]);
        // notes.txt is 4096 bytes, so only its extension keeps it out; the Ringtones short.mp3 is
        // 100 bytes.
        Files.write(new File(root, "notes.txt").toPath(), new byte[4096]);
        Files.write(new File(ringtones, "short.mp3").toPath(), new byte[100]);
        // MediaInfo(1000, 0): every source lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Returns the registered instance, so tests can read media.rows.
        media = Robolectric.setupContentProvider(MediaTable.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        activity = controller.get();
        // Runs the main-looper tasks due within 100 ms before the tests read the lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or fails with
     * an AssertionError naming the type when none is attached.
     */
    public <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Collects the adapter's items as path strings into a set, so their order is not compared.
     */
    public static Set<String> listed(ListView list) {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            paths.add((String) list.getAdapter().getItem(i));
        }
        return paths;
    }

    public static Set<String> paths(File... files) {
        Set<String> paths = new HashSet<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Taps the file in the list and returns the player dialog. */
    public static Dialog play(ListView list, File file) {
        // Finds the path's position in the adapter and clicks that item with no view; the dialog
        // the click opens is the latest one.
        int position = ((AudioListAdapter) list.getAdapter()).getPosition(file.getPath());
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachTabListsItsFoldersAudioOver1024Bytes() {
        // Only song and tone are listed, since short.mp3 at 1024 bytes and notes.txt are left out.
        // Ringtones likewise lists ring1 and ring2 but not its 100-byte short.mp3.
        assertEquals(paths(song, tone), listed(tab(AudioListFragment.class).audioListView));
        assertEquals(paths(ring1, ring2), listed(tab(AudioRingtoneFragment.class).listView));
    }

    @Test
    public void deletingARingtoneListsTheRestOfTheRingtonesFolder() {
        ListView list = tab(AudioRingtoneFragment.class).listView;
        Dialog player = play(list, ring1);
        player.findViewById(R.id.btndeleteaudio).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ring1.exists());
        assertEquals(paths(ring2), listed(list));
        assertFalse(player.isShowing());
    }

    @Test
    public void setAsDefaultMakesTheFilesMediaRowTheDefaultRingtone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        play(tab(AudioListFragment.class).audioListView, song).findViewById(R.id.dSetRingtone).performClick();
        // One row was inserted, with the file's path as DATA and IS_RINGTONE true. Being the first
        // insert its id is 1, and the default ringtone must be that id on the path's content URI.
        assertEquals(1, media.rows.size());
        assertEquals(song.getPath(), media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(media.rows.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(song.getPath()), 1),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void assignToContactGivesThePickedContactTheFileAsRingtone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        play(tab(AudioRingtoneFragment.class).listView, ring2).findViewById(R.id.dContact).performClick();
        ShadowActivity shadowActivity = shadowOf(activity);
        Intent pick = shadowActivity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Contact id 7 is the answer the picker gives.
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
        shadowActivity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The shadow resolver records updates: exactly one, on the picked contact, setting
        // CUSTOM_RINGTONE to the file's Uri string.
        List<ShadowContentResolver.UpdateStatement> updates = shadowOf(activity.getContentResolver()).getUpdateStatements();
        assertEquals(1, updates.size());
        assertEquals(contact, updates.get(0).getUri());
        assertEquals(Uri.fromFile(ring2).toString(),
                updates.get(0).getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
    }

    @Test
    public void eachPlayerShowsThePaddedTimeLeft() {
        // 608000 ms is 608 s. After the tap and 1000 ms of looper time, 607 s remain, which is 10
        // min 7 s, shown with the seconds padded to two digits as "-10:07".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(608000, 0));
        Dialog songPlayer = play(tab(AudioListFragment.class).audioListView, song);
        songPlayer.findViewById(R.id.txttime).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("-10:07", ((TextView) songPlayer.findViewById(R.id.txttime)).getText().toString());
        // Closes the song player before opening the ringtone tab's player, which must format the
        // same way.
        songPlayer.findViewById(R.id.dClose).performClick();
        Dialog ringtonePlayer = play(tab(AudioRingtoneFragment.class).listView, ring1);
        ringtonePlayer.findViewById(R.id.txttime).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("-10:07", ((TextView) ringtonePlayer.findViewById(R.id.txttime)).getText().toString());
    }

    /** Plays the file, taps the time label and then play, closes it and opens the next file. */
    public static void pauseCloseAndOpenNext(ListView list, File file, File next, Supplier<MediaPlayer> player) {
        Dialog dialog = play(list, file);
        MediaPlayer first = player.get();
        dialog.findViewById(R.id.txttime).performClick();
        dialog.findViewById(R.id.btnplay).performClick();
        assertFalse(first.isPlaying());
        dialog.findViewById(R.id.dClose).performClick();
        play(list, next);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void playPausesWhateverTheTimeLabelAndEachPlayerEndsWhenTheNextOpensOrTheScreenCloses() {
        AudioListFragment songs = tab(AudioListFragment.class);
        pauseCloseAndOpenNext(songs.audioListView, song, tone, () -> songs.mediaPlayer);
        AudioRingtoneFragment ringtones = tab(AudioRingtoneFragment.class);
        pauseCloseAndOpenNext(ringtones.listView, ring1, ring2, () -> ringtones.mediaPlayer);

        // Taking the screen through pause, stop and destroy must end each tab's last player too.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(songs.mediaPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringtones.mediaPlayer).getState());
    }

    @Test
    public void aFileThePlayerCannotOpenShowsTheLoadError() {
        // With no media info for any source, each open fails; two opens, one per tab, give two
        // toasts, the last with the load error text.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        play(tab(AudioListFragment.class).audioListView, song);
        play(tab(AudioRingtoneFragment.class).listView, ring1);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.error_audio_load_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Without the contacts permissions: Allow on the explanation, then this answer to the request. */
    public ShadowActivity.IntentForResult allowAndAnswer(int result) {
        play(tab(AudioRingtoneFragment.class).listView, ring1).findViewById(R.id.dContact).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        explanation.findViewById(R.id.ddDialogAllow).performClick();
        assertFalse(explanation.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Drops the permission screen's start so the read below sees only what the result handler
        // starts.
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission screen
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void withoutContactsPermissionAGrantOpensTheContactPicker() {
        assertEquals(Intent.ACTION_PICK, allowAndAnswer(PackageManager.PERMISSION_GRANTED).intent.getAction());
    }

    @Test
    public void withoutContactsPermissionADenialOpensNoPicker() {
        // On denial no picker starts and the not-granted toast shows.
        assertNull(allowAndAnswer(PackageManager.PERMISSION_DENIED));
        assertEquals(activity.getString(R.string.permissions_not_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFirstCollapsesTheActionMenu() {
        FloatingActionsMenu menu = activity.findViewById(R.id.actionbutton);
        // The first back only collapses the expanded menu and keeps the screen open; the second
        // back finishes it.
        menu.expand();
        activity.onBackPressed();
        assertFalse(menu.isExpanded());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
