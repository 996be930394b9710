package com;

import java.util.Locale;

/**
 * Shows a length in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
 */
public class DurationFormatter {

    public String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The part of the path from its last start mark up to its last end mark, as My Creation's
     * audio tab titles a file: "/x/song.mp3" with "/" and "." gives "/song".
     */
    public String extractName(String path, String start, String end) {
        return path.substring(path.lastIndexOf(start), path.lastIndexOf(end));
    }
}
