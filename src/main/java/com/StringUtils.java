package com;

/**
 * String building for the ffmpeg commands and the output names.
 */
public class StringUtils {

    /**
     * A builder that starts with prefix, e.g. "/data/data/", to which the caller appends the rest.
     */
    public static StringBuilder dataDirPrefix(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * prefix followed by the number: ("", 2.5f) gives "2.5".
     */
    public static String formatFloat(String prefix, float value) {
        return prefix + value;
    }

    /**
     * The builder's text followed by the stamp and the extension.
     */
    public static String buildName(StringBuilder builder, String stamp, String extension) {
        return builder.append(stamp).append(extension).toString();
    }

    /**
     * The builder's text followed by each part in turn, e.g. folder + name + "_" + time + ".mp3".
     */
    public static String buildPath(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
