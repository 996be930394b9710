package com;

import android.util.Log;

/**
 * Reports exceptions that the library catches, with the place where they were caught.
 */
public class EventReporter {
    public void report(Throwable throwable, String where) {
        Log.e("EventReporter", where, throwable);
    }
}
