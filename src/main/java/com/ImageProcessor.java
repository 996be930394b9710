package com;

import android.graphics.Bitmap;

/**
 * The app's shared helpers: the media session of the video tools, the duration formatter, the
 * logger and the image utilities.
 */
public class ImageProcessor {
    public static final MediaSession session = new MediaSession();
    public static final DurationFormatter formatter = new DurationFormatter();
    public static final AppLogger logger = AppLogger.instance;
    public static final ProtoMessage defaultInstance = ProtoMessage.defaultInstance;

    public static class Utils {
        /**
         * The name of the music chosen for the video; empty until one is chosen.
         */
        public static String songName = "";

        public static Bitmap resize(Bitmap bitmap, int width, int height) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
    }
}
