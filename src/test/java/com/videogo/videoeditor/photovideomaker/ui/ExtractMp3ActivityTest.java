/*
 * Makes its media once per class with ffmpeg, opens ExtractMp3Activity with the video path and one
 * boolean mode flag, presses done and checks the ShareActivity intent the finished job starts.
 * Each output is then examined with ffprobe. Robolectric's metadata retriever does not read the
 * files, so setUp registers each file's duration in milliseconds for the screen to read. The
 * static File fields are written by makeMedia and read by every test.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ImageProcessor;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.TrimVideo.VideoTrimFrame;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

/**
 * Each mode of the video tools runs the real ffmpeg on a 4 s video with sound made here.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractMp3ActivityTest {
    public static File video, longVideo, music;

    /**
     * Merges stderr into stdout and reads all output before waitFor, so a full pipe cannot stall
     * the child; a non-zero exit fails with that output as the message.
     */
    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /**
     * ffprobe's view of a file: "codec_type=..." and "codec_name=..." per stream, then its
     * duration.
     */
    public static String probe(String path) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name:format=duration",
                "-of", "default=nw=1", path);
    }

    /**
     * (?s) lets . cross newlines, so the whole text is replaced by the digits after duration=;
     * "codec_name=mp3\nduration=4.0\n" gives 4.0f. With no duration line the text stays whole and
     * parseFloat throws NumberFormatException.
     */
    public static float duration(String probe) {
        return Float.parseFloat(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
    }

    @BeforeClass
    public static void makeMedia() throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        video = new File(dir, "clip.mp4");
        music = new File(dir, "song.wav");
        // Makes 4 s of 160x120 test pattern at 25 fps with a 440 Hz tone, as H.264 with a keyframe
        // every 5 frames (0.2 s) and AAC; -shortest ends at the shorter stream.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=4", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=4", "-c:v", "libx264", "-g", "5", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", video.getPath());
        // A 2 s 880 Hz WAV, half the clip's length, used as the mix's music.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=880:duration=2", music.getPath());
        longVideo = new File(dir, "long.mp4");
        // concat joins two copies of the clip, picture and sound, into 8 s.
        run("ffmpeg", "-y", "-i", video.getPath(), "-i", video.getPath(), "-filter_complex",
                "concat=n=2:v=1:a=1", "-c:v", "libx264", "-c:a", "aac", longVideo.getPath());
    }

    @Before
    public void setUp() {
        // Durations in milliseconds match the files: 4000 for the clip, 8000 for the joined copy
        // and 2000 for the song. The videos are keyed by a Uri data source, the song by its plain
        // path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(video.getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(longVideo.getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(music.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
    }

    public ExtractMp3Activity open(String flag) {
        return open(video, flag);
    }

    /**
     * The named boolean extra picks the screen's mode; a null flag leaves the default, which the
     * first test shows converts to audio.
     */
    public ExtractMp3Activity open(File file, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractMp3Activity.class)
                .putExtra("EXTRA_VIDEO_PATH", file.getPath());
        if (flag != null) intent.putExtra(flag, true);
        return Robolectric.buildActivity(ExtractMp3Activity.class, intent).setup().get();
    }

    /**
     * Presses done and waits for the screen that the finished job opens.
     */
    public Intent done(Activity activity) throws InterruptedException {
        // Runs up to 600 rounds of 50 ms, 30 s, and each round runs the main looper so posts from
        // the job are delivered. It returns the next started intent, or null if the activity
        // finished without starting one.
        shadowOf(activity).clickMenuItem(R.id.done);
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null || activity.isFinishing()) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("the job never ended");
    }

    /**
     * The progress dialog's last message reads a percentage of the command's length.
     */
    public static void assertProgressShown(String prefix) {
        // A progress dialog keeps its message in a view of its own layout, not the alert's.
        TextView message = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mMessageView");
        String text = message.getText().toString();
        // Pattern.quote keeps the prefix's dots literal. The group accepts 1 to 99 or 100, so
        // "Trimming...57%" passes while "Trimming...0%" and "Trimming...05%" fail.
        assertTrue(text, text.matches(Pattern.quote(prefix) + "(100|[1-9][0-9]?)%"));
    }

    /**
     * Checks that the intent targets ShareActivity and that its MUSICFILE extra names an existing
     * file whose name starts with prefix, then returns that path.
     */
    public String output(Intent share, String prefix) {
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("MUSICFILE"));
        assertTrue(file.getName(), file.getName().startsWith(prefix) && file.exists());
        return file.getPath();
    }

    @Test
    public void videoToAudioWritesTheSoundAloneAndTheShareScreenShowsIt() throws Exception {
        // With no flag the job writes clip_… as an MP3 holding only audio, about the clip's 4 s
        // (±0.3 s).
        Intent share = done(open(null));
        String path = output(share, "clip_");
        assertTrue(path.endsWith(".mp3"));
        String probe = probe(path);
        assertTrue(probe, probe.contains("codec_name=mp3") && !probe.contains("codec_type=video"));
        assertEquals(4f, duration(probe), 0.3f);
        assertProgressShown("Converting...");

        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(new File(path).getName(), ((TextView) shareActivity.findViewById(R.id.dTitle)).getText().toString());
        assertTrue(((TextView) shareActivity.findViewById(R.id.dSize)).getText().toString().endsWith(" KB"));
        // Share more hands the file on as the stream of the send action.
        shareActivity.findViewById(R.id.iv_Share_More).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT; its stream must be a content
        // Uri, not a file Uri.
        Intent send = shadowOf(shareActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void mutedCutKeepsTheChosenRangeWithoutSound() throws Exception {
        ExtractMp3Activity activity = open("isVideoCutter");
        activity.findViewById(R.id.radioMute).performClick();
        VideoTrimFrame timeLine = activity.findViewById(R.id.timeLine);
        // Each bar is set and its onProgressChanged called with fromUser true, as a drag would;
        // start 1 and end 3 give the 2 s the probe below expects.
        timeLine.startBar.setProgress(1);
        timeLine.onProgressChanged(timeLine.startBar, 1, true);
        timeLine.endBar.setProgress(3);
        timeLine.onProgressChanged(timeLine.endBar, 3, true);

        Intent share = done(activity);
        String probe = probe(output(share, "Trim_clip_"));
        assertTrue(share.getBooleanExtra("isVideoCutter", false));
        assertTrue(probe, probe.contains("codec_type=video") && !probe.contains("codec_type=audio"));
        assertEquals(2f, duration(probe), 0.3f);
        assertProgressShown("Trimming...");

        // The next video opened starts on its own whole length, not on this range.
        String whole = probe(output(done(open(longVideo, "isVideoCutter")), "Trim_long_"));
        assertEquals(8f, duration(whole), 0.3f);
    }

    @Test
    public void reverseWithSoundKeepsPictureAndSound() throws Exception {
        ExtractMp3Activity activity = open("isReverseVideo");
        activity.findViewById(R.id.radioReverseSound).performClick();

        Intent share = done(activity);
        String probe = probe(output(share, "Reverse_clip_"));
        assertTrue(share.getBooleanExtra("isReverseVideo", false));
        assertTrue(probe, probe.contains("codec_type=video") && probe.contains("codec_type=audio"));
        assertEquals(4f, duration(probe), 0.3f);
    }

    @Test
    public void mixWantsMusicFirstThenPutsTheCutMusicUnderTheVideo() throws Exception {
        ExtractMp3Activity activity = open("isVideoMix");
        // The music editor writes to this file, as asserted below, so deleting it first means no
        // music exists when done is pressed.
        ImageProcessor.session.outputFile.delete();
        shadowOf(activity).clickMenuItem(R.id.done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Choose Music First !", ShadowToast.getTextOfLatestToast());
        // The refused attempt left no Mix_ file in the output folder.
        assertFalse(new File(activity.outputDir).list((dir, name) -> name.startsWith("Mix_")).length > 0);

        activity.findViewById(R.id.ddAddMusic).performClick();
        Intent musicRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The request intent from Add Music builds the music editor directly.
        MusicEditActivity musicEdit = Robolectric.buildActivity(MusicEditActivity.class, musicRequest).setup().get();
        musicEdit.findViewById(R.id.btnPickAudio).performClick();
        // Answers the editor's audio picker with the 2 s WAV.
        shadowOf(musicEdit).receiveResult(shadowOf(musicEdit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(music)));
        // Clearing the picker request lets done see only what the editor's job starts.
        shadowOf(musicEdit).clearNextStartedActivities();
        done(musicEdit);
        assertEquals(Activity.RESULT_OK, shadowOf(musicEdit).getResultCode());
        assertEquals(ImageProcessor.session.outputFile.getPath(), MyApplication.instance.musicTrack.path);
        assertEquals("song.wav", ImageProcessor.Utils.songName);

        // Hands the editor's OK back to the screen's request by hand, with no data.
        shadowOf(activity).receiveResult(musicRequest, Activity.RESULT_OK, null);
        shadowOf(activity).clearNextStartedActivities();
        assertEquals("song.wav", ((TextView) activity.findViewById(R.id.tv_songname)).getText().toString());
        String probe = probe(output(done(activity), "Mix_clip_"));
        assertTrue(probe, probe.contains("codec_name=h264") && probe.contains("codec_name=mp3"));
        // The mix lasts 2 s, the song's length rather than the video's 4 s, with H.264 picture and
        // MP3 sound.
        assertEquals(2f, duration(probe), 0.3f);
        assertProgressShown("Add Audio to Video...");
    }
}
