package com;

import android.content.DialogInterface;

import com.videogo.videoeditor.photovideomaker.ui.SongEditActivity;

public class SongEditCancelListener implements DialogInterface.OnCancelListener{

    public final SongEditActivity activity;

    public SongEditCancelListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.isProcessing = false;
    }
}
