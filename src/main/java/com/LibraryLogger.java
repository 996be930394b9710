package com;

import android.util.Log;

/**
 * The logger of the library pieces: ad errors, provided values and messages, under the app's tag.
 */
public class LibraryLogger {
    public void logError(String ad, ErrorPayload payload) {
        Log.e(m0.TAG, "Ad error on " + ad + ": " + payload.error);
    }

    public void logObject(Object value) {
        Log.d(m0.TAG, String.valueOf(value));
    }

    public void logMessage(String message) {
        Log.i(m0.TAG, message);
    }
}
