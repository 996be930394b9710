/*
 * When the interstitial is dismissed, shows a long completion toast on the convert task's
 * activity. It then starts ShareActivity with the output path and three mode flags taken from that
 * activity.
 */
package com;

import android.content.Intent;
import android.widget.Toast;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.ExtractMp3Activity;
import com.videogo.videoeditor.photovideomaker.ui.ShareActivity;

public class ExtractDismissListener implements InterstitialManager.DismissListener{

    public final ExtractMp3Activity.ConvertTask listener;

    public ExtractDismissListener(ExtractMp3Activity.ConvertTask extractListener) {
        this.listener = extractListener;
    }

    @Override
    public void onDismissed() {
        Toast.makeText(this.listener.activity, R.string.complete_msg, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this.listener.activity, ShareActivity.class);
        // The path is read from a static field at dismissal time, not captured when this listener
        // was built.
        intent.putExtra("MUSICFILE", ExtractMp3Activity.outputPath);
        // The three flags are copied from the activity's current field values under the keys
        // isVideoCutter, isVideoMix and isReverseVideo.
        intent.putExtra("isVideoCutter", this.listener.activity.isVideoCutter);
        intent.putExtra("isVideoMix", this.listener.activity.isVideoMix);
        intent.putExtra("isReverseVideo", this.listener.activity.isReverse);
        this.listener.activity.startActivity(intent);
    }
}
