/*
 * Lists the audio files found in one app folder on external storage and plays a tapped file in a
 * player dialog. onCreateView fills the static audioFiles list and hands it to the adapter. A tap
 * creates a MediaPlayer and a dialog whose controls play or pause, seek, delete the file, set it
 * as the default or a contact's ringtone, and switch the time label between elapsed and remaining.
 * updateProgress drives a one-second tick loop on progressHandler that reads the mediaPlayer,
 * seekBar, timeText and playButton fields set by the tap, so it may only run after a tap has
 * filled them. onDestroy clears pending ticks and releases the player.
 */
package com;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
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

public class AudioListFragment extends BaseFragment {

    public ListView audioListView;
    public AudioListAdapter audioAdapter;
    /**
     * Static, so it is shared by every instance of this fragment and outlives it. onCreateView and
     * the delete handler clear and refill it, and the adapter is handed this same list object.
     */
    public static ArrayList<String> audioFiles = new ArrayList<>();
    /**
     * Replaced on each tap; the tick loop and all dialog handlers read this field rather than a
     * captured player, so they act on the newest one.
     */
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ImageButton playButton;
    /**
     * Holds the remaining-time string the tick builds, with minus signs still inside each part.
     */
    public String timeString;
    public TextView timeText;
    /**
     * True shows remaining time with a leading minus and false shows elapsed time; it is set only
     * by clicks on the time label.
     */
    public boolean showRemainingTime;
    public String[] contactPermissions;
    public View rootView;
    /**
     * Position in milliseconds, taken when playback starts and at each tick; the elapsed display
     * is formatted from it.
     */
    public long currentPosition = 0;
    /**
     * Counts the time label's clicks; its parity decides the toggle.
     */
    public int timeToggleCount = 0;
    /**
     * Fetched on each tap; the dialog's key listener uses it for the volume keys.
     */
    public AudioManager audioManager;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; removeCallbacksAndMessages(null) drops every pending tick at once.
     */
    public final Handler progressHandler = new Handler();

    public AudioListFragment() {
        contactPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    }

    /**
     * Asks the base class for both contact permissions, passing a ContactRingtoneCallback that
     * carries this fragment and the file path.
     */
    public final void addContactWithPermission(final String path) {
        requestAppPermissions(contactPermissions, new ContactRingtoneCallback(this, path));
    }


    /**
     * Deletes children before their directory, because File.delete only removes a directory once
     * it is empty; a path that does not exist is left alone.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                for (final File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        }
    }

    /**
     * Looks only at the direct entries of the directory, not at subfolders, and appends to
     * audioFiles without clearing it, so callers clear the list first. A null listing, as for a
     * missing or unreadable folder, only prints "Empty Folder".
     */
    public static void scanAudioFiles(final File directory) {

        final File fileList[] = directory.listFiles();
        if (fileList != null) {
            for (final File file : fileList) {
                final String filePath = file.toString();
                File fileCheck = new File(filePath);
                // Files of 1024 bytes or less are skipped, and the extension test below is
                // case-sensitive, so "a.mp3" passes while "a.MP3" does not.
                if (fileCheck.length() > 1024) {
                    if (fileCheck.isFile() && (filePath.endsWith(".mp3") || filePath.endsWith(".wav") || filePath.endsWith(".aac"))) {
                        audioFiles.add(filePath);
                    }
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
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
     * Sets the seek bar to the current position and, while playing, posts one tick for a second
     * later. The tick calls updateProgress again first, so each tick schedules the next. The loop
     * ends on the first call that finds the player stopped, which pauses it and resets the bar to
     * 0.
     */
    public void updateProgress() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        if (mediaPlayer.isPlaying()) {
            final Runnable tick = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    currentPosition = mediaPlayer.getCurrentPosition();
                    int millis, hr, min, sec;
                    // Position minus duration gives the negative time left, and Java's / and %
                    // keep the sign. At 30,000 of 95,000 ms, millis is -65,000, giving hr 0, min
                    // -1 and sec -5.
                    millis = (int) (mediaPlayer.getCurrentPosition() - mediaPlayer.getDuration());
                    hr = (millis / 3600000);
                    millis = millis % 3600000;
                    min = (millis / (60 * 1000));
                    millis = millis % (60 * 1000);
                    sec = (millis / 1000);
                    String hrStr, minStr, secsStr;
                    if (hr != 0) {
                        hrStr = hr + ":";
                    } else {
                        hrStr = "";
                    }
                    // With negative parts, "> -10" picks the single-digit case: min -1 becomes
                    // "0-1" and sec -5 becomes "0-5". That makes timeString "0-1:0-5", and
                    // stripping every minus yields "01:05", shown as "-01:05".
                    if (min > -10) {
                        minStr = "0";
                        minStr = minStr + min;
                    } else {
                        minStr = "";
                        minStr = minStr + min;
                    }
                    if (sec > -10) {
                        secsStr = "0";
                        secsStr = secsStr + sec;
                    } else {
                        secsStr = "";
                        secsStr = secsStr + sec;
                    }
                    timeString = hrStr + minStr + ":" + secsStr;
                    String remainingText = timeString.replaceAll("-", "");
                    if (showRemainingTime) {
                        timeText.setText("-" + remainingText);
                    } else {
                        // Elapsed time uses the same split on the positive position: 65,000 ms
                        // gives min 1 and sec 5, shown as "01:05", with an hour part only from
                        // 3,600,000 ms up.
                        millis = (int) (currentPosition);
                        hr = (millis / 3600000);
                        millis = millis % 3600000;
                        min = (millis / (60 * 1000));
                        millis = millis % (60 * 1000);
                        sec = (millis / 1000);

                        if (hr > 0) {
                            hrStr = hr + ":";
                        } else {
                            hrStr = "";
                        }
                        if (min < 10) {
                            minStr = "0";
                            minStr = minStr + min;
                        } else {
                            minStr = "";
                            minStr = minStr + min;
                        }

                        if (sec < 10) {
                            secsStr = "0";
                            secsStr = secsStr + sec;
                        } else {
                            secsStr = "";
                            secsStr = secsStr + sec;
                        }
                        String elapsedText = hrStr + minStr + ":" + secsStr;
                        timeText.setText(elapsedText);
                    }
                    // Checked after the label is updated, because the player may have finished
                    // during the last second.
                    if (!mediaPlayer.isPlaying()) {
                        // Playback has stopped, so show the play button again.
                        playButton.setBackgroundResource(R.drawable.playbtn);
                    }
                }
            };

            progressHandler.postDelayed(tick, 1000);
        } else {
            // Reached when playback is not running, such as after the file ends or after a pause
            // click; the bar returns to 0 and no further tick is posted.
            mediaPlayer.pause();
            seekBar.setProgress(0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        // The static list still holds the previous scan, so it is cleared before the app folder is
        // scanned again.
        audioFiles.clear();
        File audioDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StoragePaths.appDirName + "/");
        scanAudioFiles(audioDirectory);
        audioListView = (ListView) rootView.findViewById(R.id.audio_list);
        // An empty result shows the tv_alert view in place of a list.
        if (audioFiles.size() == 0) {
            rootView.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_alert).setVisibility(View.GONE);
        }
        audioAdapter = new AudioListAdapter(getActivity(), audioFiles);
        audioListView.setAdapter(audioAdapter);
        audioListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The volume keys now steer the music stream, which is also the stream the player
                // is set to below.
                audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // A new MediaPlayer is created on every tap and replaces the field that the tick
                // loop and dialog handlers read. The previous player and its ticks end here, and a
                // file that the player cannot open only shows the load error.
                progressHandler.removeCallbacksAndMessages(null);
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), Uri.parse(audioFiles.get(position)));
                if (mediaPlayer == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_audio_load_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Holds a partial wake lock during playback so the CPU keeps running with the
                // screen off.
                mediaPlayer.setWakeMode(getActivity(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_player);
                // Not cancelable, so the back key does not close the dialog by itself; the key
                // listener below pauses, dismisses and stops instead.
                dialog.setCancelable(false);
                dialog.show();
                // Takes the text from the last "/" up to but not including the last ".", so
                // "/music/Song.mp3" gives "/Song" with its leading slash.
                String title = audioFiles.get(position).substring(audioFiles.get(position).lastIndexOf("/"),
                        audioFiles.get(position).lastIndexOf("."));
                TextView txtSongTitle = (TextView) dialog.findViewById(R.id.txtAudioTitle);
                ImageView deleteButton = (ImageView) dialog.findViewById(R.id.btndeleteaudio);
                timeText = (TextView) dialog.findViewById(R.id.txttime);
                playButton = (ImageButton) dialog.findViewById(R.id.btnplay);
                dialog.findViewById(R.id.llMore).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.dSetRingtone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // API 23 and up asks Settings.System.canWrite; older levels check the
                        // WRITE_SETTINGS grant.
                        if (Build.VERSION.SDK_INT >= 23 ? Settings.System.canWrite(getActivity()) : ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                            // Inserts a MediaStore row for the file flagged as a ringtone, with
                            // MIME type audio/mpeg whatever the extension, then sets the returned
                            // URI as the default ringtone.
                            ContentValues k = new ContentValues();
                            k.put(MediaStore.MediaColumns.DATA, audioFiles.get(position));
                            k.put(MediaStore.MediaColumns.TITLE, new File(audioFiles.get(position)).getName());
                            k.put(MediaStore.MediaColumns.SIZE, new File(audioFiles.get(position)).length());
                            k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                            k.put(MediaStore.Audio.Media.ARTIST, getResources().getText(R.string.artist_name).toString());
                            k.put(MediaStore.Audio.AudioColumns.DURATION, mediaPlayer.getDuration());
                            k.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            Uri uri = getActivity().getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(audioFiles.get(position)), k);
                            RingtoneManager.setActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE, uri);
                            Toast.makeText(getActivity(), R.string.default_ringtone_success_message, Toast.LENGTH_LONG).show();
                            return;
                        } else if (Build.VERSION.SDK_INT >= 23) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                            getActivity().startActivityForResult(intent, 101);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_SETTINGS}, 101);
                        }

                    }
                });
                dialog.findViewById(R.id.dContact).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Inserts the same ringtone row as the button above, with no
                        // write-settings check, then starts the contact permission request and
                        // stops playback.
                        ContentValues k = new ContentValues();
                        k.put(MediaStore.MediaColumns.DATA, audioFiles.get(position));
                        k.put(MediaStore.MediaColumns.TITLE, new File(audioFiles.get(position)).getName());
                        k.put(MediaStore.MediaColumns.SIZE, new File(audioFiles.get(position)).length());
                        k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                        k.put(MediaStore.Audio.Media.ARTIST, getResources().getText(R.string.artist_name).toString());
                        k.put(MediaStore.Audio.AudioColumns.DURATION, mediaPlayer.getDuration());
                        k.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        getActivity().getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(audioFiles.get(position)), k);
                        addContactWithPermission(audioFiles.get(position));
                        try {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Pauses before dismissing, then stops; any exception is only printed.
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
                if (audioFiles.get(position) != null) {
                    // Titles over 20 characters keep their first 20 and get "...mp3" appended,
                    // whatever the file's real extension.
                    if (title.length() > 20) {
                        title = title.substring(0, 20) + "...mp3";
                    }
                    txtSongTitle.setText(title);
                    seekBar = (SeekBar) dialog.findViewById(R.id.seekBarAudio);
                    try {

                        currentPosition = mediaPlayer.getCurrentPosition();
                        // Max is the duration in milliseconds, so progress and player position
                        // share one unit.
                        seekBar.setMax(mediaPlayer.getDuration());
                        mediaPlayer.start();
                        // Starts the one-second tick loop right after playback begins.
                        updateProgress();

                        playButton.setBackgroundResource(R.drawable.pause);

                        seekBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                // Seeks to the bar's progress on any touch event while playing;
                                // returning false leaves the touch to the SeekBar's own handling.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.seekTo(((SeekBar) view).getProgress());
                                }
                                return false;
                            }
                        });

                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A click while playing pauses; otherwise it resumes and restarts
                                // the tick loop.
                                if (!mediaPlayer.isPlaying()) {
                                    mediaPlayer.start();
                                    updateProgress();
                                    playButton.setBackgroundResource(R.drawable.pause);
                                } else {
                                    mediaPlayer.pause();
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    playButton.setBackgroundResource(R.drawable.playbtn);
                                }
                            }
                        });

                        deleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("Do you really want to Delete?");
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        try {
                                            // On confirmation the file is deleted, the player
                                            // stopped, the folder rescanned into a new adapter,
                                            // both dialogs closed and the empty-list alert
                                            // updated. Any exception is swallowed and leaves both
                                            // dialogs open.
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.pause();
                                            }
                                            if(audioFiles.contains(audioFiles.get(position))) {
                                                deleteRecursively(new File(audioFiles.get(position)));
                                                mediaPlayer.stop();
                                                audioFiles.clear();
                                                File audioDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StoragePaths.appDirName +"/");
                                                scanAudioFiles(audioDirectory);
                                                // A new adapter is set over the refilled list so the
                                                // ListView redraws from the new scan.
                                                audioAdapter = new AudioListAdapter(getActivity(), audioFiles);
                                                audioListView.setAdapter(audioAdapter);
                                                dialogInterface.dismiss();
                                                dialog.dismiss();
                                                if (audioFiles.size() == 0) {
                                                    rootView.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
                                                } else {
                                                    rootView.findViewById(R.id.tv_alert).setVisibility(View.GONE);
                                                }
                                            }
                                        } catch (Exception e) { }
                                    }
                                });
                                builder.setNegativeButton(android.R.string.no, null);
                                builder.show();
                            }
                        });

                        timeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first click makes the count 1 and shows remaining time; the
                                // second makes it 2 and goes back to elapsed.
                                if ((++timeToggleCount % 2 != 0)) {
                                    showRemainingTime = true;
                                } else {
                                    showRemainingTime = false;
                                }
                            }
                        });
                        // Handle the back and volume keys while the player dialog is shown.
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                // The back check runs for every action of the key, while the
                                // volume checks act only on the press.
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
                                // Returning true consumes every key, so the dialog's default key
                                // handling never runs while it is shown.
                                return true;
                            }
                        });
                    } catch (NullPointerException ex) {
                        dialog.dismiss();
                        mediaPlayer.stop();
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_audio_load_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return  rootView;
    }


}
