/*
 * Shows progress while CreateVideoService builds a video. The activity stores itself in
 * MyApplication.currentActivity on resume and clears that field in onStop. updateProgress maps a
 * raw value onto the display on the UI thread. shareVideo opens ShareVideoActivity in a new,
 * cleared task with the video path. If the service is still running when the screen stops, the
 * screen finishes.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.BaseActivity;
import com.ProgressCallback;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Services.CreateVideoService;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.Views.CircularFillableLoaders;
import com.videogo.videoeditor.photovideomaker.Views.CustomRectangleAdMobBanner;
import com.videogo.videoeditor.photovideomaker.Views.FreshDownloadView;

public class ProgressActivity extends BaseActivity implements ProgressCallback {
    public MyApplication myApplication;
    public FreshDownloadView downloadView;
    public TextView progressText;
    public String videoPath;
    public CircularFillableLoaders circularProgress;

    public void shareVideo(String path) {
        this.videoPath = path;
        Intent sendIntent = new Intent(this, ShareVideoActivity.class);
        // The share screen starts in a fresh task.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // are set.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // EXTRA_TEXT carries the video path.
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.videoPath);
        startActivity(sendIntent);
        // Back is dispatched after the start, so this screen leaves as well.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_progress);
        this.myApplication = MyApplication.instance;
        try {
            getSupportActionBar().setElevation(0.0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.d_round_select);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        this.downloadView = (FreshDownloadView) findViewById(R.id.freshDownloadView1);
        this.circularProgress = (CircularFillableLoaders) findViewById(R.id.circularProgress);
        this.progressText = (TextView) findViewById(R.id.tvProgress);
        ((CustomRectangleAdMobBanner) findViewById(R.id.fbNativeBanner)).setLoading(new CustomRectangleAdMobBanner.LoadingListener() {
            @Override
            public void onAdFailed() {
                ProgressActivity.this.findViewById(R.id.ad_container).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                ProgressActivity.this.findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume and cleared in onStop, so code reading the shared field reaches this
        // screen only between those two calls.
        MyApplication.currentActivity = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        MyApplication.currentActivity = null;
        // If the service is still working when the screen stops, the screen is finished rather
        // than kept in the back stack.
        if (MyApplication.isServiceRunning(this, CreateVideoService.class)) {
            finish();
        }
    }

    /**
     * May be called from any thread, because the view updates are posted to the UI thread.
     */
    public void updateProgress(final float progress) {
        if (circularProgress != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps progress 0 to 100 onto 25 to 100 percent, truncating. Progress 33 gives
                    // 25 + 24.75 = 49.75, which becomes 49.
                    int pct = (int) (25f + progress * 75f / 100f);
                    // %02d pads to two digits, so 49 reads "Creating Video 49%" and the fraction
                    // passed below is 0.49.
                    progressText.setText(String.format("Creating Video %02d%%", pct));
                    downloadView.setProgressInternal(pct / 100f);
                }
            });
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
}
