package com.videogo.videoeditor.photovideomaker.Utilities;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.BaseActivity;
import com.ImageItem;
import com.MusicTrack;
import com.ThemeSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application: it holds the state that the video maker's screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    /**
     * The picked images in video order; imageItems is the same list.
     */
    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public ArrayList<ImageItem> imageItems = selectedImages;
    public static ArrayList<ImageItem> pendingImages = new ArrayList<>();
    /**
     * The preview frames that ImageCreatorService has written, in play order. The service adds
     * to it from its own thread while the preview reads it.
     */
    public static List<String> imagePaths = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set back to Integer.MAX_VALUE by the preview before each new start of ImageCreatorService.
     */
    public static int maxFrameIndex = Integer.MAX_VALUE;
    public static boolean needsReload = false;
    public static float secondsPerImage = 2f;
    public static ThemeSource themeSource = ThemeSource.values()[0];
    public static int screenWidth;
    public static int screenHeight;
    /**
     * The resumed screen that hears the video service's progress.
     */
    public static BaseActivity currentActivity;
    public MusicTrack musicTrack;
    public boolean musicChanged = false;
    public boolean previewFlowActive = false;
    public boolean isSwapping = false;
    /**
     * 1 when text or stickers were added to the video's overlay.
     */
    public int editMode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public void removeImage(int position) {
        selectedImages.remove(position);
    }

    /**
     * Drops the selection, the frames and the chosen music, as for a new video.
     */
    public void reset(Context context) {
        selectedImages.clear();
        imagePaths.clear();
        musicTrack = null;
    }

    /**
     * The theme that ImageCreatorService draws the frames with, by name.
     */
    public String getSelectedTheme(Context context) {
        return themeSource.name();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
