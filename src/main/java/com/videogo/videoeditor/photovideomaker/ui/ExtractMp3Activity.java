/*
 * Takes a video URI from the intent and, depending on intent flags, extracts its audio, trims it
 * with or without sound, reverses it, or combines it with a chosen music file. onCreate reads the
 * video's length, seeds the shared ImageProcessor.session range with it, and shows the controls
 * for the chosen mode; the radio groups, spinner and music picker then set the format, bit rate
 * and flags. The done menu item starts ConvertTask: onPreExecute fixes outputPath, convert runs an
 * ffmpeg process or a session reverse call on a background thread, and onPostExecute renames
 * extracted audio and checks that the file exists. The static outputPath and bitRate, plus the
 * session's startTime, endTime, outputFile, musicName and lastLine, carry state between these
 * steps.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TimeFormatException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.BaseActivity;
import com.MuteRadioListener;
import com.ReverseRadioListener;
import com.InterstitialManager;
import com.ReversingProgressListener;
import com.ExtractDismissListener;
import com.StoragePaths;
import com.ImageProcessor;
import com.StringUtils;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.TrimVideo.VideoTrimFrame;
import com.videogo.videoeditor.photovideomaker.Views.CustomAdMobBanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * This activity extracts audio from a video, and also trims or reverses a video or adds music to it.
 */
public class ExtractMp3Activity extends BaseActivity {
    /**
     * Absolute path of the file the current conversion writes. It is set in onPreExecute and may
     * be replaced by the renamed path in onPostExecute; being public static, it is shared by every
     * instance and readable from outside the activity.
     */
    public static String outputPath;
    /**
     * Audio bit rate passed to ffmpeg's -b:a. The initial "128k" is index 4 of bitRates, the index
     * the spinner starts on. Being static, a choice stays set for later instances in the same
     * process.
     */
    public static String bitRate = "128k";

    /**
     * Folder named by StoragePaths.appDirName under the external storage root; every output path
     * in ConvertTask starts with it.
     */
    public String outputDir;
    /**
     * Spinner entries; a selected position indexes this list directly to get the bit-rate string.
     */
    public List<String> bitRates = new LinkedList<>(Arrays.asList("64k", "80k", "96k", "112k", "128k",
            "160k", "192k", "224k", "256k", "320k"));

    public VideoTrimFrame timeLine;
    public TextView bitRateText, songNameText;
    public RadioGroup selectRadioGroup, muteRadioGroup, reverseRadioGroup;
    /**
     * Output extension for plain audio extraction only; the other modes always write ".mp4".
     */
    public String extension = ".mp3";
    public LinearLayout musicDataLayout;
    public Button addMusicButton;

    /**
     * isVideoMix, isVideoCutter and isReverse come from the intent and pick the mode; isMuteVideo
     * and isReverseMute start true when their mode is set up and pick which command or call
     * convert uses.
     */
    public boolean isVideoCutter, isVideoMix, isMuteVideo, isReverse, isReverseMute;

    public Uri videoUri;
    /**
     * Video length in seconds; stays 0 when the metadata can't be read or parsed.
     */
    public float duration;
    public MediaMetadataRetriever retriever;

    /**
     * Formatted once when the activity object is created, so every ConvertTask started from the
     * same screen passes the same timestamp into its output name.
     */
    public String timeStamp = new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss").format(new Date());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isVideoMix is read first because it picks the layout, and every findViewById below
        // depends on which layout was inflated.
        isVideoMix = getIntent().getBooleanExtra("isVideoMix", false);
        setContentView(isVideoMix ? R.layout.activity_audiovideomix : R.layout.activity_extract_mp3);

        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing drawable only leaves the default up arrow in place.
        try {
            Drawable upArrow = getResources().getDrawable(R.drawable.d_round_select);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        bitRateText = (TextView) findViewById(R.id.dSetBitRate);

        // The extra is required. Its string is used both as a Uri for the metadata reader and,
        // through toString, as the input path handed to ffmpeg.
        videoUri = Uri.parse(getIntent().getStringExtra("EXTRA_VIDEO_PATH"));

        isVideoCutter = getIntent().getBooleanExtra("isVideoCutter", false);
        isReverse = getIntent().getBooleanExtra("isReverseVideo", false);

        /**getting duration in float from video*/
        try {
            // A RuntimeException from opening the source is ignored here, so duration stays 0 in
            // that case.
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(getApplicationContext(), videoUri);
        } catch (RuntimeException ex) {
        }
        try {
            // The metadata value is in milliseconds: "12345" gives 12.345 seconds. A null or
            // non-numeric value makes parseLong throw NumberFormatException, which is caught;
            // duration then stays 0 and release is skipped.
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(time) / 1000f;
            retriever.release();
        } catch (NumberFormatException | Resources.NotFoundException | IOException ex) {
        }

        // A newly opened screen starts on the whole video; a recreated one keeps the range that
        // the user set. Both endTime and totalDuration become the full length in seconds.
        if (savedInstanceState == null) {
            // Only startTime and endTime are read later by convert, as the trim range in seconds.
            ImageProcessor.session.startTime = 0;
            ImageProcessor.session.endTime = ImageProcessor.session.totalDuration = duration;
        }

        // mkdir creates only the last directory level, and its false result for a folder that
        // already exists is ignored.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        outputDir = file.toString() + "/" + StoragePaths.appDirName;
        File folder = new File(outputDir);
        folder.mkdir();

        timeLine = (VideoTrimFrame) findViewById(R.id.timeLine);

        // The check guards a layout without the timeline view. The maximum takes whole seconds, so
        // 12.345 is truncated to 12.
        if (timeLine != null) {
            timeLine.setMaxDuration((int) duration);
            timeLine.setVideoURI(videoUri);
            timeLine.setVideoInformationVisibility(true);
        }

        selectRadioGroup = (RadioGroup) findViewById(R.id.radioSelect);
        selectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids and extensions are paired as written: radioFast gives ".mp3", radioMp3
                // gives ".aac" and radioWav gives ".wav". The extension sets the output's format
                // and, in onPostExecute, decides the rename.
                switch (checkedId) {
                    case R.id.radioFast:
                        extension = ".mp3";
                        break;
                    case R.id.radioMp3:
                        extension = ".aac";
                        break;
                    case R.id.radioWav:
                        extension = ".wav";
                        break;
                }
            }
        });

        // Only the extraction layout has the bit-rate spinner and mode sections; the mix layout
        // has the music picker instead.
        if (!isVideoMix) {
            NiceSpinner niceSpinner = (NiceSpinner) findViewById(R.id.nice_spinner);
            niceSpinner.attachDataSource(bitRates);
            // Index 4 is "128k", the same as bitRate's initial value.
            niceSpinner.setSelectedIndex(4);

            niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Writes the static field that convert reads and shows the choice in
                    // dSetBitRate.
                    bitRate = bitRates.get(position);
                    bitRateText.setText(bitRate);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            CustomAdMobBanner customAdMobBanner = (CustomAdMobBanner) findViewById(R.id.fbNativeBanner);
            // The ad container is shown when the banner loads and removed from the layout when it
            // fails.
            customAdMobBanner.setLoading(new CustomAdMobBanner.LoadingListener() {
                @Override
                public void onAdLoaded() {
                    ExtractMp3Activity.this.findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                    ExtractMp3Activity.this.findViewById(R.id.ad_container).setVisibility(View.GONE);
                }
            });

            // Only one mode is set up: cutter takes precedence over reverse when both intent flags
            // are set, and plain extraction is the fallback that keeps dMoreOptions visible.
            if (isVideoCutter) {
                findViewById(R.id.dMoreOptions).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.dText)).setText(R.string.video_audio_bitrate);
                getSupportActionBar().setTitle(R.string.video_cutter);
                findViewById(R.id.dMoreVideoMute).setVisibility(View.VISIBLE);
                // Starts true, so convert's cutter branch runs the command that keeps audio unless
                // the flag is changed.
                isMuteVideo = true;
                muteRadioGroup = (RadioGroup) findViewById(R.id.radioSelectMute);
                // The listener receives this activity, through which it can reach the mute flag.
                muteRadioGroup.setOnCheckedChangeListener(new MuteRadioListener(this));
            } else if (isReverse) {
                findViewById(R.id.dMoreOptions).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.dText)).setText(R.string.video_audio_bitrate);
                getSupportActionBar().setTitle(R.string.reverse_video);
                findViewById(R.id.dMoreVideoReverse).setVisibility(View.VISIBLE);
                // Starts true, so convert calls reverseWithMute unless the flag is changed.
                isReverseMute = true;
                reverseRadioGroup = (RadioGroup) findViewById(R.id.radioSelectReverse);
                reverseRadioGroup.setOnCheckedChangeListener(new ReverseRadioListener(this));
            } else {
                findViewById(R.id.dMoreOptions).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.dText)).setText(R.string.audio_bitrate_is);
                getSupportActionBar().setTitle(R.string.video_to_mp3);
            }
        } else {
            CustomAdMobBanner customAdMobBanner = (CustomAdMobBanner) findViewById(R.id.fbNativeBanner);
            customAdMobBanner.setLoading(new CustomAdMobBanner.LoadingListener() {
                @Override
                public void onAdLoaded() {
                    ExtractMp3Activity.this.findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                    ExtractMp3Activity.this.findViewById(R.id.ad_container).setVisibility(View.GONE);
                }
            });

            getSupportActionBar().setTitle(R.string.add_audio);
            musicDataLayout = (LinearLayout) findViewById(R.id.ddMusicData);
            songNameText = (TextView) findViewById(R.id.tv_songname);
            addMusicButton = (Button) findViewById(R.id.ddAddMusic);
            // The picker's result comes back in onActivityResult under request code 103.
            addMusicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ExtractMp3Activity.this, MusicEditActivity.class);
                    startActivityForResult(intent, 103);
                }
            });
        }
    }

    /**
     * Called only in mix mode, since musicDataLayout, songNameText and addMusicButton exist only
     * in that layout. The name shown is whatever the shared session holds after the picker
     * returns.
     */
    public void showSelectedMusic() {
        musicDataLayout.setVisibility(View.VISIBLE);
        songNameText.setText(ImageProcessor.session.musicName);
        Toast.makeText(this, "Select - " + ImageProcessor.session.musicName, Toast.LENGTH_SHORT).show();
        addMusicButton.setText("Change Music");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier selection, or none, stays shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    if (isVideoMix) showSelectedMusic();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:

                // Preview playback is paused before the conversion starts.
                timeLine.pausePlayback();

                /**converting the video here*/
                if (isVideoMix) {
                    // Mix mode needs the music row to be visible, which only showSelectedMusic
                    // makes happen, and the session's outputFile to exist on disk, since that file
                    // becomes ffmpeg's second input.
                    if (videoUri != null && musicDataLayout.getVisibility() == View.VISIBLE && ImageProcessor.session.outputFile.exists()) {
                        new ConvertTask().execute();
                    } else {
                        Toast.makeText(this, "Choose Music First !", Toast.LENGTH_SHORT).show();
                    }
                } else if (videoUri != null) {
                    new ConvertTask().execute();
                } else {
                    Toast.makeText(this, R.string.choose_video_msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returning true marks every item as handled, including ones not matched above.
        return true;
    }

    /**
     * Runs one conversion. onPreExecute on the UI thread shows a spinner and fixes outputPath,
     * doInBackground runs convert off the UI thread, and onPostExecute back on the UI thread
     * renames and checks the result. An instance can be executed only once, so each tap creates a
     * new one.
     */
    public class ConvertTask extends AsyncTask<File, Void, Integer> {

        public ProgressDialog progressDialog;
        /**
         * Base name for the output, kept as "Audio" when the video name can't be derived.
         */
        public String outputName = "Audio";
        /**
         * The enclosing activity, reachable from objects that receive this task.
         */
        public final ExtractMp3Activity activity = ExtractMp3Activity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(ExtractMp3Activity.this);
            progressDialog.setMessage("Converting...");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgress(0);
            progressDialog.show();

            try {
                // The URI string is treated as a file path only to take its last segment:
                // ".../clip.mp4" becomes "clip". Each replaceAll argument is a regular expression,
                // in which the dot matches any character.
                File videoFile = new File(videoUri.toString());
                outputName = videoFile.getName()
                        .replaceAll(".mp4", "")
                        .replaceAll(".mkv", "")
                        .replaceAll(".3gp", "")
                        .replaceAll(".avi", "")
                        .replaceAll(".vob", "")
                        .replaceAll(".mov", "");
            } catch (Exception e) {
                outputName = "Audio";
            }

            // Mix, cutter and reverse write MP4 with a Mix_, Trim_ or Reverse_ prefix. The checks
            // run in the same order as in convert, so both pick the same mode.
            if (isVideoMix) {
                outputPath = (StringUtils.buildName(new StringBuilder().append(outputDir).append("/Mix_").append(outputName).append("_"), timeStamp, ".mp4"));
            } else if (isVideoCutter) {
                outputPath = (StringUtils.buildName(new StringBuilder().append(outputDir).append("/Trim_").append(outputName).append("_"), timeStamp, ".mp4"));
            } else if (!isReverse) {
                // Plain extraction writes the chosen format, and onPostExecute renames it when
                // ".mp3" or ".wav" was chosen.
                outputPath = (StringUtils.buildName(new StringBuilder().append(outputDir).append("/").append(outputName).append("_"), timeStamp, extension));
            } else {
                outputPath = (StringUtils.buildName(new StringBuilder().append(outputDir).append("/Reverse_").append(outputName).append("_"), timeStamp, ".mp4"));
            }
        }

        /**
         * Builds and runs the work for the current mode and blocks until it ends. It returns null
         * on every path, so success is shown only by the output file existing, which onPostExecute
         * checks. The range comes from the session as a start and a length: a range from 2.5 to
         * 10.0 is passed as -ss 2.5 and -t 7.5 seconds.
         */
        public Integer convert() {

            if (isVideoMix) {
                Process process = null;
                float startTime = ImageProcessor.session.startTime;
                float endTime = ImageProcessor.session.endTime;
                String videoPath = videoUri.toString();
                String audioPath = ImageProcessor.session.outputFile.getAbsolutePath();

                // Because -ss and -t come before the first -i, they apply only to the video input.
                // -map 0:0 and 1:0 take the first stream of the video and of the audio file, both
                // copied without re-encoding, and -shortest ends the output with the shorter of
                // the two.
                String[] complexCommand =
                        {StringUtils.dataDirPrefix("/data/data/").append(ExtractMp3Activity.this.getPackageName()).append("/ffmpeg").toString(),
                                "-y", "-ss", StringUtils.formatFloat("", startTime), "-t", StringUtils.formatFloat("", endTime - startTime), "-i", videoPath, "-i",
                                audioPath, "-map", "0:0", "-map", "1:0", "-acodec", "copy", "-vcodec", "copy", "-shortest", "-preset", "ultrafast", "-strict",
                                "-2", outputPath};

                try {
                    // redirectErrorStream merges stderr, where ffmpeg prints its progress lines,
                    // into the stream read below, so one reader drains both.
                    process = new ProcessBuilder(complexCommand).redirectErrorStream(true).start();

                    process.getOutputStream();
                    InputStream stderr = process.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stderr));

                    String line = "";

                    Log.v("Ads", "---Starting FFMPEG---");
                    // Reading until null waits for ffmpeg to close its output, so convert keeps
                    // the background thread for the whole run.
                    while ((line = reader.readLine()) != null) {
                        ImageProcessor.session.lastLine = line;
                        try {
                            // When a line lacks "time=", lastIndexOf gives -1 and timeIndex
                            // becomes 4. The substring or parse may then throw, and every
                            // exception is caught, so that line only skips the progress update.
                            // Example: "time=00:00:05.00" yields "00:00:05.00", which is 5000 ms;
                            // with a 10 s range totalTime is 10000, and the message shows 50%.
                            int timeIndex = line.lastIndexOf("time=") + 5;
                            long videoTime =
                                    ImageProcessor.session.parseTime(line.substring(timeIndex, timeIndex + 11));
                            // The length that the command writes, in milliseconds like videoTime.
                            double totalTime = (endTime - startTime) * 1000.0;
                            progressDialog.setMessage("Add Audio to Video..." +
                                    ((int) (videoTime / totalTime * 100.0)) + "%");
                        } catch (StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (TimeFormatException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            System.out.println("DD->" + ImageProcessor.session.lastLine);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Log.v("Ads", "---Ending FFMPEG---");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Called after the output has ended, ending the process if it is still alive.
                if (process != null) process.destroy();
            } else {

                // A null bit rate skips the conversion, so onPostExecute then finds no output
                // file.
                if (bitRate == null) {
                    Toast.makeText(ExtractMp3Activity.this, "Select BitRate..", Toast.LENGTH_SHORT).show();
                } else {
                    if (isVideoCutter) {

                        // When isMuteVideo is true, the stream copy keeps the audio; when false,
                        // the command below adds "-an" to drop it.
                        if (isMuteVideo) {
                            Process process = null;
                            float startTime = ImageProcessor.session.startTime;
                            float endTime = ImageProcessor.session.endTime;
                            String videoPath = videoUri.toString();
                            String bRate = bitRate;

                            // Stream copy with "-c copy" cuts at the requested times without
                            // re-encoding either stream.
                            String[] complexCommand = {
                                    StringUtils.dataDirPrefix("/data/data/").append(ExtractMp3Activity.this.getPackageName()).append("/ffmpeg").toString(),
                                    "-y", "-ss", StringUtils.formatFloat("", startTime), "-t", StringUtils.formatFloat("", endTime - startTime), "-i", videoPath,
                                    "-c", "copy", "-b:a", bRate, "-preset", "ultrafast", outputPath};

                            try {
                                process = new ProcessBuilder(complexCommand).redirectErrorStream(true).start();

                                process.getOutputStream();
                                InputStream stderr = process.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(stderr));

                                String line = "";

                                Log.v("Ads", "---Starting FFMPEG---");
                                while ((line = reader.readLine()) != null) {
                                    ImageProcessor.session.lastLine = line;
                                    System.out.println("DD->" + ImageProcessor.session.lastLine);
                                    try {
                                        int timeIndex = line.lastIndexOf("time=") + 5;
                                        long videoTime =
                                                ImageProcessor.session.parseTime(line.substring(timeIndex, timeIndex + 11));
                                        // The length that the command writes, in seconds.
                                        double totalTime = endTime - startTime;
                                        // totalTime is in seconds here, so the extra division by
                                        // 1000 puts videoTime in the same unit: 5000 ms over a 10
                                        // s range gives 5000 / 10 / 1000 * 100 = 50%.
                                        progressDialog.setMessage("Trimming..." +
                                                ((int) (videoTime / totalTime / 1000.0 * 100.0)) + "%");
                                    } catch (StringIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    } catch (TimeFormatException e) {
                                        e.printStackTrace();
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        System.out.println("DD->" + ImageProcessor.session.lastLine);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                Log.v("Ads", "---Ending FFMPEG---");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (process != null) process.destroy();
                        } else {
                            Process process = null;
                            float startTime = ImageProcessor.session.startTime;
                            float endTime = ImageProcessor.session.endTime;
                            String videoPath = videoUri.toString();
                            String bRate = bitRate;

                            // Same as the branch above, plus "-an", which leaves the audio stream
                            // out of the output file.
                            String[] complexCommand = {
                                    StringUtils.dataDirPrefix("/data/data/").append(ExtractMp3Activity.this.getPackageName()).append("/ffmpeg").toString(),
                                    "-y", "-ss", StringUtils.formatFloat("", startTime), "-t", StringUtils.formatFloat("", endTime - startTime), "-i", videoPath,
                                    "-c", "copy", "-b:a", bRate, "-preset", "ultrafast", "-an", outputPath};

                            try {
                                process = new ProcessBuilder(complexCommand).redirectErrorStream(true).start();

                                process.getOutputStream();
                                InputStream stderr = process.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(stderr));

                                String line = "";

                                Log.v("Ads", "---Starting FFMPEG---");
                                while ((line = reader.readLine()) != null) {
                                    ImageProcessor.session.lastLine = line;
                                    System.out.println("DD->" + ImageProcessor.session.lastLine);
                                    try {
                                        int timeIndex = line.lastIndexOf("time=") + 5;
                                        long videoTime =
                                                ImageProcessor.session.parseTime(line.substring(timeIndex, timeIndex + 11));
                                        // The length that the command writes, in seconds.
                                        double totalTime = endTime - startTime;
                                        progressDialog.setMessage("Trimming..." +
                                                ((int) (videoTime / totalTime / 1000.0 * 100.0)) + "%");
                                    } catch (StringIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    } catch (TimeFormatException e) {
                                        e.printStackTrace();
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        System.out.println("DD->" + ImageProcessor.session.lastLine);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                Log.v("Ads", "---Ending FFMPEG---");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (process != null) process.destroy();
                        }
                    } else if (isReverse) {
                        // Reversing is handed to the session with the same range, bit rate and
                        // output path, and the listener receives this task. onPostExecute runs
                        // when the chosen call returns.
                        float startTime = ImageProcessor.session.startTime;
                        float endTime = ImageProcessor.session.endTime;
                        String videoPath = videoUri.toString();
                        String bRate = bitRate;

                        // isReverseMute, set true in onCreate, selects reverseWithMute over
                        // reverse.
                        if (isReverseMute) {
                            ImageProcessor.session.reverseWithMute(ExtractMp3Activity.this, startTime, endTime, videoPath, bRate, outputPath,
                                    new ReversingProgressListener(this));
                        } else {
                            ImageProcessor.session.reverse(ExtractMp3Activity.this, startTime, endTime, videoPath, bRate, outputPath,
                                    new ReversingProgressListener(this));
                        }
                    } else {
                        Process process = null;
                        float startTime = ImageProcessor.session.startTime;
                        float endTime = ImageProcessor.session.endTime;
                        String videoPath = videoUri.toString();
                        String bRate = bitRate;

                        // "-vn" drops the video, and the audio is encoded at the chosen bit rate in
                        // the format of the output's extension.
                        String[] complexCommand = {
                                StringUtils.dataDirPrefix("/data/data/").append(ExtractMp3Activity.this.getPackageName()).append("/ffmpeg").toString(),
                                "-y", "-ss", StringUtils.formatFloat("", startTime), "-t", StringUtils.formatFloat("", endTime - startTime), "-i", videoPath, "-y",
                                "-vn", "-strict", "experimental", "-b:a", bRate, "-preset", "ultrafast", outputPath};

                        try {
                            // The reading and progress code matches the cutter branch; only the
                            // message prefix differs.
                            process = new ProcessBuilder(complexCommand).redirectErrorStream(true).start();

                            process.getOutputStream();
                            InputStream stderr = process.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stderr));

                            String line = "";

                            Log.v("Ads", "---Starting FFMPEG---");
                            while ((line = reader.readLine()) != null) {
                                ImageProcessor.session.lastLine = line;
                                System.out.println("DD->" + ImageProcessor.session.lastLine);
                                try {
                                    int timeIndex = line.lastIndexOf("time=") + 5;
                                    long videoTime =
                                            ImageProcessor.session.parseTime(line.substring(timeIndex, timeIndex + 11));
                                    // The length that the command writes, in seconds.
                                    double totalTime = endTime - startTime;
                                    progressDialog.setMessage("Converting..." +
                                            ((int) (videoTime / totalTime / 1000.0 * 100.0)) + "%");
                                } catch (StringIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                } catch (TimeFormatException e) {
                                    e.printStackTrace();
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    System.out.println("DD->" + ImageProcessor.session.lastLine);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Log.v("Ads", "---Ending FFMPEG---");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (process != null) process.destroy();
                    }
                }
            }
            return null;
        }

        @Override
        public Integer doInBackground(final File... params) {
            convert();
            return null;
        }

        @Override
        public void onPostExecute(Integer result) {
            // Dismissed first, so the dialog closes whether or not the output exists.
            progressDialog.dismiss();
            // Only plain extraction renames. The new name uses a time taken now rather than
            // timeStamp, so it differs from the name built in onPreExecute, and ".aac" output
            // keeps its first name.
            if (!isVideoCutter && !isVideoMix && !isReverse) {
                if (extension == ".mp3") {
                    String time = new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss").format(new Date());
                    File from = new File(outputPath);
                    File to = new File(StringUtils.buildPath(new StringBuilder().append(outputDir).append("/"), outputName, "_", time, ".mp3"));
                    // Renaming changes only the file name; ffmpeg already wrote this format. The
                    // boolean result is ignored and outputPath points at the new name either way.
                    from.renameTo(to);
                    outputPath = to.toString();
                } else if (extension == ".wav") {
                    String time = new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss").format(new Date());
                    File from = new File(outputPath);
                    File to = new File(StringUtils.buildPath(new StringBuilder().append(outputDir).append("/"), outputName, "_", time, ".wav"));
                    from.renameTo(to);
                    outputPath = to.toString();
                }
            }

            try {
                // The output's existence is the only success test. On success the interstitial is
                // shown with an ExtractDismissListener that receives this task; otherwise a toast
                // asks the user to retry.
                if (new File(outputPath).exists()) {
                    InterstitialManager.getInstance().showAd(ExtractMp3Activity.this, new ExtractDismissListener(this));
                } else
                    Toast.makeText(ExtractMp3Activity.this, "Something may be wrong.. Try Again !", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // An exception from the existence check or the ad call is only printed, leaving
                // the screen open.
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops preview playback whenever the screen leaves the foreground.
        timeLine.pausePlayback();
    }

}
