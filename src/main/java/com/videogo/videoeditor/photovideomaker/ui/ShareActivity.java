package com.videogo.videoeditor.photovideomaker.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.BaseActivity;
import com.ImageProcessor;
import com.PopupDialog;
import com.RingtoneMakerClickListener;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Views.CustomRectangleAdMobBanner;

import java.io.File;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton, homeButton, whatsappButton, instagramButton, facebookButton, shareMoreButton;
    public TextView durationView, titleView, sizeView;
    /**
     * Path from the "MUSICFILE" extra; it feeds the File, the metadata source and the Glide
     * thumbnail.
     */
    public String musicPath;
    public File shareFile;
    /**
     * Read from the intent extras; if either one is true, a video thumbnail is loaded.
     */
    public boolean isVideoCutter,isVideoMix;
    public MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    /**
     * File size in whole kilobytes, truncated by integer division.
     */
    public int sizeKb;

    @Override
    public void onBackPressed() {
        // Routes back through the dispatcher, so any enabled back callbacks run first; with none,
        // the activity finishes as it does by default.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        durationView = findViewById(R.id.dDuration);
        titleView = findViewById(R.id.dTitle);
        sizeView = findViewById(R.id.dSize);
        isVideoCutter = getIntent().getBooleanExtra("isVideoCutter", false);
        isVideoMix = getIntent().getBooleanExtra("isVideoMix", false);

        musicPath=getIntent().getStringExtra("MUSICFILE");
        // new File throws NullPointerException if the extra is missing, before any view shows
        // data.
        shareFile=new File(musicPath);
        titleView.setText(shareFile.getName());
        try{
            // METADATA_KEY_DURATION is a count of milliseconds held as a string; if the source
            // can't be read or the key is absent, a step throws and the duration view is hidden
            // instead.
            metadataRetriever.setDataSource (this, Uri.parse(musicPath));
            durationView.setText(ImageProcessor.formatter.formatDuration(Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
            metadataRetriever.release();
        } catch (Exception e) {
            durationView.setVisibility(View.GONE);
        }


        File file = new File(musicPath);
        // Example: 2,621,440 bytes gives 2560 KB, which is over 1024, so 2560 / 1024 shows "2 MB"
        // and the half is dropped. Exactly 1024 KB still shows "1024 KB", and a missing file shows
        // "0 KB".
        int sizeInKb = (int) (file.length() / 1024);
        sizeKb = sizeInKb;
        if (sizeInKb > 1024) {
            sizeView.setText((sizeKb / 1024) + " MB");
        } else {
            sizeView.setText(sizeKb + " KB");
        }

        if(isVideoCutter||isVideoMix) {
            ImageView thumb = findViewById(R.id.dVideoThumb);
            // Glide loads an image from the local path into the thumbnail view; audio-only results
            // skip this.
            Glide.with(this).load(musicPath).into(thumb);
        }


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
        findViewById(R.id.ddRingtoneMaker).setOnClickListener(new RingtoneMakerClickListener(this));

        // The builder's fields are set directly and the dialog is created from the builder's
        // context. It is shown on every onCreate, including after recreation, and its listener
        // overrides nothing.
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        builder.cornerRadius = 3.0F;
        builder.colorResId = R.color.colorAccent;
        builder.listener = new PopupDialog.Builder.Listener() {
        };
        PopupDialog popupDialog = new PopupDialog(builder.context,builder);
        popupDialog.show();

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
                Intent homeIntent = new Intent(ShareActivity.this, MyCreationActivity.class);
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
                    // setPackage limits the intent to one app. If that app is missing,
                    // startActivity throws ActivityNotFoundException and the toast appears.
                    // getUriForFile also throws if the file lies outside the paths the provider
                    // declares, and that ends in the same toast.
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.setType("audio/*");
                    // The authority must match a FileProvider declared in the manifest as the
                    // package name plus ".provider".
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile));
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the receiving app read the content URI; without it the target cannot
                    // open the file.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try {
                    sharingIntent.setPackage("com.instagram.android");
                    sharingIntent.setType("audio/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile));
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.iv_facebook:
                try {
                    // Same steps again for the Facebook package, with the same toast on any
                    // failure.
                    sharingIntent.setPackage("com.facebook.katana");
                    sharingIntent.setType("audio/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile));
                    // Intent.FLAG_ACTIVITY_NEW_TASK indicates that we are going to present the activity as a new task on the history stack.
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(sharingIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                sharingIntent.setType("audio/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile));
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser wraps the intent, so the user picks the target each time.
                startActivity(Intent.createChooser(sharingIntent, "Share Audio"));
                break;

        }
    }
}
