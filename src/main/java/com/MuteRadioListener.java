package com;

import android.widget.RadioGroup;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.ExtractMp3Activity;

/**
 * The cutter's sound choice. isMuteVideo true runs the first trim command of convert(), which
 * keeps the sound; the Mute radio clears it, so the command with "-an" runs.
 */
public class MuteRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ExtractMp3Activity activity;

    public MuteRadioListener(ExtractMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.isMuteVideo = checkedId != R.id.radioMute;
    }
}
