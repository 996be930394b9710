package com;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

/**
 * The app's logger, with the small helpers that go with it. ImageProcessor.logger is the same
 * object.
 */
public class AppLogger {
    public static final AppLogger instance = new AppLogger();
    public static final String TAG = "PhotoVideoMaker";

    public void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public void logWarning(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    /**
     * The bundle stored under key, or a new empty one when there is none.
     */
    public Bundle getOrCreateBundle(Bundle bundle, String key) {
        Bundle child = bundle.getBundle(key);
        return child != null ? child : new Bundle();
    }

    /**
     * Refuses a missing executor before anything is built on it.
     */
    public <T> T checkExecutor(T executor) {
        return Validation.checkNotNull(executor);
    }

    public void logError(String ad, ErrorPayload payload) {
        Log.e(TAG, "Ad error on " + ad + ": " + payload.error);
    }

    public void logObject(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public void logMessage(String message) {
        Log.i(TAG, message);
    }

    /**
     * The file path of a picked content Uri, read from its MediaStore data column; a file Uri
     * gives its own path.
     */
    public String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
