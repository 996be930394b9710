package com;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for permissions; the answer comes to the activity's onRequestPermissionsResult
 * under the request code.
 */
public class PermissionRequests {

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
