package com;

import com.videogo.videoeditor.photovideomaker.ui.ExtractMp3Activity;

public class ReversingProgressListener  implements ProgressListener{

    public final ExtractMp3Activity.ProgressHolder holder;

    public ReversingProgressListener(ExtractMp3Activity.ProgressHolder progressHolder)
    {
        this.holder = progressHolder;
    }

    public void onProgress(String str) {
        // Each update replaces the dialog message; input "x" shows "Reversing...x".
        this.holder.dialog.setMessage("Reversing..." + str);
    }
}
