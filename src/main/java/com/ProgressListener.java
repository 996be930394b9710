package com;

/**
 * Hears the progress of an ffmpeg run, as text such as "42%".
 */
public interface ProgressListener {
    void onProgress(String progress);
}
