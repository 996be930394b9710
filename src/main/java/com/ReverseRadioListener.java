package com;

import android.widget.RadioGroup;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.ExtractMp3Activity;

/**
 * The reverse screen's sound choice: the Mute radio reverses the picture alone, the other one
 * reverses the sound too.
 */
public class ReverseRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ExtractMp3Activity activity;

    public ReverseRadioListener(ExtractMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.activity.isReverseMute = checkedId == R.id.radioReverseMute;
    }
}
