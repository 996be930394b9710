/*
 * Runs the slideshow preview screen. It starts a background service that renders frames into
 * MyApplication.imagePaths, and a PlaybackController that reposts itself on the main Handler calls
 * advanceSlideshow, which shows the next rendered frame, moves the seek bar and updates the time
 * labels. The seek bar runs 30 steps per gap between images, and its secondary progress tracks how
 * many frames exist, so playback waits at the last rendered frame and seeking is clamped to it.
 * The image, order, music and theme screens report back through onActivityResult, which compares
 * snapshots, restarts rendering and resets playback as needed. Done saves the sticker layer as a
 * PNG, starts the video service and moves on to the progress screen.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FontStyleAdapter;
import com.EditOverlay;
import com.bumptech.glide.RequestManager;
import com.FrameAdapter;
import com.bumptech.glide.request.transition.Transition;
import com.KeyboardClickListener;
import com.FontStyleClickListener;
import com.ColorClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.GravityClickListener;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.DoneTextClickListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.BaseActivity;
import com.ThemeAdapter;
import com.DelayedStartRunnable;
import com.StoragePaths;
import com.ImageProcessor;
import com.DoneMenuClickListener;
import com.BackClickListener;
import com.StickerAdapter;
import com.StickerItemClickListener;
import com.bumptech.glide.request.RequestOptions;
import com.FontItemClickListener;
import com.ImageItem;
import com.ThemeSource;
import com.ColorAdapter;
import com.MusicTrack;
import com.ColorItemClickListener;
import com.MusicPreparedListener;
import com.bumptech.glide.Glide;
import com.LoadTaskPostRunnable;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Services.CreateVideoService;
import com.videogo.videoeditor.photovideomaker.Services.ImageCreatorService;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.Views.CustomAdMobBanner;
import com.videogo.videoeditor.photovideomaker.Views.DViews.DHeartShapeView;
import com.videogo.videoeditor.photovideomaker.Views.HorizontalListView;
import com.videogo.videoeditor.photovideomaker.Views.PreviewImageView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Activity for previewing and editing slideshow before video creation.
 * Handles: playback controls, stickers, text overlays, themes, song selection.
 */
public class PreviewActivity extends BaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so this bitmap and previewCanvas are shared by every instance and reachable from
     * other classes without an activity reference.
     */
    public static Bitmap previewBitmap;
    public static Canvas previewCanvas;

    // App instance
    public MyApplication app;

    // UI Views
    public View loaderView;
    /**
     * Receives each rendered frame bitmap from advanceSlideshow; onCreate first loads the first
     * source image into it directly.
     */
    public PreviewImageView previewImageView;
    public ImageView frameImage;
    /**
     * Counts frame steps, not images: max is (images - 1) * 30, progress is the frame being shown
     * and secondary progress is the number of frames rendered so far.
     */
    public SeekBar playbackSeekBar;
    public TextView endTimeText;
    public TextView currentTimeText;
    public LinearLayout editLayout;
    public ImageView playPauseButton;
    public RelativeLayout toolbar;
    /**
     * Horizontal single-row list of themes, made visible by the animation tab.
     */
    public RecyclerView themeList;
    public RecyclerView frameList;

    public LinearLayout toolbarLayout;
    public ImageView doneButton;
    public ImageView backButton;
    public RelativeLayout stickerLayout;
    public TextView songNameText;
    /**
     * Holds the sticker drawables from stickerResIds and hands clicks to StickerItemClickListener.
     */
    public HorizontalListView stickerList;
    public HorizontalListView durationList;
    /**
     * Container of durationList, shown by the duration tab.
     */
    public LinearLayout durationLayout;

    /**
     * The per-image durations, in seconds, offered by DurationAdapter; the adapter's row count is
     * this array's length, 7.
     */
    public Float[] durationOptions = {1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f};

    /**
     * Each tab flag, when true, means the next press on that tab opens its list; when false, its
     * list is showing and the next press hides every list. All four start true, so the first press
     * on any tab opens it.
     */
    public boolean frameTabOpen = true;
    public boolean stickerTabOpen = true;

    public boolean durationTabOpen = true;
    public boolean animationTabOpen = true;

    // Adapters
    public ThemeAdapter themeAdapter;
    /**
     * Backs frameList; it is set up like themeAdapter, with its own horizontal layout manager.
     */
    public FrameAdapter frameAdapter;
    /**
     * Glide manager bound to this activity; advanceSlideshow loads every frame through it and
     * recreates it after any exception.
     */
    public RequestManager requestManager;

    // Playback controller
    public Handler playbackHandler = new Handler();
    /**
     * A single instance is both the Runnable posted on playbackHandler and the holder of the
     * paused flag, so removeCallbacks(playbackController) cancels any pending tick.
     */
    public PlaybackController playbackController = new PlaybackController();

    // State variables
    public int currentImageIndex = 0;
    /**
     * True while the user drags the seek bar; it stops advanceSlideshow from overwriting the thumb
     * position and makes onProgressChanged react to the drag.
     */
    public boolean isSeeking = false;
    /**
     * Snapshot of imageItems taken just before the image picker or the order screen opens;
     * onActivityResult compares it with app.imageItems to decide whether frames must be rendered
     * again.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Seconds each image lasts. It scales both the tick delay (50 ms per second) and the time
     * labels, and DurationAdapter writes it back to MyApplication.
     */
    public float secondsPerImage = 2f;
    public ArrayList<Integer> stickerResIds = new ArrayList<>();
    /**
     * Background music player; it is replaced by loadBackgroundMusic, paused and resumed by
     * PlaybackController, and released in onDestroy.
     */
    public MediaPlayer musicPlayer;
    /**
     * Set once the user picks music (request 103); while it is true, InstrumentLoadTask does not
     * install the default track.
     */
    public boolean isMusicReady = false;
    public int pendingIndex = 0;

    // Edit overlay
    public EditOverlay editOverlay;

    // Text editing
    public Dialog textDialog;
    /**
     * Font asset names passed to FontStyleAdapter for the text dialog's font grid; a grid position
     * indexes this array.
     */
    public String[] fontFiles = {
            "font1.ttf",
            "font2.ttf",
            "font3.ttf",
            "font4.ttf",
            "font5.ttf",
            "font6.ttf",
            "font7.ttf",
            "font8.ttf",
            "font9.ttf",
            "font11.ttf",
            "font12.ttf",
            "font13.ttf",
            "font49.ttf",
            "font50.ttf"};

    /**
     * Toolbar buttons of the text dialog, looked up again each time the dialog is built.
     */
    public ImageView keyboardButton, fontStyleButton, colorButton, gravityButton, doneTextButton;
    public EditText textInput;
    public InputMethodManager inputMethodManager;
    public LinearLayout fontLayout;
    public GridView fontGrid;
    public Typeface fontTypeface;
    public LinearLayout colorLayout;
    public GridView colorGrid;
    /**
     * Views added on top of the preview; startVideoCreation sets app.editMode to 1 when it is not
     * empty.
     */
    public ArrayList<View> addedViews;
    /**
     * Starts at -1, which matches no position in fontFiles.
     */
    public int selectedFontIndex = -1;

    /**
     * Runs DelayedStartRunnable two seconds after onCreate.
     */
    public Handler delayHandler = new Handler();
    public DHeartShapeView heartShapeView;
    public int themeIndex;
    /**
     * Points at the same list as app.imageItems; onActivityResult points it at the list again
     * after the picker or theme screens return.
     */
    public ArrayList<ImageItem> imageItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared list is cleared and the reload flag dropped before the render service starts,
        // so frames from a previous session are not shown and the service begins filling an empty
        // list.
        app = MyApplication.instance;

        app.imagePaths.clear();
        app.needsReload = false;
        Intent imageCreatorIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
        imageCreatorIntent.putExtra("selected_theme", app.getSelectedTheme(getApplicationContext()));
        startService(imageCreatorIntent);
        // The render service is started before super.onCreate; it uses only the application
        // context and the selected theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        isMusicReady = false;
        addedViews = new ArrayList<>();

        // Initialize sticker resources
        stickerResIds.add(R.drawable.s_10);
        // The order of these additions is the order stickers appear in the horizontal list and the
        // position StickerItemClickListener receives.
        stickerResIds.add(R.drawable.s_11);
        stickerResIds.add(R.drawable.s_29);
        stickerResIds.add(R.drawable.s_30);
        stickerResIds.add(R.drawable.s_12);
        stickerResIds.add(R.drawable.s_13);
        stickerResIds.add(R.drawable.s_14);
        stickerResIds.add(R.drawable.s_15);
        stickerResIds.add(R.drawable.s_16);
        stickerResIds.add(R.drawable.s_17);
        stickerResIds.add(R.drawable.s_18);
        stickerResIds.add(R.drawable.s_19);
        stickerResIds.add(R.drawable.s_20);
        stickerResIds.add(R.drawable.s_21);
        stickerResIds.add(R.drawable.s_22);
        stickerResIds.add(R.drawable.s_23);
        stickerResIds.add(R.drawable.s_24);
        stickerResIds.add(R.drawable.s_25);
        stickerResIds.add(R.drawable.s_28);
        stickerResIds.add(R.drawable.s_1);
        stickerResIds.add(R.drawable.s_2);
        stickerResIds.add(R.drawable.s_3);
        stickerResIds.add(R.drawable.s_4);
        stickerResIds.add(R.drawable.s_5);
        stickerResIds.add(R.drawable.s_6);
        stickerResIds.add(R.drawable.s_7);
        stickerResIds.add(R.drawable.s_8);
        stickerResIds.add(R.drawable.s_9);
        stickerResIds.add(R.drawable.s_31);
        stickerResIds.add(R.drawable.s_32);
        stickerResIds.add(R.drawable.s_33);
        stickerResIds.add(R.drawable.s_34);
        stickerResIds.add(R.drawable.s_35);
        stickerResIds.add(R.drawable.s_36);
        stickerResIds.add(R.drawable.s_37);
        stickerResIds.add(R.drawable.s_38);
        stickerResIds.add(R.drawable.s_39);
        stickerResIds.add(R.drawable.s_40);
        stickerResIds.add(R.drawable.s_41);
        stickerResIds.add(R.drawable.s_42);
        stickerResIds.add(R.drawable.s_43);
        stickerResIds.add(R.drawable.s_44);

        // Find views
        loaderView = findViewById(R.id.flLoader);
        // The cast requires the layout to declare a PreviewImageView with this id; another view
        // type would throw ClassCastException here.
        previewImageView = (PreviewImageView) findViewById(R.id.previewImageView1);
        frameImage = (ImageView) findViewById(R.id.ivFrame);
        playbackSeekBar = (SeekBar) findViewById(R.id.sbPlayTime);
        endTimeText = (TextView) findViewById(R.id.tvEndTime);
        currentTimeText = (TextView) findViewById(R.id.tvTime);
        editLayout = (LinearLayout) findViewById(R.id.llEdit);
        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        themeList = (RecyclerView) findViewById(R.id.rvThemes);
        frameList = (RecyclerView) findViewById(R.id.rvFrame);

        toolbarLayout = (LinearLayout) findViewById(R.id.setthems);
        doneButton = (ImageView) findViewById(R.id.menu_done);
        // Done and back are plain image views wired to their own listeners rather than to onClick.
        doneButton.setOnClickListener(new DoneMenuClickListener(this));
        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(new BackClickListener(this));
        stickerLayout = (RelativeLayout) findViewById(R.id.rl_sticker);
        // The card around the preview only closes the current edit in onClick.
        findViewById(R.id.scaleCard).setOnClickListener(this);
        songNameText = (TextView) findViewById(R.id.tv_songname);
        stickerList = (HorizontalListView) findViewById(R.id.hlist_sticker);
        durationList = (HorizontalListView) findViewById(R.id.hlist_duration);
        durationLayout = (LinearLayout) findViewById(R.id.ll_duration);
        // Load settings
        secondsPerImage = app.secondsPerImage;

        LayoutInflater.from(this);

        // Setup image loader
        requestManager = Glide.with(this);
        // The list is shared with MyApplication, so changes made by other screens show up here
        // without copying.
        imageItems = app.imageItems;
        // Setup seekbar
        int totalFrames = (imageItems.size() - 1) * 30;
        playbackSeekBar.setMax(totalFrames);

        // The end time covers the gaps between images. For 5 images at 2 s, (5 - 1) * 2 = 8
        // seconds, shown as 00:08.
        int totalSeconds = (int) ((imageItems.size() - 1) * secondsPerImage);
        endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));

        // Setup theme adapter
        themeAdapter = new ThemeAdapter(this);
        // Both lists get their own one-row horizontal grid manager, because a LayoutManager can be
        // attached to only one RecyclerView.
        GridLayoutManager themeLayoutManager = new GridLayoutManager(this, 1,
                GridLayoutManager.HORIZONTAL, false);
        GridLayoutManager frameLayoutManager = new GridLayoutManager(this, 1,
                GridLayoutManager.HORIZONTAL, false);

        themeList.setLayoutManager(themeLayoutManager);
        themeList.setItemAnimator(new DefaultItemAnimator());
        themeList.setAdapter(themeAdapter);

        // Setup frame list
        frameAdapter = new FrameAdapter(this);
        frameList.setLayoutManager(frameLayoutManager);
        frameList.setItemAnimator(new DefaultItemAnimator());
        frameList.setAdapter(frameAdapter);

        // Show the first image
        try {
            // Shows the first source image before any frame is rendered; an empty list throws
            // IndexOutOfBoundsException, which is swallowed so the screen still opens.
            Glide.with(this).load(imageItems.get(0).path).into(previewImageView);
        } catch (Exception ignored) {
        }

        // Setup sticker horizontal list
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerResIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));

        // Tapping a duration row sets secondsPerImage and restarts playback.
        durationList.setAdapter(new DurationAdapter(this));

        // Load instrument music
        new InstrumentLoadTask(this).execute();

        // Set click listeners
        findViewById(R.id.ibAddImages).setOnClickListener(this);
        findViewById(R.id.video_clicker).setOnClickListener(this);
        playbackSeekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.ibAddMusic).setOnClickListener(this);
        findViewById(R.id.ibAddDuration).setOnClickListener(this);
        findViewById(R.id.ibEditMode).setOnClickListener(this);
        findViewById(R.id.animation).setOnClickListener(this);
        findViewById(R.id.frame).setOnClickListener(this);
        findViewById(R.id.ll_sticker).setOnClickListener(this);

        findViewById(R.id.ll_text).setOnClickListener(this);
        // The song label starts empty; loadBackgroundMusic fills it later.
        songNameText.setText(null);
        heartShapeView = (DHeartShapeView) findViewById(R.id.shape);
        // DelayedStartRunnable runs on the main thread two seconds after setup.
        delayHandler.postDelayed(new DelayedStartRunnable(this), 2000);

        // The ad container is shown only after the banner reports a load, and removed from layout
        // on failure.
        final CustomAdMobBanner adView = (CustomAdMobBanner) findViewById(R.id.fbNativeBanner);
        adView.setLoading(new CustomAdMobBanner.LoadingListener() {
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

    /**
     * Synchronized method to advance to next frame in slideshow
     */
    public final synchronized void advanceSlideshow() {
        // Runs on each playback tick and on every seek bar drag, so synchronized keeps a tick and
        // a drag from moving currentImageIndex at the same time.
        try {
            // Reaching the seek bar's max wraps to the first frame and fully resets playback;
            // resetPlayback pauses, so the slideshow does not loop by itself.
            if (this.currentImageIndex >= this.playbackSeekBar.getMax()) {
                this.currentImageIndex = 0;
                this.playbackController.resetPlayback();
            } else {
                // The loader stays up until the first frame has been shown (index above 0); the
                // music starts only at the moment it is hidden, keeping sound and pictures in
                // step.
                if (this.currentImageIndex > 0 && this.loaderView.getVisibility() == View.VISIBLE) {
                    this.loaderView.setVisibility(View.GONE);

                    if (musicPlayer != null && !musicPlayer.isPlaying()) {
                        musicPlayer.start();
                    }
                }

                // Secondary progress is the number of rendered frames and is clamped to the seek
                // bar's range; for example, 45 rendered frames with max 120 gives 45.
                this.playbackSeekBar.setSecondaryProgress(MyApplication.imagePaths.size());

                // Check if enough images are loaded
                if (this.playbackSeekBar.getProgress() < this.playbackSeekBar.getSecondaryProgress()) {
                    // The modulo keeps the index inside the rendered list; with 40 paths, index 40
                    // becomes 0.
                    currentImageIndex = currentImageIndex % MyApplication.imagePaths.size();
                    System.out.println("IMAGES->" + MyApplication.imagePaths.get(currentImageIndex));

                    // Load and display image using Glide
                    RequestBuilder bitmapBuilder = requestManager.asBitmap();
                    bitmapBuilder = bitmapBuilder.load(MyApplication.imagePaths.get(currentImageIndex));
                    // A signature built from the current time gives each request its own cache
                    // key, so a bitmap cached earlier for the same path is not reused; DATA keeps
                    // only the source bytes in the disk cache.
                    RequestBuilder optionsBuilder = bitmapBuilder.apply(new RequestOptions()
                            .signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0))
                            .diskCacheStrategy(DiskCacheStrategy.DATA));
                    // The bitmap arrives later on the main thread, so the image view may still
                    // show the previous frame after this method returns.
                    SimpleTarget target = new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            Bitmap bitmap = (Bitmap) resource;
                            previewImageView.setImageBitmap(bitmap);
                        }
                    };
                    optionsBuilder.into(target);

                    // The index is advanced after the load is queued, so the seek bar and the
                    // clock show the next step, not the frame being loaded.
                    currentImageIndex++;

                    // Update seekbar
                    if (!isSeeking) {
                        playbackSeekBar.setProgress(currentImageIndex);
                    }

                    // Update time display
                    int currentSeconds = (int) ((currentImageIndex / 30f) * secondsPerImage);
                    int currentMinutes = currentSeconds / 60;
                    currentSeconds = currentSeconds % 60;
                    currentTimeText.setText(String.format("%02d:%02d", currentMinutes, currentSeconds));

                    // Update end time display
                    int totalSeconds = (int) ((imageItems.size() - 1) * secondsPerImage);
                    int endMinutes = totalSeconds / 60;
                    totalSeconds = totalSeconds % 60;
                    endTimeText.setText(String.format("%02d:%02d", endMinutes, totalSeconds));
                }
            }
        } catch (Exception e) {
            // Any failure in the step above only replaces the Glide manager; the index and the
            // labels keep whatever values they had reached.
            requestManager = Glide.with(this);
        }
    }

    /**
     * Start video creation service and navigate to progress
     */
    public final void startVideoCreation() {
        // Stops further ticks before the screen is captured and the activity finishes.
        playbackHandler.removeCallbacks(playbackController);

        if (editOverlay != null) {
            // Leaving edit mode first keeps editing handles out of the captured sticker layer.
            editOverlay.setInEdit(false);

            try {
                // editMode 1 tells later stages that overlay views were added.
                if (addedViews.size() > 0) {
                    app.editMode = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The sticker layer is drawn into an ARGB_8888 bitmap, so transparent areas stay
            // transparent. A layout that has not been measured has width or height 0, createBitmap
            // throws, and the catch below skips the capture.
            View rootView = stickerLayout;
            Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = rootView.getBackground();

            if (bgDrawable != null) {
                // The background is painted first and then the view is drawn over it. Without a
                // background the canvas is cleared to transparent.
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }

            rootView.draw(canvas);
            // The capture is scaled to 720 x 480 and saved as lossless PNG (the quality value 100
            // has no effect on PNG) to the file that the video service reads.
            bitmap = ImageProcessor.Utils.resize(bitmap, 720, 480);
            FileOutputStream fos = new FileOutputStream(StoragePaths.previewImageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Recycling frees the pixel memory at once, since this bitmap is not used again.
            bitmap.recycle();
            System.gc();
        } catch (Exception ignored) {
        }

        // Start video creation service
        Intent serviceIntent = new Intent(this, CreateVideoService.class);
        // The video service is started before leaving, so it keeps running after this activity
        // finishes.
        startService(serviceIntent);

        // Navigate to progress activity
        Intent progressIntent = new Intent(app, ProgressActivity.class);
        progressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(progressIntent);
        finish();

        // Cleared so a new preview session installs the default track again.
        isMusicReady = false;
    }


    @Override
    public void onBackPressed() {
        // When the edit controls are hidden, back only shows them again. Otherwise it drops the
        // rendered frames, marks the images for reload, cancels the render notification and
        // leaves.
        if (editLayout.getVisibility() != View.VISIBLE) {
            editLayout.setVisibility(View.VISIBLE);
            app.previewFlowActive = false;
        } else {
            app.imagePaths.clear();
            app.needsReload = true;
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 1001 must match the notification id used by the render service, or the notification
            // stays visible.
            notificationManager.cancel(1001);
            finish();
            isMusicReady = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared selection menu is reused, minus its clear item.
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both onCreateView overloads only pass the call on to the base class.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Back or done in the menu goes the same way as the hardware back key or the done button; the
     * base class is still called in both cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_done) {
            startVideoCreation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        // Pausing stops the music and marks the controller paused; one tick that is already posted
        // still runs once but does not repost itself.
        super.onPause();
        playbackController.pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player; the field is left set but is not used again after
        // this.
        if (musicPlayer != null) musicPlayer.release();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        this.app.previewFlowActive = false;
        // Added images (48), a new order (49) and a theme change (105) are handled whatever the
        // result; music (103) only on RESULT_OK.
        if (requestCode != 103) {
            // Request 48 returns from the image picker and request 49 from the order screen; both
            // compare the snapshot taken before leaving with the current list.
            if (requestCode == 48 || requestCode == 49) {
                boolean isNeedRestart = false;
                // Images are reloaded when the old selection, snapped when the picker or the order
                // screen was opened, differs in length from the current list, or when any position
                // holds a different path.
                if (this.selectedImages.size() != this.app.imageItems.size()) {
                    isNeedRestart = true;
                    app.needsReload = true;
                    Log.e("isNeedRestart", "isNeedRestart size");
                } else {
                    // Indexing app.imageItems with index is within range because the size check above
                    // guarantees both lists are as long.
                    for (int index = 0; index < this.selectedImages.size(); index++) {
                        if (!this.selectedImages.get(index).path.equals(this.app.imageItems.get(index).path)) {
                            isNeedRestart = true;
                            app.needsReload = true;
                            break;
                        }
                    }
                }
                if (isNeedRestart) {
                    // The service is stopped and restarted one second later, so it begins again on
                    // the new list with cleared frames and no frame limit, instead of carrying on
                    // from where it was.
                    stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                    this.playbackController.resetPlayback();
                    this.playbackSeekBar.postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             app.needsReload = false;
                                                             app.imagePaths.clear();
                                                             MyApplication.maxFrameIndex = Integer.MAX_VALUE;
                                                             Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
                                                             intent.putExtra("selected_theme", app.getSelectedTheme(getApplicationContext()));
                                                             startService(intent);
                                                         }
                                                     },
                            1000);
                    // The seek bar max and end time follow the new list right away, before any
                    // frame exists; for 3 images at 2 s, max 60 and 00:04.
                    imageItems = app.imageItems;
                    int totalSeconds = (int) ((imageItems.size() - 1) * secondsPerImage);
                    playbackSeekBar.setMax((app.imageItems.size() - 1) * 30);
                    endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                    // Returning here skips the recalculation below, which this branch has already
                    // done.
                    return;
                } else if (ImageCreatorService.isRunning) {
                    this.app.needsReload = false;
                    this.app.imagePaths.clear();
                    MyApplication.maxFrameIndex = Integer.MAX_VALUE;
                    Intent serviceIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
                    serviceIntent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                    startService(serviceIntent);
                    this.currentImageIndex = 0;
                    this.playbackSeekBar.setProgress(0);
                }
                // Done after the branch above as well as when nothing changed, in case the list
                // was replaced by an equal copy.
                imageItems = app.imageItems;
                int totalSeconds = (int) (this.secondsPerImage * ((float) (this.imageItems.size() - 1)));
                playbackSeekBar.setMax((app.imageItems.size() - 1) * 30);
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                endTimeText.setText(String.format("%02d:%02d", minutes, seconds));
            } else if (requestCode == 105) {
                this.playbackController.resetPlayback();
                if (ImageCreatorService.isRunning
                        || !MyApplication.isServiceRunning(this.app, ImageCreatorService.class)) {
                    MyApplication.needsReload = false;
                    MyApplication.imagePaths.clear();
                    MyApplication.maxFrameIndex = Integer.MAX_VALUE;
                    Intent themeIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
                    themeIntent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                    startService(themeIntent);
                }
                this.currentImageIndex = 0;
                this.playbackSeekBar.setProgress(0);
                imageItems = app.imageItems;
                int totalSeconds = (int) ((imageItems.size() - 1) * secondsPerImage);
                playbackSeekBar.setMax((app.imageItems.size() - 1) * 30);
                endTimeText.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
            }
        } else if (resultCode == RESULT_OK && requestCode == 103) {
            this.playbackController.resetPlayback();
            // isMusicReady stops a later InstrumentLoadTask from replacing the chosen track with
            // the default one.
            this.app.musicChanged = true;
            this.currentImageIndex = 0;
            this.isMusicReady = true;
            // Builds the player for app.musicTrack, which the music screen is expected to have
            // set.
            loadBackgroundMusic();
        }
    }

    /**
     * Refreshes the song label, then replaces the player with a looping one for app.musicTrack; it
     * does not start playback, which is left to startPlayback or advanceSlideshow.
     */
    public final void loadBackgroundMusic() {
        MusicTrack musicTrack = this.app.musicTrack;
        // A name stored in ImageProcessor.Utils.songName takes priority; the track's own name is
        // the fallback. With neither, the label keeps its text.
        if (!TextUtils.isEmpty(ImageProcessor.Utils.songName)) {
            this.songNameText.setText(ImageProcessor.Utils.songName);
        } else if (musicTrack != null) {
            this.songNameText.setText(musicTrack.name);
        }
        if (musicTrack != null) {
            // The player loops so music keeps playing however long the slideshow runs. An
            // IllegalStateException or IOException from prepare() is only logged and the player is
            // kept. The player it replaces is released.
            if (this.musicPlayer != null) this.musicPlayer.release();
            this.musicPlayer = MediaPlayer.create(this, Uri.parse(musicTrack.path));
            this.musicPlayer.setLooping(true);
            try {
                this.musicPlayer.prepare();
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // isSeeking stays true until the finger lifts, so only drags trigger the clamping and
        // reloading in onProgressChanged.
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, from the user or from advanceSlideshow, moves the frame index, so
        // a seek is the next frame shown.
        currentImageIndex = progress;
        if (isSeeking) {
            // A drag can't go past the rendered frames: dragging to 90 with 45 rendered puts the
            // thumb back at 45, which calls this method again with the clamped value.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));

            // Shows the frame at the seek position at once instead of waiting for the next tick.
            advanceSlideshow();


            MediaPlayer mp = musicPlayer;
            if (mp != null) {
                try {
                    // The step is turned into milliseconds the same way the clock does: index 45
                    // at 2 s is 3000 ms. The modulo folds it into the track length so a short
                    // looping track wraps around.
                    mp.seekTo(((int) ((((float) this.currentImageIndex) / 30f) * this.secondsPerImage * 1000.0f)) % mp.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab first closes any active edit overlay, then shows only its own list or hides
            // all of them, and sets the flags as the field comment describes.
            case R.id.animation:

                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }

                if (!animationTabOpen) {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = true;
                    frameTabOpen = false;
                    stickerTabOpen = false;
                    durationTabOpen = false;
                } else {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    // Opening this tab shows the theme list and re-arms every other tab, so a
                    // single press on another tab switches to it.
                    themeList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = false;
                    frameTabOpen = true;
                    stickerTabOpen = true;
                    durationTabOpen = true;

                }
                break;
            case R.id.frame:

                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }


                if (!frameTabOpen) {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = false;
                    frameTabOpen = true;
                    stickerTabOpen = false;
                    durationTabOpen = false;

                } else {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    // The frame tab shows frameList and hides the theme, sticker and duration
                    // lists.
                    frameList.setVisibility(View.VISIBLE);
                    themeList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = true;
                    frameTabOpen = false;
                    stickerTabOpen = true;
                    durationTabOpen = true;
                }
                break;
            case R.id.ll_sticker:

                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }

                if (!stickerTabOpen) {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = false;
                    frameTabOpen = false;
                    stickerTabOpen = true;
                    durationTabOpen = false;

                } else {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    // The sticker tab shows the horizontal sticker list alone.
                    stickerList.setVisibility(View.VISIBLE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = true;
                    frameTabOpen = true;
                    stickerTabOpen = false;
                    durationTabOpen = true;
                }

                break;

            case R.id.ibAddDuration:

                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }


                if (!durationTabOpen) {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                    animationTabOpen = false;
                    frameTabOpen = false;
                    stickerTabOpen = false;
                    durationTabOpen = true;

                } else {

                    toolbarLayout.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    themeList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    // The duration tab shows the duration container alone.
                    durationLayout.setVisibility(View.VISIBLE);
                    animationTabOpen = true;
                    frameTabOpen = true;
                    stickerTabOpen = true;
                    durationTabOpen = false;
                }


                break;
            case R.id.ibAddImages:
                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }

                // The loader is hidden before leaving so it does not cover the preview on return.
                loaderView.setVisibility(View.GONE);
                // Marks the images for reload and snapshots the current list; onActivityResult
                // compares the snapshot after request 48 returns.
                MyApplication.needsReload = true;
                app.previewFlowActive = true;
                this.selectedImages.clear();
                this.selectedImages.addAll(this.imageItems);
                Intent intentImages = new Intent(this, ImageSelectionActivity.class);
                // The extra tells the picker it was opened from this preview.
                intentImages.putExtra("extra_from_preview", true);
                startActivityForResult(intentImages, 48);
                break;
            case R.id.ibAddMusic:
                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }
                loaderView.setVisibility(View.GONE);
                // Only request 103 with RESULT_OK changes the music; see onActivityResult.
                startActivityForResult(new Intent(this, MusicEditActivity.class), 103);
                break;
            case R.id.ibEditMode:
                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }
                loaderView.setVisibility(View.GONE);
                app.previewFlowActive = true;
                // Playback pauses while images are reordered, and the snapshot taken here is
                // compared after request 49 returns.
                this.playbackController.pausePlayback();
                this.selectedImages.clear();
                this.selectedImages.addAll(this.imageItems);
                startActivityForResult(new Intent(this, SwapActivity.class).putExtra("extra_from_preview", true), 49);
                break;
            case R.id.scaleCard:
                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }
                break;
            case R.id.ll_text:
                // A new dialog is built on every press, and the text dialog views held in fields
                // are looked up again from it each time.
                textDialog = new Dialog(this);
                // The feature must be requested before setContentView.
                textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                textDialog.setContentView(R.layout.activity_text);

                // A transparent window background lets only the layout's own background show.
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED brings up the keyboard together with the dialog so typing can start
                // at once.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                // This detached TextView is shared by the font, color and gravity listeners; the
                // done listener is given the dialog's own text view instead.
                final TextView previewTextView = new TextView(this);


                textInput = (EditText) textDialog.findViewById(R.id.edittext);
                textInput.requestFocus();

                // Setup font selection grid
                fontLayout = (LinearLayout) textDialog.findViewById(R.id.lyfontlist);
                // The font and color panels start hidden; their toolbar buttons reveal them.
                fontLayout.setVisibility(View.GONE);
                fontGrid = (GridView) textDialog.findViewById(R.id.gvfontlist);
                FontStyleAdapter fontAdapter = new FontStyleAdapter(this, fontFiles);
                fontGrid.setAdapter(fontAdapter);
                fontGrid.setOnItemClickListener(
                        new FontItemClickListener(this, previewTextView));

                // Setup color selection grid
                colorLayout = (LinearLayout) textDialog.findViewById(R.id.lycolorlist);
                colorLayout.setVisibility(View.GONE);
                colorGrid = (GridView) textDialog.findViewById(R.id.gvcolorlist);

                ArrayList<Integer> colors = new ArrayList<>();

                // Generate color palette
                for (int col = 0; col <= 360; col += 20) {
                    colors.add(toHsvColor(col, 1, 1));
                }
                for (int col = 0; col <= 360; col += 20) {
                    colors.add(toHsvColor(col, 0.25f, 1));
                    colors.add(toHsvColor(col, 0.5f, 1));
                    colors.add(toHsvColor(col, 0.75f, 1));
                }
                for (int col = 0; col <= 360; col += 20) {
                    colors.add(toHsvColor(col, 1, 0.5f));
                    colors.add(toHsvColor(col, 1, 0.75f));
                }
                // Ends with a gray ramp at zero saturation going up from black in 0.1 brightness
                // steps. The float steps carry rounding error, so whether full white is reached
                // depends on that error.
                for (float lightness = 0; lightness <= 1.0f; lightness += 0.1f) {
                    colors.add(toHsvColor(0, 0, lightness));
                }

                ColorAdapter colorAdapter = new ColorAdapter(this, getApplicationContext(),
                        android.R.layout.simple_list_item_1, colors, colors);
                colorGrid.setAdapter(colorAdapter);
                colorGrid.setOnItemClickListener(
                        new ColorItemClickListener(this, previewTextView));

                // Setup toggle buttons
                keyboardButton = (ImageView) textDialog.findViewById(R.id.iv_keyboard);
                keyboardButton.setOnClickListener(
                        new KeyboardClickListener(this));

                fontStyleButton = (ImageView) textDialog.findViewById(R.id.iv_fontstyle);
                fontStyleButton.setOnClickListener(
                        new FontStyleClickListener(this));

                colorButton = (ImageView) textDialog.findViewById(R.id.iv_color);
                colorButton.setOnClickListener(new ColorClickListener(this));

                gravityButton = (ImageView) textDialog.findViewById(R.id.iv_gravity);
                gravityButton.setOnClickListener(new GravityClickListener(this, previewTextView));

                doneTextButton = (ImageView) textDialog.findViewById(R.id.iv_done);

                // Wire up text input
                final TextView enteredTextView = (TextView) textDialog.findViewById(R.id.txtEnteredText);
                // The drawing cache lets the done listener read the typed text as a bitmap.
                enteredTextView.setDrawingCacheEnabled(true);

                doneTextButton.setOnClickListener(
                        new DoneTextClickListener(this, enteredTextView)
                );


                // Show dialog
                textDialog.show();

                // Make dialog full screen
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // The size is set after show(), so it is applied to the window that is now on
                // screen; both dimensions fill the parent.
                Window window = textDialog.getWindow();
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);


                break;
            case R.id.video_clicker:
                if (editOverlay != null) {
                    editOverlay.setInEdit(false);
                }
                // The preview surface toggles between play and pause based on the controller's
                // paused flag.
                if (this.playbackController.paused) {
                    this.playbackController.startPlayback();
                    return;
                } else {
                    this.playbackController.pausePlayback();
                    return;
                }
        }
    }

    /**
     * Converts HSV color values to ARGB integer.
     * @param hue Hue (0-360)
     * @param saturation Saturation (0-1)
     * @param brightness Brightness (0-1)
     * @return ARGB color integer
     */
    public static int toHsvColor(float hue, float saturation, float brightness) {
        // Color.HSVToColor expects hue in degrees and saturation and value between 0 and 1. The
        // alpha of WHITE is 255, so every color is fully opaque.
        float[] hsv = new float[3];  // hue, saturation, value
        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = brightness;
        return Color.HSVToColor(Color.alpha(Color.WHITE), hsv);
    }

    /**
     * One tick shows one frame step and then posts the next tick, unless paused. With 2 s per
     * image the delay is round(50 * 2) = 100 ms.
     */
    public class PlaybackController implements Runnable {
        /**
         * Holds its own list, separate from the activity's images.
         */
        ArrayList<ImageItem> frames = new ArrayList<>();
        public boolean paused = false;

        @Override
        public void run() {

            // The tick runs before the paused check, so a tick posted before a pause still shows
            // one more frame.
            tickSlideshow(PreviewActivity.this);

            if (!this.paused) {
                playbackHandler.postDelayed(playbackController,
                        Math.round(50.0f * secondsPerImage));
            }
        }

        public void resetPlayback() {
            // Pausing first stops new ticks, then the index and the thumb go back to zero.
            pausePlayback();
            currentImageIndex = 0;

            MediaPlayer mp = musicPlayer;
            if (mp != null) {
                // A stopped MediaPlayer can't start again without being prepared again, so
                // loadBackgroundMusic then builds a new player in its place.
                mp.stop();
            }

            loadBackgroundMusic();
            playbackSeekBar.setProgress(currentImageIndex);
        }

        public void startPlayback() {
            playPauseButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.d_pause));
            this.paused = false;
            // Music waits while the loader is visible; advanceSlideshow starts it when the first
            // frame replaces the loader.
            if (loaderView.getVisibility() != View.VISIBLE
                    && musicPlayer != null && !PreviewActivity.this.musicPlayer.isPlaying()) {
                PreviewActivity.this.musicPlayer.start();
            }

            // A tick still pending is replaced, so only one chain runs.
            playbackHandler.removeCallbacks(playbackController);
            playbackHandler.postDelayed(playbackController,
                    Math.round(50.0f * secondsPerImage));

            // If the edit controls were hidden, starting playback shows them again and restarts
            // rendering if the service is still running.
            if (editLayout.getVisibility() != View.VISIBLE) {
                editLayout.setVisibility(View.VISIBLE);
                app.previewFlowActive = false;
                if (ImageCreatorService.isRunning) {
                    Intent intent = new Intent(getApplicationContext(), ImageCreatorService.class);
                    intent.putExtra("selected_theme", app.getSelectedTheme(getApplicationContext()));
                    startService(intent);
                }
            }
        }

        public void pausePlayback() {
            playPauseButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.d_playvideo));

            // Only the flag and the music are changed here; a tick already posted still runs and
            // then stops the chain.
            this.paused = true;
            if (musicPlayer != null && PreviewActivity.this.musicPlayer.isPlaying()) {
                PreviewActivity.this.musicPlayer.pause();
            }
        }
    }

    /**
     * Adapter for the per-image duration options.
     */
    public class DurationAdapter extends BaseAdapter {
        public Context context;

        public DurationAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
 return durationOptions.length;
}

        /**
         * Rows are identified only by position, so the item and id methods return placeholders.
         */
        public Object getItem(int position) {
return null;
}

        public long getItemId(int position) {
return 0;
}


        /**
         * Rows reuse recycled views through a ViewHolder kept in the view tag, so findViewById
         * runs once per inflated row.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater()
                        .inflate(R.layout.item_duration, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.img_grid_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final float seconds = durationOptions[position];
            // The label shows one decimal, for example 1.5s, with the decimal mark of the default
            // locale.
            holder.label.setText(String.format("%.1fs", seconds));
            // The listener is attached to the label, not the row, and is replaced each time the
            // row is bound so it always carries that row's value.
            holder.label.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    secondsPerImage = seconds;
                    // The value is stored globally so later screens and a new preview use the same
                    // duration.
                    MyApplication.secondsPerImage = secondsPerImage;
                    notifyDataSetChanged();
                    // Restarting playback reposts the tick with the new delay; advanceSlideshow
                    // recomputes the end time on its next frame.
                    playbackController.startPlayback();
                }
            });
            return convertView;
        }

        public class ViewHolder {

            public TextView label;
        }
    }

    /**
     * Async task for loading instrument music.
     */
    public class InstrumentLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Modal progress dialog shown while the default track is copied; LoadTaskPostRunnable
         * receives this task after execution.
         */
        public ProgressDialog dialog;
        public final PreviewActivity activity = PreviewActivity.this;

        public InstrumentLoadTask(Activity activity) {
            this.dialog = new ProgressDialog(activity);
        }

        public void onPreExecute() {
            dialog.setMessage("Please wait..");
            dialog.show();
        }

        /**
         * Runs off the main thread. It copies the theme's raw audio to a fixed file, replacing any
         * earlier copy, and, unless music was already chosen, records that file as the current
         * track.
         */
        public Void doInBackground(Void... arg0) {
            ThemeSource themeSource = MyApplication.themeSource;

            try {
                // Copy instrument from raw resources
                StoragePaths.musicDir.mkdirs();
                File instrumentFile = new File(StoragePaths.musicDir, "instrument.mp3");

                if (instrumentFile.exists()) {
                    StoragePaths.deleteFile(instrumentFile);
                }

                InputStream inputStream = getResources().openRawResource(themeSource.getRawResourceId());
                FileOutputStream fileOutputStream = new FileOutputStream(instrumentFile);

                byte[] buffer = new byte[1024];

                int bytesRead;
                // Copies in 1 KB chunks until read reports no more bytes, which it signals with
                // -1.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                inputStream.close();
                fileOutputStream.close();

                // Initialize music track
                if (!isMusicReady) {
                    MediaPlayer mp = new android.media.MediaPlayer();
                    mp.setDataSource(instrumentFile.getAbsolutePath());
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.prepare();

                    final MusicTrack musicTrack = new MusicTrack();
                    musicTrack.path = instrumentFile.getAbsolutePath();

                    mp.setOnPreparedListener(new MusicPreparedListener(this, musicTrack));
                    // app.musicTrack is what loadBackgroundMusic later plays.
                    musicTrack.name = "instrument.mp3";
                    app.musicTrack = musicTrack;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        public void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so this Handler posts to it;
            // LoadTaskPostRunnable runs 200 ms later.
            new Handler().postDelayed(new LoadTaskPostRunnable(this), 200);
        }
    }

    /**
     * Always returns the fixed value 80.
     */
    public static int getPreviewSize() {
        return 80;
    }

    /**
     * Static entry point used by PlaybackController.run to advance the given activity by one
     * frame.
     */
    public static void tickSlideshow(PreviewActivity previewActivity) {
        previewActivity.advanceSlideshow();
    }
}
