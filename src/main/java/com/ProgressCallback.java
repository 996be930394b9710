package com;

/**
 * The screen that hears CreateVideoService: its progress, then the finished video's path.
 */
public interface ProgressCallback {
    void updateProgress(float progress);

    void shareVideo(String path);
}
