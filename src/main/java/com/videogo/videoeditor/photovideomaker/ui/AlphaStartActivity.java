/*
 * Start menu that routes each of four buttons to its own screen. onCreate makes the activity the
 * click listener of all four, and onClick picks the target by the tapped view's id. The activity
 * never finishes itself, so back returns here.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.BaseActivity;
import com.videogo.videoeditor.photovideomaker.R;

/**
 * Start screen after the splash: one button each for the video maker, My Creation (whose action
 * menu opens the media tools), the language setting and More apps.
 */
public class AlphaStartActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpha_start);
        // All four ids must exist in activity_alpha_start, since each findViewById result is used
        // without a check.
        findViewById(R.id.btnVideoMaker).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnLanguage).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id outside the four cases starts nothing.
        switch (v.getId()) {
            case R.id.btnVideoMaker:
                startActivity(new Intent(this, ImageSelectionActivity.class));
                break;
            case R.id.btnMyCreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.btnLanguage:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btnMoreApps:
                startActivity(new Intent(this, MoreAppsActivity.class));
                break;
        }
    }
}
