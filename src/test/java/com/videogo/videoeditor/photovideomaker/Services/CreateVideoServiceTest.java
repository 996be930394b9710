/*
 * End-to-end Robolectric tests of the photo-to-video flow. Input images are made with ffmpeg on
 * the host and the output is inspected with ffprobe. The first test builds a preview from four
 * images and runs the frame writer to its end. It then checks the layout, changes the seconds per
 * image, adds a frame, a sticker and a text, starts the video service and follows the progress
 * screen until it opens the share screen. The second test adds a picked image and reorders the
 * images, checking that frames are regenerated and that music players are released. Static state
 * in MyApplication carries images and frame paths between screens and services, so each test
 * clears the selected images first.
 */
package com.videogo.videoeditor.photovideomaker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ImageItem;
import com.ImageProcessor;
import com.StoragePaths;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.Views.HorizontalListView;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivityTest;
import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;
import com.videogo.videoeditor.photovideomaker.ui.ProgressActivity;
import com.videogo.videoeditor.photovideomaker.ui.ShareVideoActivity;
import com.videogo.videoeditor.photovideomaker.ui.SwapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode gives real bitmaps, so decoded files and pixel reads hold actual image
 * data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoServiceTest {
    /**
     * Holds the generated images and the picker's Camera folder; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Merges stderr into stdout and reads every line to end of stream before waitFor, so the child
     * cannot stall on a full pipe; returns the trimmed output.
     */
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

    /**
     * Advances the main looper's clock by the given time, running every task that falls due within
     * it.
     */
    public void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void previewDoneRendersTheVideoWithProgressAndOpensTheShareScreen() throws Exception {
        // Static lists outlive a single test in one JVM, so they are cleared before the new images
        // are added.
        MyApplication.selectedImages.clear();
        MyApplication.secondsPerImage = 2f;
        for (int i = 0; i < 4; i++) {
            File image = new File(tmp.getRoot(), i + ".jpg");
            // Each image is a 640×480 ffmpeg test pattern with its hue turned a further 90 degrees
            // per index, so the four pictures differ.
            run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=640x480", "-vf", "hue=h=" + i * 90, "-frames:v", "1", image.getPath());
            MyApplication.selectedImages.add(new ImageItem(image.getPath()));
        }
        // Every media source reports 4000 ms with no preparation delay, so the player has a
        // duration without decoding real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // Robolectric only records the service start that the preview's setup made, so the test
        // runs the frame writer itself.
        writeFrames(app);
        // The preview starts playing; the clock stays short of the hearts, which float from 2 s on
        // and never stop.
        idle(300);
        assertEquals("00:06", ((TextView) preview.findViewById(R.id.tvEndTime)).getText().toString());
        // With four images, 00:06 equals (4 − 1) × 2 s, and 90 frame paths equal 3 × 30; later,
        // 2.5 s gives 7.5 s, shown as 00:07, and the second test's three images give 60 paths.
        assertEquals(90, MyApplication.imagePaths.size());

        // Every control lies whole on the screen, and the overlay covers the picture alone.
        preview.findViewById(R.id.ibAddDuration).performClick();
        idle(50);
        // For each control the visible rect must have the control's full, non-zero height, so none
        // is clipped or collapsed.
        for (int id : new int[]{R.id.sbPlayTime, R.id.tv_songname, R.id.hlist_duration, R.id.ibEditMode, R.id.menu_done}) {
            View control = preview.findViewById(id);
            Rect shown = new Rect();
            assertTrue(control.getGlobalVisibleRect(shown) && shown.height() == control.getHeight() && shown.height() > 0);
        }
        // The overlay layout must match the picture's size in both directions.
        assertEquals(preview.previewImageView.getHeight(), preview.stickerLayout.getHeight());
        assertEquals(preview.previewImageView.getWidth(), preview.stickerLayout.getWidth());

        // 2.5 s per image: the end time follows at the next tick, and the video below.
        ((HorizontalListView) preview.findViewById(R.id.hlist_duration)).row.getChildAt(3).performClick();
        // Exactly one slideshow tick must be waiting after the change, not a second one beside it.
        assertEquals(1, pendingTicks(preview));
        idle(300);
        assertEquals("00:07", ((TextView) preview.findViewById(R.id.tvEndTime)).getText().toString());

        // A frame, a sticker and a text go onto the overlay.
        preview.findViewById(R.id.frame).performClick();
        // Lets the frame list lay out before its second item is tapped.
        idle(50);
        ((RecyclerView) preview.findViewById(R.id.rvFrame)).getChildAt(1).performClick();
        preview.findViewById(R.id.ll_sticker).performClick();
        ((HorizontalListView) preview.findViewById(R.id.hlist_sticker)).row.getChildAt(0).performClick();
        preview.findViewById(R.id.ll_text).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("Hello");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_done).performClick();
        // One overlay child each for the frame, the sticker and the text.
        assertEquals(3, preview.stickerLayout.getChildCount());

        idle(50);
        // Done writes the overlay image, starts the video service and opens the progress screen,
        // and the lines below pick up each of these in turn.
        preview.findViewById(R.id.menu_done).performClick();
        // The overlay holds the frame at its edge and the sticker and text in its middle.
        Bitmap overlay = BitmapFactory.decodeFile(StoragePaths.previewImageFile.getPath());
        // Non-zero alpha at both sample points on row 240 shows that each was drawn.
        assertTrue(Color.alpha(overlay.getPixel(4, 240)) > 0 && Color.alpha(overlay.getPixel(360, 240)) > 0);
        Intent service = shadowOf(app).getNextStartedService();
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // The service is created and started by hand with the intent the preview sent.
        Robolectric.buildService(CreateVideoService.class, service).create().startCommand(0, 1);

        List<Integer> percents = new ArrayList<>();
        Intent share = null;
        // Polls every 25 ms for up to 1200 rounds, about 30 s, idling the main looper so posted
        // progress updates reach the screen; it stops once the progress screen starts another
        // activity.
        for (int i = 0; i < 1200 && share == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            String text = ((TextView) progress.findViewById(R.id.tvProgress)).getText().toString();
            if (text.startsWith("Creating Video ")) {
                // Strips every non-digit so only the number in the progress text remains.
                int percent = Integer.parseInt(text.replaceAll("\\D", ""));
                // Only changes are recorded, so repeated readings of the same percent collapse
                // into one entry and the list can then be required to rise strictly.
                if (percents.isEmpty() || percents.get(percents.size() - 1) != percent) {
                    percents.add(percent);
                }
            }
            share = shadowOf(progress).getNextStartedActivity();
        }
        // The first percent seen must be 25 and the last must be 100.
        assertEquals(25, (int) percents.get(0));
        assertEquals(100, (int) percents.get(percents.size() - 1));
        for (int i = 1; i < percents.size(); i++) {
            assertTrue(percents.toString(), percents.get(i) > percents.get(i - 1));
        }

        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(Intent.EXTRA_TEXT);
        ShareVideoActivity shareScreen = Robolectric.buildActivity(ShareVideoActivity.class, share).setup().get();
        assertEquals(path, shareScreen.videoPath);
        shareScreen.findViewById(R.id.iv_Share_More).performClick();
        // Share More is expected to start an intent that wraps the send intent in EXTRA_INTENT;
        // its stream must be a content URI.
        Intent send = shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // With nw=1, ffprobe prints bare key=value lines for each stream's type and size and for
        // the format duration.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height",
                "-of", "default=nw=1", path);
        assertTrue(probe, probe.contains("codec_type=video") && probe.contains("width=720") && probe.contains("height=480"));
        assertTrue(probe, probe.contains("codec_type=audio"));
        // Takes the text after "duration=" up to the next whitespace; 7.5 s is 3 × 2.5 s, and 0.25
        // s is allowed either way.
        float duration = Float.parseFloat(probe.substring(probe.indexOf("duration=") + 9).split("\\s")[0]);
        assertEquals(7.5f, duration, 0.25f);
    }

    /** How many ticks of the preview's slideshow wait in the main queue. */
    public int pendingTicks(PreviewActivity preview) {
        // Walks the main queue's private linked list of messages by reflection and counts those
        // whose callback is the preview's playback controller.
        int count = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
             m = ReflectionHelpers.getField(m, "next")) {
            // The comparison is by identity, so only posts of that very object count.
            if (m.getCallback() == preview.playbackController) count++;
        }
        return count;
    }

    /** Runs the frame writer that the preview started last, to its end, while the preview loads its music. */
    public void writeFrames(Application app) throws InterruptedException {
        // Consumes the next recorded service start; null means the preview never started the
        // writer.
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the preview started no frame writer", start);
        Robolectric.buildService(ImageCreatorService.class, start).create().startCommand(0, 1);
        // Waits up to 600 × 50 ms, about 30 s, until the writer's running flag clears and a music
        // track is loaded, idling the main looper each round so main-thread work can progress.
        for (int i = 0; i < 600 && (ImageCreatorService.isRunning || MyApplication.instance.musicTrack == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public String image(File dir, String color) throws Exception {
        File image = new File(dir, color + ".png");
        // A single-colour 640×480 PNG named after the colour.
        run("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=c=" + color + ":s=640x480", "-frames:v", "1", image.getPath());
        return image.getPath();
    }

    /** Whether the first frame's middle shows the color, give or take the JPEG's error. */
    public boolean firstFrameShows(int color) {
        // The per-channel differences are summed and must stay under 60; for example, red read
        // back as (250, 5, 10) gives 5 + 5 + 10 = 20 and passes.
        int shown = BitmapFactory.decodeFile(MyApplication.imagePaths.get(0)).getPixel(360, 240);
        return Math.abs(Color.red(shown) - Color.red(color)) + Math.abs(Color.green(shown) - Color.green(color))
                + Math.abs(Color.blue(shown) - Color.blue(color)) < 60;
    }

    @Test
    public void anAddedImageAndANewOrderRegenerateTheSamePreviewsFrames() throws Exception {
        // The preview's hearts float from 2 s on; frames drawn one at a time keep each wait finite.
        ShadowChoreographer.setPaused(true);
        MyApplication.selectedImages.clear();
        for (String color : new String[]{"red", "blue", "white"}) {
            MyApplication.selectedImages.add(new ImageItem(image(tmp.getRoot(), color)));
        }
        // Points the test image table at a fresh Camera folder and puts a yellow image in it for
        // the picker to offer.
        ImageSelectionActivityTest.ImagesTable.folder = tmp.newFolder("Camera");
        image(ImageSelectionActivityTest.ImagesTable.folder, "yellow");
        // Registers the test table under the MediaStore authority, so media queries go to it.
        Robolectric.setupContentProvider(ImageSelectionActivityTest.ImagesTable.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity preview = controller.get();
        writeFrames(app);
        // Three images give 60 frame paths.
        assertEquals(60, MyApplication.imagePaths.size());

        // Add images: the picker's yellow image becomes the fourth, and its frames follow.
        preview.findViewById(R.id.ibAddImages).performClick();
        Intent request = shadowOf(preview).getNextStartedActivityForResult().intent;
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, request).setup().get();
        // Lets the picker finish loading before the first album entry is tapped.
        idle(100);
        ((RecyclerView) picker.findViewById(R.id.rvImageAlbum)).getChildAt(0).performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_done);
        // The picker's result code is handed to the preview by hand, with no data intent.
        shadowOf(preview).receiveResult(request, shadowOf(picker).getResultCode(), null);
        // Gives the preview a second of looper time to react before the new frame writer is run.
        idle(1000);
        writeFrames(app);
        // Four images now give 90 paths, and red still comes first, so the yellow image was added
        // after the others.
        assertEquals(90, MyApplication.imagePaths.size());
        assertTrue(firstFrameShows(Color.RED));
        // Kept so the test can later check that this player is released once it is replaced.
        MediaPlayer player = preview.musicPlayer;

        // Edit order: blue goes first, and the same preview shows it first; no second preview opens.
        preview.findViewById(R.id.ibEditMode).performClick();
        request = shadowOf(preview).getNextStartedActivityForResult().intent;
        SwapActivity swap = Robolectric.buildActivity(SwapActivity.class, request).setup().get();
        swap.adapter.swapItems(0, 1);
        // Clears the starts recorded during setup so the next check sees only what done does.
        shadowOf(swap).clearNextStartedActivities();
        swap.findViewById(R.id.menu_done).performClick();
        // Done must not start an activity, so the reorder returns to the existing preview.
        assertNull(shadowOf(swap).getNextStartedActivity());
        shadowOf(preview).receiveResult(request, shadowOf(swap).getResultCode(), null);
        idle(1000);
        writeFrames(app);
        assertEquals(90, MyApplication.imagePaths.size());
        assertTrue(firstFrameShows(Color.BLUE));
        // The player that a new one replaces is released, and so is the last one with the screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // A theme change while no track is loaded keeps the screen up.
        MyApplication.instance.musicTrack = null;
        ImageProcessor.Utils.songName = null;
        // With the track and song name cleared, this result must not bring the screen down before
        // the controller runs the normal teardown.
        preview.onActivityResult(105, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // After destroy, the current player must also have reached the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview.musicPlayer).getState());
    }
}
