package com;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files. The app folder lies in external storage and is named by
 * appDirName.
 */
public class StoragePaths {
    public static final String appDirName = "Photo Video Maker";
    /**
     * Working files: the theme's instrument track and the overlay image of the video.
     */
    public static File musicDir = new File(Environment.getExternalStorageDirectory(), appDirName + "/.temp");
    /**
     * The cut music track that a video gets.
     */
    public static File outputFile = new File(musicDir, "music.mp3");
    public static File previewImageFile = new File(musicDir, "frame.png");

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
