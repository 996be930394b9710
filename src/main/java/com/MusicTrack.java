package com;

/**
 * The music of the video: its file and the name shown for it.
 */
public class MusicTrack {
    public String path;
    public String name;
}
