/*
 * When the dialog is cancelled, sets the held MusicEditActivity's isProcessing flag back to false.
 */
package com;

import android.content.DialogInterface;

import com.videogo.videoeditor.photovideomaker.ui.MusicEditActivity;

public class SongEditCancelListener implements DialogInterface.OnCancelListener{

    public final MusicEditActivity activity;

    public SongEditCancelListener(MusicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.isProcessing = false;
    }
}
