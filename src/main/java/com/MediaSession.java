package com;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * State shared by the video tools: the chosen range in seconds, the cut music, and ffmpeg's last
 * log line. It also runs the reverse commands.
 */
public class MediaSession {
    public float startTime, endTime, totalDuration;
    public String lastLine;
    /**
     * The music cut in MusicEditActivity, which the mix mode puts under the video.
     */
    public File outputFile = StoragePaths.outputFile;
    public String musicName;

    /**
     * A stamp such as "00:01:23.45" in milliseconds (83450). Other text throws a
     * RuntimeException.
     */
    public long parseTime(String time) {
        String[] parts = time.trim().split(":");
        return (long) ((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60
                + Double.parseDouble(parts[2])) * 1000);
    }

    /**
     * Reverses the range of the video, picture and sound, into outputPath.
     */
    public void reverse(Activity activity, float startTime, float endTime, String videoPath, String bitRate,
                        String outputPath, ProgressListener listener) {
        runFfmpeg(activity, endTime - startTime, listener, "-y", "-ss", StringUtils.formatFloat("", startTime),
                "-t", StringUtils.formatFloat("", endTime - startTime), "-i", videoPath, "-vf", "reverse",
                "-af", "areverse", "-b:a", bitRate, "-preset", "ultrafast", outputPath);
    }

    /**
     * Reverses the range of the video into outputPath, without sound.
     */
    public void reverseWithMute(Activity activity, float startTime, float endTime, String videoPath, String bitRate,
                                String outputPath, ProgressListener listener) {
        runFfmpeg(activity, endTime - startTime, listener, "-y", "-ss", StringUtils.formatFloat("", startTime),
                "-t", StringUtils.formatFloat("", endTime - startTime), "-i", videoPath, "-vf", "reverse",
                "-an", "-preset", "ultrafast", outputPath);
    }

    /**
     * Runs the app's ffmpeg with args and waits for it to end, keeping each log line in lastLine
     * and telling the listener (if any) how much of the given length is done.
     */
    public void runFfmpeg(Activity activity, float seconds, ProgressListener listener, String... args) {
        String[] command = new String[args.length + 1];
        command[0] = StringUtils.dataDirPrefix("/data/data/").append(activity.getPackageName()).append("/ffmpeg").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lastLine = line;
                int timeIndex = line.lastIndexOf("time=") + 5;
                if (listener == null || timeIndex < 5) {
                    continue;
                }
                try {
                    // The dialog may refuse a change from this thread; the run goes on anyway.
                    listener.onProgress((int) (parseTime(line.substring(timeIndex, timeIndex + 11)) / (seconds * 10)) + "%");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        if (process != null) process.destroy();
    }
}
