/*
 * Scans the app's Ringtones folder into a static list of audio paths, shows them in a ListView,
 * and on each tap opens a player dialog for that file. The dialog plays the file with a seek bar
 * and a time label that updateProgress refreshes through a one-second Handler chain. From the
 * dialog the file can be deleted, assigned to a contact, or set as the default ringtone. When
 * write-settings access is missing, the ringtone step asks for it with request code 101, and both
 * result callbacks rebuild the same MediaStore entry from the saved position and player.
 */
package com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.videogo.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class AudioRingtoneFragment extends BaseFragment {

    /**
     * Kept so the delete handler can toggle the empty-list alert after it rebuilds the list.
     */
    public View rootView;
    /**
     * Last remaining-time text built by the tick, still holding minus signs.
     */
    public String timeString;
    /**
     * At most one player exists at a time; it is released before a new file is opened and in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;


    /**
     * Playback position in milliseconds, refreshed on every tick and used for the elapsed-time
     * display.
     */
    public long currentPosition = 0;
    public TextView timeText;
    /**
     * Chooses between remaining time (true) and elapsed time (false) in the dialog's time label.
     */
    public boolean showRemainingTime = true;
    public ListView listView;
    /**
     * Both contact permissions are requested together before a ringtone is assigned to a contact.
     */
    public String[] contactPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    public SeekBar seekBar;
    public ImageButton playButton;
    /**
     * Counts taps on the time label; its parity decides showRemainingTime.
     */
    public int timeToggleCount = 0;
    /**
     * Carries the one-second tick runnables; it is bound to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler progressHandler = new Handler();
    public AudioListAdapter adapter;
    /**
     * Index of the last tapped row; the ringtone handlers and permission results read it, even
     * after the dialog has closed.
     */
    public int position;
    /**
     * Fetched on each tap and used by the dialog's volume-key handling.
     */
    public AudioManager audioManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        // audioFiles is static and openFolder only appends, so it is emptied first to keep a
        // recreated view from listing each file twice.
        audioFiles.clear();
        // Only direct children of <external storage>/<appDirName>/Ringtones are listed, because
        // openFolder does not descend into subfolders.
        openFolder(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StoragePaths.appDirName + "/Ringtones" + "/"));
        listView = rootView.findViewById(R.id.audio_list);
        // An empty folder, or one that cannot be listed, shows the alert text instead of an empty
        // list.
        if (audioFiles.size() == 0) {
            rootView.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_alert).setVisibility(View.GONE);
        }
        adapter = new AudioListAdapter(getActivity(), audioFiles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Hardware volume keys then adjust the music stream, the same stream the player
                // uses.
                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                position = pos;
                // The previous player and its ticks end here, and a file that the player cannot
                // open only shows the load error.
                progressHandler.removeCallbacksAndMessages(null);
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), Uri.parse(audioFiles.get(pos)));
                if (mediaPlayer == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_audio_load_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_player);
                // Not cancelable, so the back key is handled by the dialog's key listener, which
                // also stops playback.
                dialog.setCancelable(false);
                dialog.show();
                String title = ImageProcessor.formatter.extractName(audioFiles.get(pos), "/", ".");
                TextView txtAudioTitle = (TextView) dialog.findViewById(R.id.txtAudioTitle);
                ImageView deleteBtn = (ImageView) dialog.findViewById(R.id.btndeleteaudio);
                playButton = (ImageButton) dialog.findViewById(R.id.btnplay);
                timeText = (TextView) dialog.findViewById(R.id.txttime);
                dialog.findViewById(R.id.llMore).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.dSetRingtone).setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View view) {
                        // From API 23 WRITE_SETTINGS is granted through the system settings screen
                        // and read with Settings.System.canWrite; on older versions it is checked
                        // like a normal permission.
                        if (Build.VERSION.SDK_INT >= 23 ? Settings.System.canWrite(getActivity()) : ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                            // Builds a MediaStore audio row for the file: its path, name, size,
                            // duration from the open player, IS_RINGTONE set, and a MIME type
                            // fixed as audio/mpeg for every file.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, audioFiles.get(position));
                            values.put(MediaStore.MediaColumns.TITLE, new File(audioFiles.get(position)).getName());
                            values.put(MediaStore.MediaColumns.SIZE, new File(audioFiles.get(position)).length());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                            values.put(MediaStore.Audio.Media.ARTIST, getResources().getText(R.string.artist_name).toString());
                            values.put(MediaStore.Audio.Media.DURATION, mediaPlayer.getDuration());
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(audioFiles.get(position));
                            // The URI returned by the insert is the one installed as the default
                            // ringtone.
                            Uri newUri = getActivity().getContentResolver().insert(uri, values);
                            RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, newUri);
                            Toast.makeText(getActivity(), R.string.default_ringtone_success_message, Toast.LENGTH_LONG).show();
                        } else if (Build.VERSION.SDK_INT >= 23) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            // Opens the system write-settings screen for this package;
                            // onActivityResult handles code 101 when it returns.
                            startActivityForResult(intent, 101);
                        } else {
                            // Uses request code 101, the code onRequestPermissionsResult checks.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_SETTINGS}, 101);
                        }


                    }
                });
                dialog.findViewById(R.id.dContact).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Without READ_CONTACTS a custom explanation dialog appears first (tv1
                        // hidden, tv2 shown); otherwise both contact permissions are requested at
                        // once.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            // The path is captured now, so the listener acts on this file even if
                            // position changes later.
                            final String finalPath = audioFiles.get(position);
                            final Dialog customDialog = new Dialog(getActivity(), R.style.AppTheme);
                            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customDialog.setContentView(R.layout.dialog_permission);
                            final TextView allow = customDialog.findViewById(R.id.ddDialogAllow);
                            final TextView cancel = customDialog.findViewById(R.id.ddDialogNo);
                            customDialog.findViewById(R.id.tv1).setVisibility(View.GONE);
                            customDialog.findViewById(R.id.tv2).setVisibility(View.VISIBLE);
                            customDialog.show();

                            allow.setOnClickListener(new ContactAllowClickListener(AudioRingtoneFragment.this, finalPath, customDialog));
                            cancel.setOnClickListener(new PermissionDialogCancelListener(AudioRingtoneFragment.this, customDialog));
                        } else {
                            final String finalPath = audioFiles.get(position);
                            requestAppPermissions(contactPermissions, new ContactRingtoneCallback(AudioRingtoneFragment.this, finalPath));
                        }

                        // Playback stops once the contact flow starts, whichever branch ran;
                        // failures are only printed.
                        try {
                            if (mediaPlayer.isPlaying())
                                mediaPlayer.pause();
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Close pauses, dismisses the dialog and stops the player; exceptions are printed
                // and not rethrown.
                dialog.findViewById(R.id.dClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            dialog.dismiss();
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (audioFiles.get(pos) != null) {
                    // Titles longer than 20 characters are cut: a 25-character title shows its
                    // first 20 followed by "...mp3".
                    if (title.length() > 20) {
                        txtAudioTitle.setText(title.substring(0, 20) + "...mp3");
                    } else {
                        txtAudioTitle.setText(title);
                    }
                    seekBar = (SeekBar) dialog.findViewById(R.id.seekBarAudio);
                    try {
                        currentPosition = mediaPlayer.getCurrentPosition();
                        // With the bar's maximum set to the duration in milliseconds, progress
                        // values are playback positions and can go straight to seekTo.
                        seekBar.setMax(mediaPlayer.getDuration());
                        mediaPlayer.start();
                        // Called after start() so updateProgress sees a playing player and
                        // schedules the first tick.
                        updateProgress();
                        playButton.setBackgroundResource(R.drawable.pause);
                        // Seeks only while playing; returning false lets the SeekBar still handle
                        // the touch and move its thumb.
                        seekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (mediaPlayer.isPlaying()) {
                                    SeekBar seekBar = (SeekBar) v;
                                    mediaPlayer.seekTo(seekBar.getProgress());
                                }
                                return false;
                            }
                        });

                        playButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A click while playing pauses; otherwise it resumes.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    // The bar is set once on pause because no new tick is
                                    // scheduled while paused.
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    playButton.setBackgroundResource(R.drawable.playbtn);
                                } else {
                                    mediaPlayer.start();
                                    updateProgress();
                                    playButton.setBackgroundResource(R.drawable.pause);
                                }
                            }
                        });
                        // Asks for confirmation before deleting; on "yes" the file is removed and
                        // the list is rebuilt from disk.
                        deleteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(R.string.are_sure_want_to_delete);
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.pause();
                                            }
                                            if (audioFiles.contains(audioFiles.get(pos))) {
                                                deleteRecursively(new File(audioFiles.get(pos)));
                                                mediaPlayer.stop();
                                                // Cleared before rescanning because openFolder
                                                // appends; a new adapter is then set so the list
                                                // matches what remains on disk.
                                                audioFiles.clear();
                                                openFolder(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StoragePaths.appDirName + "/Ringtones" + "/"));
                                                adapter = new AudioListAdapter(getActivity(), audioFiles);
                                                listView.setAdapter(adapter);
                                                dialogInterface.dismiss();
                                                dialog.dismiss();
                                                if (audioFiles.size() == 0) {
                                                    rootView.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
                                                } else {
                                                    rootView.findViewById(R.id.tv_alert).setVisibility(View.GONE);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                                builder.setNegativeButton(android.R.string.no, null);
                                builder.show();
                            }
                        });
                        timeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pre-increment with parity: the count starts at 0, so the first
                                // tap gives 1 (odd) and keeps the remaining time, the second gives
                                // 2 and switches to elapsed time, and the third switches back.
                                if (++timeToggleCount % 2 != 0) {
                                    showRemainingTime = true;
                                } else {
                                    showRemainingTime = false;
                                }
                            }
                        });

                        // Returns true for every key, so the dialog consumes all keys; volume keys
                        // act only on ACTION_DOWN and show the system volume UI.
                        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.pause();
                                    }
                                    dialog.dismiss();
                                    mediaPlayer.stop();
                                }

                                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                                }
                                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                                }
                                return true;
                            }
                        });


                    } catch (NullPointerException np) {
                        dialog.dismiss();
                        mediaPlayer.stop();
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_audio_load_failed), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        return rootView;
    }

    /**
     * Static, so it is shared by every instance and by the static openFolder; it grows only by
     * appending.
     */
    public static ArrayList<String> audioFiles = new ArrayList<>();

    /**
     * Adds direct entries of the folder that are regular files larger than 1024 bytes and whose
     * path does not end in ".mp4". For example, a 2 MB song.mp3 is added, a 512-byte file is
     * skipped, and clip.mp4 is skipped at any size. The suffix check is case-sensitive. A null
     * listing (missing folder, not a directory, or I/O error) adds nothing. Order follows
     * listFiles, which guarantees none.
     */
    public static void openFolder(File file) {
        File file1[] = file.listFiles();
        if (file1 != null) {
            for (int i = 0; i < file1.length; i++) {
                final String files = file1[i].toString();
                File file2 = new File(files);
                if (file2.length() > 1024) {
                    if (!files.endsWith(".mp4")) {
                        if (file2.isFile()) {
                            audioFiles.add(files);
                        }
                    }
                }
                System.out.println(files);
            }

        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Sets the bar to the current position. While playing, it posts a tick for one second later,
     * and the tick calls updateProgress first so that the next tick is queued before the label is
     * updated. When not playing, no tick is posted, so the chain ends: the player is paused and
     * the bar returns to 0.
     */
    public void updateProgress() {
        seekBar.setProgress((int) (mediaPlayer.getCurrentPosition()));
        if (mediaPlayer.isPlaying()) {
            Runnable tick = new Runnable() {
                public void run() {
                    updateProgress();
                    currentPosition = mediaPlayer.getCurrentPosition();
                    // Time left is negative here; its minus signs are stripped before display
                    long remaining = mediaPlayer.getCurrentPosition() - mediaPlayer.getDuration();
                    // Worked example: position 30,000 ms of 95,000 gives remaining -65,000, hours
                    // 0, minutes -1, seconds -5. With the "0" padding this builds "0-1:0-5", which
                    // becomes "01:05" after stripping and is shown as "-01:05".
                    int hours = (int) (remaining / 3600000L);
                    long remainder = remaining % 3600000L;
                    // The cast applies to remainder before the division; the value fits in an int
                    // because its magnitude is below 3,600,000.
                    int minutes = (int) remainder / 60000;
                    int seconds = (int) (remainder % 60000L / 1000L);
                    timeString = (hours != 0 ? hours + ":" : "")
                            + (minutes > -10 ? "0" : "") + minutes + ":"
                            + (seconds > -10 ? "0" : "") + seconds;
                    String remainingText = timeString.replaceAll("-", "");

                    if (showRemainingTime == true) {
                        timeText.setText("-" + remainingText);
                    } else {
                        // Elapsed time, e.g. 30,000 ms shows "00:30" and 3,725,000 ms shows
                        // "1:02:05"; hours appear only when nonzero.
                        int elapsedHours = (int) (currentPosition / 3600000L);
                        long elapsedRemainder = currentPosition % 3600000L;
                        int elapsedMinutes = (int) elapsedRemainder / 60000;
                        int elapsedSeconds = (int) (elapsedRemainder % 60000L / 1000L);
                        timeText.setText((elapsedHours > 0 ? elapsedHours + ":" : "")
                                + (elapsedMinutes < 10 ? "0" : "") + elapsedMinutes + ":"
                                + (elapsedSeconds < 10 ? "0" : "") + elapsedSeconds);
                    }
                    // When playback has ended, the updateProgress call at the top of this tick has
                    // already reset the bar to 0; here the button returns to the play icon.
                    if (!mediaPlayer.isPlaying()) {
                        playButton.setBackgroundResource(R.drawable.playbtn);
                    }
                }
            };
            this.progressHandler.postDelayed(tick, 1000);
        } else {
            mediaPlayer.pause();
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before any row is tapped mediaPlayer is null, and the resulting exception is swallowed.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last player and its ticks end with the screen.
        progressHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.release();
    }


    /**
     * Depth-first, so children are deleted before their folder, since File.delete fails on a
     * non-empty directory. A missing path is a no-op, and delete results are ignored.
     */
    public static void deleteRecursively(File f) {
        if (f.exists()) {
            if (f.isDirectory()) {
                for (File child : f.listFiles()) {
                    deleteRecursively(child);
                }
            }
            f.delete();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; the grant is read from canWrite. The entry uses the
        // position and mediaPlayer fields, so it refers to the last tapped file.
        if (requestCode == 101) {
            if (Settings.System.canWrite(getActivity())) {
                Log.d("TAG", "MainActivity.CODE_WRITE_SETTINGS_PERMISSION success");
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, audioFiles.get(position));
                values.put(MediaStore.MediaColumns.TITLE, new File(audioFiles.get(position)).getName());
                values.put(MediaStore.MediaColumns.SIZE, new File(audioFiles.get(position)).length());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                values.put(MediaStore.Audio.Media.ARTIST, getResources().getText(R.string.artist_name).toString());
                values.put(MediaStore.Audio.Media.DURATION, mediaPlayer.getDuration());
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(audioFiles.get(position));
                Uri newUri = getActivity().getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(getActivity(), R.string.default_ringtone_success_message, Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only WRITE_SETTINGS is requested with code 101, so the first grant result decides.
        if (requestCode == 101 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, audioFiles.get(position));
            values.put(MediaStore.MediaColumns.TITLE, new File(audioFiles.get(position)).getName());
            values.put(MediaStore.MediaColumns.SIZE, new File(audioFiles.get(position)).length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.ARTIST, getResources().getText(R.string.artist_name).toString());
            values.put(MediaStore.Audio.Media.DURATION, mediaPlayer.getDuration());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(audioFiles.get(position));
            Uri newUri = getActivity().getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(getActivity(), R.string.default_ringtone_success_message, Toast.LENGTH_LONG).show();
        }
    }

}
