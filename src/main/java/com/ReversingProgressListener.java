package com;

import com.videogo.videoeditor.photovideomaker.ui.ExtractMp3Activity;

public class ReversingProgressListener  implements ProgressListener{

    public final ExtractMp3Activity.ConvertTask holder;

    public ReversingProgressListener(ExtractMp3Activity.ConvertTask progressHolder)
    {
        this.holder = progressHolder;
    }

    public void onProgress(String str) {
        // Each update replaces the dialog message; input "x" shows "Reversing...x".
        this.holder.progressDialog.setMessage("Reversing..." + str);
    }
}
