package com.videogo.videoeditor.photovideomaker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ImageItem;
import com.StoragePaths;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.Views.HorizontalListView;
import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;
import com.videogo.videoeditor.photovideomaker.ui.ProgressActivity;
import com.videogo.videoeditor.photovideomaker.ui.ShareVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder out = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            out.append(line).append('\n');
        }
        process.waitFor();
        return out.toString().trim();
    }

    public void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void previewDoneRendersTheVideoWithProgressAndOpensTheShareScreen() throws Exception {
        MyApplication.selectedImages.clear();
        MyApplication.secondsPerImage = 2f;
        for (int i = 0; i < 4; i++) {
            File image = new File(tmp.getRoot(), i + ".jpg");
            run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=640x480", "-vf", "hue=h=" + i * 90, "-frames:v", "1", image.getPath());
            MyApplication.selectedImages.add(new ImageItem(image.getPath()));
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        Robolectric.buildService(ImageCreatorService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 600 && (ImageCreatorService.isRunning || MyApplication.instance.musicTrack == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The preview starts playing; the clock stays short of the hearts, which float from 2 s on
        // and never stop.
        idle(300);
        assertEquals("00:06", ((TextView) preview.findViewById(R.id.tvEndTime)).getText().toString());
        assertEquals(90, MyApplication.imagePaths.size());

        // A frame, a sticker and a text go onto the overlay.
        preview.findViewById(R.id.frame).performClick();
        idle(50);
        ((RecyclerView) preview.findViewById(R.id.rvFrame)).getChildAt(1).performClick();
        preview.findViewById(R.id.ll_sticker).performClick();
        ((HorizontalListView) preview.findViewById(R.id.hlist_sticker)).row.getChildAt(0).performClick();
        preview.findViewById(R.id.ll_text).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("Hello");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_done).performClick();
        assertEquals(3, preview.stickerLayout.getChildCount());

        idle(50);
        preview.findViewById(R.id.menu_done).performClick();
        // The overlay holds the frame at its edge and the sticker and text in its middle.
        Bitmap overlay = BitmapFactory.decodeFile(StoragePaths.previewImageFile.getPath());
        assertTrue(Color.alpha(overlay.getPixel(4, 240)) > 0 && Color.alpha(overlay.getPixel(360, 240)) > 0);
        Intent service = shadowOf(app).getNextStartedService();
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        Robolectric.buildService(CreateVideoService.class, service).create().startCommand(0, 1);

        List<Integer> percents = new ArrayList<>();
        Intent share = null;
        for (int i = 0; i < 1200 && share == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            String text = ((TextView) progress.findViewById(R.id.tvProgress)).getText().toString();
            if (text.startsWith("Creating Video ")) {
                int percent = Integer.parseInt(text.replaceAll("\\D", ""));
                if (percents.isEmpty() || percents.get(percents.size() - 1) != percent) {
                    percents.add(percent);
                }
            }
            share = shadowOf(progress).getNextStartedActivity();
        }
        assertEquals(25, (int) percents.get(0));
        assertEquals(100, (int) percents.get(percents.size() - 1));
        for (int i = 1; i < percents.size(); i++) {
            assertTrue(percents.toString(), percents.get(i) > percents.get(i - 1));
        }

        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(Intent.EXTRA_TEXT);
        ShareVideoActivity shareScreen = Robolectric.buildActivity(ShareVideoActivity.class, share).setup().get();
        assertEquals(path, shareScreen.videoPath);
        String probe = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height",
                "-of", "default=nw=1", path);
        assertTrue(probe, probe.contains("codec_type=video") && probe.contains("width=720") && probe.contains("height=480"));
        assertTrue(probe, probe.contains("codec_type=audio"));
        float duration = Float.parseFloat(probe.substring(probe.indexOf("duration=") + 9).split("\\s")[0]);
        assertEquals(6f, duration, 0.25f);
    }
}
