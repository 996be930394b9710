/*
 * Trims an audio file for use as the slideshow's music. The pick button opens a system chooser,
 * and onActivityResult resolves the result to a file path, reads its length in whole seconds and
 * lets both seek bars span it. onProgressChanged keeps the start no later than the end and
 * refreshes the range label. Done starts a CutTask, which snapshots the bars, runs ffmpeg on a
 * background thread and then, on the UI thread, publishes the trimmed file to the shared session
 * and application state; isProcessing links the task, the dialog's cancel listener and the Done
 * button.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.AppLogger;
import com.BaseActivity;
import com.ImageProcessor;
import com.MusicTrack;
import com.SongEditCancelListener;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import java.io.File;

/**
 * Lets the user pick an audio file and the part of it to keep (start and end bars, in seconds).
 * Done cuts that part with ffmpeg into ImageProcessor.session.outputFile, makes it the chosen
 * music and returns RESULT_OK to the caller (request 103).
 */
public class MusicEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Request code for the chooser; onActivityResult ignores any other code.
     */
    public static final int PICK_AUDIO = 1;

    public String musicPath;
    public SeekBar startBar, endBar;
    public TextView nameText, rangeText;
    /**
     * True while a cut runs; cancelling the dialog clears it, so the cut's result is dropped.
     */
    public boolean isProcessing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.choose_music);
        nameText = findViewById(R.id.txtMusicName);
        rangeText = findViewById(R.id.txtMusicRange);
        startBar = findViewById(R.id.seekMusicStart);
        endBar = findViewById(R.id.seekMusicEnd);
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.btnPickAudio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any audio MIME type is accepted, and the chooser's title reuses the screen
                // title.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_music)), PICK_AUDIO);
            }
        });
    }

    /**
     * A picked audio file fills the whole range; a file that can't be found shows "File not
     * Exist !".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_AUDIO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The content URI must turn into an existing file path, because both the retriever and
        // ffmpeg read from a path.
        String path = AppLogger.instance.getPathFromUri(this, data.getData());
        if (path == null || !new File(path).exists()) {
            Toast.makeText(this, R.string.error_file_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // If the duration can't be read, the length stays 0, so both bars get a range of zero
        // seconds.
        int seconds = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // Milliseconds are rounded up to whole seconds: 61500 ms gives 61.5 and then 62, so
            // the end bar can reach the last partial second.
            seconds = (int) Math.ceil(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0);
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicPath = path;
        nameText.setText(new File(path).getName());
        startBar.setMax(seconds);
        endBar.setMax(seconds);
        startBar.setProgress(0);
        endBar.setProgress(seconds);
        showRange();
    }

    public void showRange() {
        rangeText.setText(ImageProcessor.formatter.formatDuration(startBar.getProgress() * 1000L) + " - "
                + ImageProcessor.formatter.formatDuration(endBar.getProgress() * 1000L));
    }

    /**
     * A bar moved past the other one takes the other along.
     */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // setProgress on the other bar fires this method again for that bar; its value then equals
        // this one, so neither branch runs and the recursion stops.
        if (bar == startBar && progress > endBar.getProgress()) {
            endBar.setProgress(progress);
        } else if (bar == endBar && progress < startBar.getProgress()) {
            startBar.setProgress(progress);
        }
        showRange();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back and leaves without setting a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.done) {
            if (musicPath == null) {
                Toast.makeText(this, R.string.choose_audio_first, Toast.LENGTH_SHORT).show();
            } else if (!isProcessing) {
                new CutTask().execute();
            }
        }
        // Every item is reported as handled, including unknown ones.
        return true;
    }

    /**
     * Cuts the chosen range into the session's music file behind a cancelable dialog.
     */
    public class CutTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        /**
         * The output path and range are read when the task is built on the UI thread, so later bar
         * moves don't change a running cut.
         */
        public File outputFile = ImageProcessor.session.outputFile;
        public float start = startBar.getProgress(), end = endBar.getProgress();

        @Override
        protected void onPreExecute() {
            isProcessing = true;
            progressDialog = new ProgressDialog(MusicEditActivity.this);
            progressDialog.setMessage(getString(R.string.cutting_music));
            progressDialog.setOnCancelListener(new SongEditCancelListener(MusicEditActivity.this));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The old output is removed first, so after the run the file exists only if ffmpeg
            // wrote it.
            outputFile.getParentFile().mkdirs();
            outputFile.delete();
            // Start 10 and end 25 give -ss 10.0 -t 15.0, keeping 15 seconds from the 10th second;
            // -vn drops any picture stream and the audio is encoded at 128 kbit/s. end - start is
            // also passed to runFfmpeg.
            ImageProcessor.session.runFfmpeg(MusicEditActivity.this, end - start, null, "-y", "-ss", String.valueOf(start),
                    "-t", String.valueOf(end - start), "-i", musicPath, "-vn", "-b:a", "128k", outputFile.getAbsolutePath());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed in either case, but a cut that was cancelled meanwhile stops
            // here and nothing is published.
            progressDialog.dismiss();
            if (!isProcessing) {
                return;
            }
            isProcessing = false;
            if (!outputFile.exists()) {
                Toast.makeText(MusicEditActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                return;
            }
            // The displayed file name becomes the music name in the session, in
            // ImageProcessor.Utils.songName and in the new MusicTrack.
            String name = nameText.getText().toString();
            ImageProcessor.session.musicName = name;
            ImageProcessor.Utils.songName = name;
            MusicTrack musicTrack = new MusicTrack();
            musicTrack.path = outputFile.getAbsolutePath();
            musicTrack.name = name;
            MyApplication.instance.musicTrack = musicTrack;
            // RESULT_OK is set only after the track has been stored, so the caller finds it in
            // place.
            setResult(RESULT_OK);
            finish();
        }
    }
}
