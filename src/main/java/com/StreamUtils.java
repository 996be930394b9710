package com;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers.
 */
public class StreamUtils {

    /**
     * Reads the stream to its end as UTF-8 and closes it. A null stream (a connection that gave no
     * body) reads as "", and a read that fails returns what came before the failure.
     */
    public static String readStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
