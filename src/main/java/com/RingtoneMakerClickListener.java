package com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.MyCreationActivity;
import com.videogo.videoeditor.photovideomaker.ui.RingtoneEditActivity;
import com.videogo.videoeditor.photovideomaker.ui.ShareActivity;

/**
 * Opens the ringtone maker. From the share screen it edits the file shown there; from My Creation
 * the editor first lets the user pick an audio file.
 */
public class RingtoneMakerClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ShareActivity shareActivity;

    public RingtoneMakerClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
        this.shareActivity = null;
    }

    public RingtoneMakerClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, RingtoneEditActivity.class);
        if (this.shareActivity != null) {
            intent.putExtra("MUSICFILE", this.shareActivity.musicPath);
        }
        this.activity.startActivity(intent);
    }
}
