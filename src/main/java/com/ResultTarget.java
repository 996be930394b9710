package com;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/**
 * The remote side that a request's result goes to.
 */
public interface ResultTarget {
    void setError(String message) throws RemoteException;
    void addUris(List<Uri> uris) throws RemoteException;
}
