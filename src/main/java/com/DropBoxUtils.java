/*
 * Returns false in every case. The null checks run first, and any exception they throw is caught
 * and logged under the "CrashUtils" tag instead of being passed on.
 */
package com;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

public final class DropBoxUtils {
    public static boolean addDropBoxEntry(@RecentlyNonNull Context context, @RecentlyNonNull Throwable throwable) {
        try {
            Validation.checkNotNull(context);
            Validation.checkNotNull(throwable);
            return false;
        }
        catch (Exception exception) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", exception);
            return false;
        }
    }
}
