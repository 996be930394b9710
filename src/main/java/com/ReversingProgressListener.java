/*
 * Progress listener that shows each progress string in the owning convert task's progress dialog,
 * after the word "Reversing...".
 */
package com;

import com.videogo.videoeditor.photovideomaker.ui.ExtractMp3Activity;

public class ReversingProgressListener  implements ProgressListener{

    public final ExtractMp3Activity.ConvertTask task;

    public ReversingProgressListener(ExtractMp3Activity.ConvertTask task)
    {
        this.task = task;
    }

    public void onProgress(String progress) {
        this.task.progressDialog.setMessage("Reversing..." + progress);
    }
}
