package com.videogo.videoeditor.photovideomaker.TrimVideo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ImageProcessor;
import com.videogo.videoeditor.photovideomaker.R;

/**
 * Plays the video and lets the user choose the part to keep with a start and an end bar, in whole
 * seconds. A moved bar writes ImageProcessor.session.startTime or endTime.
 */
public class VideoTrimFrame extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    public VideoView videoView;
    public TextView informationText;
    public SeekBar startBar, endBar;

    public VideoTrimFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_trim_frame, this, true);
        videoView = findViewById(R.id.trimVideoView);
        informationText = findViewById(R.id.trimInformation);
        startBar = findViewById(R.id.trimStart);
        endBar = findViewById(R.id.trimEnd);
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        // A tap on the picture plays or pauses it.
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }

    /**
     * Sets the bars' length and shows the session's range on them.
     */
    public void setMaxDuration(int seconds) {
        startBar.setMax(seconds);
        endBar.setMax(seconds);
        startBar.setProgress((int) ImageProcessor.session.startTime);
        endBar.setProgress((int) Math.ceil(ImageProcessor.session.endTime));
        showInformation();
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        informationText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void pausePlayback() {
        videoView.pause();
    }

    public void showInformation() {
        informationText.setText(ImageProcessor.formatter.formatDuration(startBar.getProgress() * 1000L) + " - "
                + ImageProcessor.formatter.formatDuration(endBar.getProgress() * 1000L));
    }

    /**
     * Only the user's moves count. A bar moved past the other one takes the other along, so the
     * start never lies after the end.
     */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (bar == startBar) {
            ImageProcessor.session.startTime = progress;
            if (progress > endBar.getProgress()) {
                endBar.setProgress(progress);
                ImageProcessor.session.endTime = progress;
            }
            videoView.seekTo(progress * 1000);
        } else {
            ImageProcessor.session.endTime = progress;
            if (progress < startBar.getProgress()) {
                startBar.setProgress(progress);
                ImageProcessor.session.startTime = progress;
            }
        }
        showInformation();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
