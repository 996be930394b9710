package com.videogo.videoeditor.photovideomaker.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.MusicTrack;
import com.ProgressReporter;
import com.ShareVideoRunnable;
import com.StoragePaths;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Renders the video with ffmpeg: the preview's frames, 30 for each change of image in
 * secondsPerImage, the overlay (StoragePaths.previewImageFile) on top and the music looped
 * under them, into an mp4 in the app folder. Progress goes to the progress screen through
 * ProgressReporter and, once done, the video's path through ShareVideoRunnable.
 */
public class CreateVideoService extends IntentService {
    public Handler handler;

    public CreateVideoService() {
        super("CreateVideoService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Frames still being written are waited for.
        while (ImageCreatorService.isRunning) {
            SystemClock.sleep(100);
        }
        handler.post(new ProgressReporter(this, 0));
        MyApplication app = MyApplication.instance;
        float seconds = MyApplication.secondsPerImage;
        float totalTime = (app.imageItems.size() - 1) * seconds;
        File outputDir = new File(Environment.getExternalStorageDirectory(), StoragePaths.appDirName);
        outputDir.mkdirs();
        String outputPath = new File(outputDir, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();

        // 30 frames per image change at 30 / secondsPerImage frames a second last
        // (images - 1) * secondsPerImage seconds.
        ArrayList<String> command = new ArrayList<>(Arrays.asList(
                "/data/data/" + getPackageName() + "/ffmpeg", "-y",
                "-framerate", ImageCreatorService.FRAMES_PER_PAIR + "/" + seconds, "-i", new File(ImageCreatorService.framesDir, "frame_%05d.jpg").getAbsolutePath()));
        ArrayList<String> output = new ArrayList<>(Arrays.asList("-map", "0:v"));
        int inputs = 1;
        if (StoragePaths.previewImageFile.exists()) {
            command.addAll(Arrays.asList("-i", StoragePaths.previewImageFile.getAbsolutePath()));
            output = new ArrayList<>(Arrays.asList("-filter_complex", "[0:v][1:v]overlay=0:0[v]", "-map", "[v]"));
            inputs++;
        }
        MusicTrack music = app.musicTrack;
        if (music != null && new File(music.path).exists()) {
            // The music repeats as long as the pictures run and stops with them.
            output.addAll(Arrays.asList("-map", inputs + ":a", "-c:a", "aac", "-shortest"));
            command.addAll(Arrays.asList("-stream_loop", "-1", "-i", music.path));
        }
        command.addAll(output);
        command.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
                "-t", String.valueOf(totalTime), outputPath));

        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.v("CreateVideo", line);
                int timeIndex = line.lastIndexOf("time=");
                if (timeIndex >= 0 && line.length() >= timeIndex + 16) {
                    // A stamp such as "00:00:03.20" gives the seconds written so far.
                    String[] parts = line.substring(timeIndex + 5, timeIndex + 16).split(":");
                    try {
                        double time = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
                        handler.post(new ProgressReporter(this, Math.min(100, time * 100 / totalTime)));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (process.waitFor() == 0) {
                handler.post(new ProgressReporter(this, 100));
                handler.post(new ShareVideoRunnable(this, outputPath));
            } else {
                Log.e("CreateVideo", "ffmpeg failed for " + outputPath);
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
