/*
 * Renders the slideshow frames in the background. onStartCommand snapshots the selected images and
 * the theme, bumps a shared generation counter and starts a worker thread. writeFrames fits each
 * image to 720x480 with fit, draws 30 transition frames per neighbouring pair, writes them as
 * JPEGs and appends their paths to MyApplication.imagePaths. The lock on imagePaths guards both
 * the counter and each file write, so only the newest worker writes, and isRunning lets
 * CreateVideoService wait until the frames are done.
 */
package com.videogo.videoeditor.photovideomaker.Services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.IBinder;

import com.ImageItem;
import com.StoragePaths;
import com.ThemeSource;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Writes the preview's frames: 30 per pair of neighbouring images, drawn by the theme named in
 * the "selected_theme" extra, as 720x480 JPEGs named frame_00000.jpg on in one folder. Each
 * written path is added to MyApplication.imagePaths. A new start drops the frames of the one
 * before and begins again.
 */
public class ImageCreatorService extends Service {
    /**
     * CreateVideoService uses this same count as the numerator of its input frame rate, so each
     * pair lasts secondsPerImage in the video.
     */
    public static final int FRAMES_PER_PAIR = 30;
    public static final int WIDTH = 720;
    public static final int HEIGHT = 480;
    public static final File framesDir = new File(StoragePaths.musicDir, "frames");
    /**
     * Volatile because CreateVideoService polls it from its own thread.
     */
    public static volatile boolean isRunning = false;
    /**
     * Counts the starts; a worker stops as soon as a newer start or onDestroy changes it.
     */
    public static int generation = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Throws if the extra is missing or names no theme.
        final ThemeSource theme = ThemeSource.valueOf(intent.getStringExtra("selected_theme"));
        // A copy, so reordering the selection during rendering does not change this run.
        final ArrayList<ImageItem> images = new ArrayList<>(MyApplication.instance.imageItems);
        final int myGeneration;
        // The counter is bumped and the paths are cleared under one lock. An older worker checks
        // the counter under that same lock, so it cannot add a path after the clear.
        synchronized (MyApplication.imagePaths) {
            myGeneration = ++generation;
            MyApplication.imagePaths.clear();
        }
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeFrames(theme, images, myGeneration);
            }
        }).start();
        // If the process dies, the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (MyApplication.imagePaths) {
            // Makes any running worker quit before its next frame write.
            generation++;
        }
        isRunning = false;
    }

    public void writeFrames(ThemeSource theme, ArrayList<ImageItem> images, int myGeneration) {
        framesDir.mkdirs();
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        try {
            // Each image is decoded once, because the previous pair's to becomes the next pair's
            // from. With fewer than two images no frame is written, but the finally block still
            // runs.
            Bitmap from = images.isEmpty() ? null : fit(images.get(0).path);
            for (int pair = 0; pair + 1 < images.size(); pair++) {
                Bitmap to = fit(images.get(pair + 1).path);
                for (int i = 0; i < FRAMES_PER_PAIR; i++) {
                    canvas.drawColor(Color.BLACK);
                    // Progress runs 0, 1/30, ... up to 29/30, so within a pair the next image is
                    // never shown in full.
                    theme.drawFrame(canvas, from, to, i / (float) FRAMES_PER_PAIR);
                    // The index runs on across pairs: 4 images give 90 frames, and pair 2, frame 5
                    // is frame_00065.
                    File file = new File(framesDir, String.format(Locale.US, "frame_%05d.jpg", pair * FRAMES_PER_PAIR + i));
                    // Written under the lock, so a worker that a newer start replaced never
                    // spoils the newer one's frame.
                    synchronized (MyApplication.imagePaths) {
                        if (myGeneration != generation) {
                            return;
                        }
                        FileOutputStream out = new FileOutputStream(file);
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                        MyApplication.imagePaths.add(file.getAbsolutePath());
                    }
                }
                from = to;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            synchronized (MyApplication.imagePaths) {
                if (myGeneration == generation) {
                    isRunning = false;
                    // Only the current worker clears the flag and stops the service, so a
                    // superseded worker cannot end a newer run.
                    stopSelf();
                }
            }
        }
    }

    /**
     * The image at path, scaled to fit inside 720x480 and centred on black.
     */
    public static Bitmap fit(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The image is subsampled by the smaller ratio. A 3000x2000 photo gives min(4, 4) = 4 and
        // decodes at 750x500. An unreadable file reports -1 sizes, which gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / WIDTH, options.outHeight / HEIGHT));
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        Bitmap fitted = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fitted);
        canvas.drawColor(Color.BLACK);
        if (source != null) {
            // Letterbox scale: 750x500 gives min(0.96, 0.96) and fills 720x480, while 1000x2000
            // gives 0.24, a 240x480 picture centred between x 240 and 480.
            float scale = Math.min(WIDTH / (float) source.getWidth(), HEIGHT / (float) source.getHeight());
            float width = source.getWidth() * scale;
            float height = source.getHeight() * scale;
            RectF target = new RectF((WIDTH - width) / 2, (HEIGHT - height) / 2, (WIDTH + width) / 2, (HEIGHT + height) / 2);
            canvas.drawBitmap(source, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
            // Only the fitted copy is returned, so the decoded source is freed at once.
            source.recycle();
        }
        return fitted;
    }
}
