package com.videogo.videoeditor.photovideomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.BaseActivity;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Views.CustomRectangleAdMobBanner;

import java.io.File;

public class ShareVideoActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton, homeButton, whatsappButton, instagramButton, facebookButton, shareMoreButton;
    public VideoView videoView;
    public String videoPath;
    /**
     * Built once from videoPath and reused by every share case.
     */
    public File videoFile;

    @Override
    public void onBackPressed() {
        // Routes back through the dispatcher, so enabled back callbacks run first; with none, the
        // activity finishes as it does by default.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        videoView = findViewById(R.id.vvVideoView);

        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);   //get path of saved video
        // new File throws NullPointerException if the extra is absent.
        videoFile = new File(videoPath);
        videoView.setVideoPath(videoPath);
        // Playback starts as soon as the screen is created.
        videoView.start();


        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

        //Ad
        CustomRectangleAdMobBanner adMobBanner=findViewById(R.id.fbNativeBanner);
        // The ad container keeps its layout visibility until the banner reports back; it is shown
        // on load and hidden on failure.
        adMobBanner.setLoading(new CustomRectangleAdMobBanner.LoadingListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {
                findViewById(R.id.ad_container).setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // One ACTION_SEND intent is made per click; the home and back cases ignore it.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        switch (v.getId()) {


            case R.id.home:
                Intent homeIntent = new Intent(ShareVideoActivity.this, MyCreationActivity.class);
                // finish() drops this screen from the back stack.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // MyCreationActivity is launched with ToHome set to true.
                homeIntent.putExtra("ToHome", true);
                startActivity(homeIntent);
                finish();
                break;

            case R.id.ic_back:
                onBackPressed();
                break;

            case R.id.iv_whatsapp:
                try {
                    // setPackage limits the intent to one app. If it is missing, startActivity
                    // throws ActivityNotFoundException and the toast appears; a getUriForFile
                    // failure for a file outside the provider's paths ends the same way.
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.setType("video/*");
                    // The authority must match a FileProvider declared in the manifest as the
                    // package name plus ".provider".
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile));
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the receiving app read the content URI; without it the target cannot
                    // open the video.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try {
                    // Same steps as the WhatsApp case with another package and its own toast.
                    sharingIntent.setPackage("com.instagram.android");
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile));
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.iv_facebook:
                try {
                    // Same steps again for the Facebook package.
                    sharingIntent.setPackage("com.facebook.katana");
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile));
                    // Intent.FLAG_ACTIVITY_NEW_TASK indicates that we are going to present the activity as a new task on the history stack.
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                // The content URI goes in EXTRA_STREAM. This case has no try, so an exception here
                // is not caught.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", videoFile));
                // The type is set after the extra; the order doesn't matter as long as both come
                // before startActivity.
                sharingIntent.setType("video/*");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser wraps the intent, so the user picks the target each time.
                startActivity(Intent.createChooser(sharingIntent, "Share Video"));
                break;
        }
    }
}
