/*
 * Result listener that passes an asynchronous outcome on to a ResultTarget. A success value is
 * cast to Uri and sent to addUris as a one-element list. A failure is sent to setError as a
 * message with the prefix "Internal error: ". A RemoteException from either call is logged as a
 * warning and not rethrown.
 */
package com;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import javax.annotation.Nonnull;

public final class ResultCallback
implements ResultListener {
    public final ResultTarget target;

    public ResultCallback(ResultTarget resultTarget) {
        this.target = resultTarget;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        try {
            ResultTarget resultTarget = this.target;
            // String.valueOf turns a null message into "null", so the error becomes "Internal
            // error: null" rather than failing.
            String message = String.valueOf(throwable.getMessage());
            // For example, the message "timeout" gives "Internal error: timeout", and an empty
            // message gives the prefix alone.
            resultTarget.setError(message.length() != 0 ? "Internal error: ".concat(message) : new String("Internal error: "));
            return;
        }
        catch (RemoteException remoteException) {
            ImageProcessor.logger.logWarning("", remoteException);
            return;
        }
    }

    @Override
    public final void onSuccess(@Nonnull Object result) {
        // A result that is not a Uri throws ClassCastException here, outside the try.
        Uri uri = (Uri) result;
        try {
            this.target.addUris(Collections.singletonList(uri));
            return;
        }
        catch (RemoteException remoteException) {
            ImageProcessor.logger.logWarning("", remoteException);
            return;
        }
    }
}
