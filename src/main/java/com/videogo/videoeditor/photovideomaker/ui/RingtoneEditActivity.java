/*
 * Trims an audio file and saves the part as music, alarm, notification or ringtone, then offers to
 * apply it. onCreate wires two seek bars in milliseconds that keep the start no later than the
 * end. It also wires a play button that plays from the start mark until stopAtEnd sees the end
 * mark, and a save button that opens RingtoneSaveDialog with a message aimed at saveHandler.
 * saveHandler starts SaveTask, whose result goes to showAfterSaveDialog, and RingtoneHandler
 * carries out the chosen action; permission and activity results come back through the two result
 * callbacks, sharing pendingAction and ringtoneUri.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.AppLogger;
import com.BaseActivity;
import com.ImageProcessor;
import com.RingtoneHandler;
import com.RingtoneSaveDialog;
import com.StoragePaths;
import com.videogo.videoeditor.photovideomaker.R;

import java.io.File;

/**
 * Ringtone maker: plays an audio file, lets the user set the start and end of the part to keep,
 * and saves that part with ffmpeg as music, alarm, notification or ringtone. The file arrives in
 * the "MUSICFILE" extra; without it the user picks one first.
 */
public class RingtoneEditActivity extends BaseActivity {
    /**
     * Request code of the audio chooser that opens when no file was passed in.
     */
    public static final int PICK_AUDIO_REQUEST = 104;
    /**
     * A RESULT_OK reply to this request carries a contact URI in its data, and onActivityResult
     * sets that contact's custom ringtone.
     */
    public static final int PICK_CONTACT_REQUEST = 103;
    /**
     * Request code for the contact permissions; only this code runs pendingAction.
     */
    public static final int CONTACTS_PERMISSION_REQUEST = 102;
    /**
     * Folders in the app folder, in the order of the save dialog's types: 0 music, 1 alarm,
     * 2 notification, 3 ringtone.
     */
    public static final String[] TYPE_FOLDERS = {Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_RINGTONES};

    /**
     * The permissions that proceeding to a contact needs.
     */
    public String[] contactPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * The action that proceedWith keeps while it asks for permissions; it is replaced by each
     * request that has to ask, and it runs once all permissions are granted.
     */
    public Runnable pendingAction;
    /**
     * The MediaStore entry of the last saved file.
     */
    public Uri ringtoneUri;
    /**
     * Path of the audio being edited; the player, the suggested save name and the ffmpeg input all
     * use it.
     */
    public String musicPath;
    public MediaPlayer mediaPlayer;
    /**
     * Both bars count milliseconds, with the player's duration as their maximum.
     */
    public SeekBar startBar, endBar;
    public TextView startText, endText;
    public ImageButton playButton;
    /**
     * Main-thread handler, so stopAtEnd can touch the player and the play button.
     */
    public final Handler playHandler = new Handler(Looper.getMainLooper());

    /**
     * Stops playback once it reaches the end mark.
     */
    public final Runnable stopAtEnd = new Runnable() {
        public void run() {
            // Polls every 100 ms. Playback continues while the position is below the end mark; if
            // playback stopped by itself or reached the mark, it is paused and the button is
            // reset. With the end mark at 20000 ms, a check at 20050 pauses.
            if (mediaPlayer.isPlaying() && mediaPlayer.getCurrentPosition() < endBar.getProgress()) {
                playHandler.postDelayed(this, 100);
            } else {
                pausePlayback();
            }
        }
    };

    /**
     * Receives the save dialog's choice: obj is the name, arg1 the type.
     */
    public final Handler saveHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            // message.obj is turned into a string, and arg1 is used as an index into TYPE_FOLDERS,
            // so it must be 0 to 3.
            new SaveTask(message.obj.toString(), message.arg1).execute();
        }
    };

    public static void closeEditor(RingtoneEditActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_edit);
        setTitle(R.string.ringtone_maker);
        startBar = (SeekBar) findViewById(R.id.ringtoneStartBar);
        endBar = (SeekBar) findViewById(R.id.ringtoneEndBar);
        startText = (TextView) findViewById(R.id.ringtoneStartText);
        endText = (TextView) findViewById(R.id.ringtoneEndText);
        playButton = (ImageButton) findViewById(R.id.ringtonePlay);
        // The start never passes the end: moving one past the other pushes the other along.
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == startBar && progress > endBar.getProgress()) {
                    endBar.setProgress(progress);
                } else if (seekBar == endBar && progress < startBar.getProgress()) {
                    startBar.setProgress(progress);
                }
                // The labels show seconds: a start of 12500 ms is formatted from 12.5 through the
                // ringtone_start string.
                startText.setText(getString(R.string.ringtone_start, startBar.getProgress() / 1000f));
                endText.setText(getString(R.string.ringtone_end, endBar.getProgress() / 1000f));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    pausePlayback();
                } else {
                    // Each play starts again at the start mark, not where the last pause left off,
                    // and posts stopAtEnd to watch for the end mark.
                    mediaPlayer.seekTo(startBar.getProgress());
                    mediaPlayer.start();
                    playButton.setBackgroundResource(R.drawable.pause);
                    playHandler.post(stopAtEnd);
                }
            }
        });
        findViewById(R.id.ringtoneSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Playback stops before the dialog opens.
                pausePlayback();
                // The suggested name is the file name without its last extension: song.remix.mp3
                // gives song.remix, while a name whose only dot is its first character, such as
                // .mp3, is kept whole.
                String name = new File(musicPath).getName();
                if (name.lastIndexOf('.') > 0) {
                    name = name.substring(0, name.lastIndexOf('.'));
                }
                // The dialog gets a message already targeted at saveHandler, whose handleMessage
                // reads the name and the type from it.
                new RingtoneSaveDialog(RingtoneEditActivity.this, getResources(), name, Message.obtain(saveHandler)).show();
            }
        });
        // A caller may pass the file path; otherwise loading waits for the chooser's result in
        // onActivityResult.
        musicPath = getIntent().getStringExtra("MUSICFILE");
        if (musicPath == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.ringtone_pick)), PICK_AUDIO_REQUEST);
        } else {
            loadAudio();
        }
    }

    /**
     * Prepares the player for musicPath and sets both marks to the whole length. A file that
     * can't be played ends the editor.
     */
    public void loadAudio() {
        try {
            // prepare() is synchronous, so getDuration is valid right after it succeeds.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_audio_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.ringtoneTitle)).setText(new File(musicPath).getName());
        startBar.setMax(mediaPlayer.getDuration());
        endBar.setMax(mediaPlayer.getDuration());
        endBar.setProgress(mediaPlayer.getDuration());
    }

    public void pausePlayback() {
        // Removing the poll first keeps a pending stopAtEnd from running after a manual pause; the
        // null check allows a call from onPause before any file is loaded.
        playHandler.removeCallbacks(stopAtEnd);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playButton.setBackgroundResource(R.drawable.playbtn);
    }

    /**
     * After a save: offers make default, choose contact or close, and sends the pressed button's
     * id to a RingtoneHandler for the saved file.
     */
    public void showAfterSaveDialog(Uri uri) {
        ringtoneUri = uri;
        // The message is built before the dialog, so every button sends the same one, aimed at a
        // RingtoneHandler for this uri; arg1 carries the tapped button's view id.
        final Message message = Message.obtain(new RingtoneHandler(this, uri));
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_ringtone_saved);
        dialog.setTitle(R.string.ringtone_saved);
        View.OnClickListener choiceListener = new View.OnClickListener() {
            public void onClick(View view) {
                message.arg1 = view.getId();
                message.sendToTarget();
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.button_make_default).setOnClickListener(choiceListener);
        dialog.findViewById(R.id.button_choose_contact).setOnClickListener(choiceListener);
        dialog.findViewById(R.id.button_close).setOnClickListener(choiceListener);
        dialog.show();
    }

    /**
     * Runs the action at once when every permission is held; otherwise asks for them and runs it
     * when they are granted.
     */
    public void proceedWith(String[] permissions, Runnable action) {
        // One missing permission is enough to ask for the whole list again under
        // CONTACTS_PERMISSION_REQUEST.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingAction = action;
                ActivityCompat.requestPermissions(this, permissions, CONTACTS_PERMISSION_REQUEST);
                return;
            }
        }
        action.run();
    }

    /**
     * Repeats make default for the saved file once write access to the settings is there.
     */
    public void retryMakeDefault() {
        // Builds the same message that the dialog's make default button sends, for the stored
        // ringtoneUri.
        Message message = Message.obtain(new RingtoneHandler(this, ringtoneUri));
        message.arg1 = R.id.button_make_default;
        message.sendToTarget();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_AUDIO_REQUEST) {
            // data is read only on RESULT_OK; any other result leaves path null.
            String path = resultCode == RESULT_OK ? AppLogger.instance.getPathFromUri(this, data.getData()) : null;
            if (path == null || !new File(path).exists()) {
                // Nothing to edit: a cancelled pick or a file that can't be read ends the editor.
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, R.string.error_file_not_exist, Toast.LENGTH_SHORT).show();
                }
                finish();
                return;
            }
            musicPath = path;
            loadAudio();
        } else if (requestCode == 101 && Settings.System.canWrite(this)) {
            retryMakeDefault();
        } else if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK) {
            ContentValues values = new ContentValues();
            // ringtoneUri, from the last save, is written into the picked contact's custom
            // ringtone column.
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());
            getContentResolver().update(data.getData(), values, null, null);
            Toast.makeText(this, R.string.ringtone_contact_success, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // A denial only shows a toast; pendingAction is kept and not run.
        if (!granted) {
            Toast.makeText(this, R.string.permissions_not_granted, Toast.LENGTH_SHORT).show();
        } else if (requestCode == 101) {
            retryMakeDefault();
        } else if (requestCode == CONTACTS_PERMISSION_REQUEST && pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and cancels the end-mark poll.
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is null when the editor finishes before any file is loaded.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Cuts the marked range with ffmpeg into <app folder>/<type folder>/<name>.mp3, then adds the
     * file to MediaStore flagged as its type.
     */
    public class SaveTask extends AsyncTask<Void, Void, Boolean> {
        public final String name;
        public final int type;
        /**
         * The marks are captured when the task is created on the UI thread, before the dialog and
         * the worker start.
         */
        public final int startMs, endMs;
        public File outputFile;
        public ProgressDialog progressDialog;

        public SaveTask(String name, int type) {
            this.name = name;
            this.type = type;
            this.startMs = startBar.getProgress();
            this.endMs = endBar.getProgress();
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(RingtoneEditActivity.this);
            progressDialog.setMessage(getString(R.string.ringtone_saving));
            // The dialog can't be cancelled, so the user waits for ffmpeg to finish.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Type 3 writes to <external storage>/<appDirName>/Ringtones/<name>.mp3.
            File folder = new File(Environment.getExternalStorageDirectory(), StoragePaths.appDirName + "/" + TYPE_FOLDERS[type]);
            folder.mkdirs();
            outputFile = new File(folder, name + ".mp3");
            // An earlier file of that name goes first, so only this run's output counts as saved.
            outputFile.delete();
            // Times are passed in seconds: marks of 12500 and 42500 ms give -ss 12.5 -t 30.0 for a
            // 30-second clip; -vn keeps only the audio, and the .mp3 suffix sets the output
            // format.
            ImageProcessor.session.runFfmpeg(RingtoneEditActivity.this, (endMs - startMs) / 1000f, null, "-y",
                    "-ss", String.valueOf(startMs / 1000f), "-t", String.valueOf((endMs - startMs) / 1000f),
                    "-i", musicPath, "-vn", outputFile.getPath());
            // Success means a non-empty file exists; a missing file has length 0.
            return outputFile.length() > 0;
        }

        @Override
        public void onPostExecute(Boolean saved) {
            progressDialog.dismiss();
            if (!saved) {
                Toast.makeText(RingtoneEditActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outputFile.getPath());
            values.put(MediaStore.MediaColumns.TITLE, name);
            values.put(MediaStore.MediaColumns.SIZE, outputFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.artist_name));
            // DURATION is the marked length in milliseconds, not a value read from the file.
            values.put(MediaStore.Audio.Media.DURATION, endMs - startMs);
            // Exactly one IS_ flag is true, matching the folder chosen from TYPE_FOLDERS.
            values.put(MediaStore.Audio.Media.IS_MUSIC, type == 0);
            values.put(MediaStore.Audio.Media.IS_ALARM, type == 1);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == 2);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, type == 3);
            // The content URI, internal or external volume, is chosen from the file path; the
            // inserted row's uri is what the after-save actions apply.
            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outputFile.getPath()), values);
            showAfterSaveDialog(uri);
        }
    }
}
