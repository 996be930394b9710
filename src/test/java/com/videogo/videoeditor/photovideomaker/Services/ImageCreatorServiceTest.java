/*
 * Runs the slideshow frame service on three solid-colour images, red, blue, red, and checks the
 * frames it leaves in MyApplication.imagePaths. The test fills the static
 * MyApplication.selectedImages list before starting the service. It then polls the static
 * ImageCreatorService.isRunning flag from the test thread until the work ends, so both statics
 * carry state between the test and the service.
 */
package com.videogo.videoeditor.photovideomaker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ImageItem;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCreatorServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a single 360x240 PNG filled with the named colour through ffmpeg's lavfi colour
     * source, discards ffmpeg's output and waits for the process to end before returning the path.
     */
    public String image(String color) throws Exception {
        File file = new File(tmp.getRoot(), color + ".png");
        new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-f", "lavfi", "-i", "color=c=" + color + ":s=360x240", "-frames:v", "1",
                file.getPath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        return file.getPath();
    }

    /**
     * Decodes frame number frame, asserts it is 720x480, double the source in each direction, and
     * returns the pixel at column x on the middle row, y 240.
     */
    public int color(int frame, int x) {
        Bitmap bitmap = BitmapFactory.decodeFile(MyApplication.imagePaths.get(frame));
        assertEquals(720, bitmap.getWidth());
        assertEquals(480, bitmap.getHeight());
        return bitmap.getPixel(x, 240);
    }

    /**
     * Loose thresholds on 0–255 channels leave room for colour blended in by scaling or
     * compression.
     */
    public boolean red(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    public boolean blue(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 60;
    }

    @Test
    public void writesThirtyFramesPerPairDrawnByTheTheme() throws Exception {
        MyApplication.selectedImages.clear();
        for (String color : new String[]{"red", "blue", "red"}) {
            MyApplication.selectedImages.add(new ImageItem(image(color)));
        }
        Intent intent = new Intent().putExtra("selected_theme", "SLIDE");
        Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        // Waits at most 600 × 50 ms, 30 s.
        for (int i = 0; i < 600 && ImageCreatorService.isRunning; i++) {
            Thread.sleep(50);
        }
        assertFalse(ImageCreatorService.isRunning);

        // Three images make two pairs, red to blue and blue to red, at 30 frames each: 60.
        assertEquals(60, MyApplication.imagePaths.size());
        for (String path : MyApplication.imagePaths) {
            assertTrue(new File(path).isFile());
        }
        // The first frame is the first image; halfway through a slide the left half still shows
        // the image going out and the right half the one coming in.
        assertTrue(red(color(0, 360)));
        // Frame 15 is half of the first pair's 30. Column 100 lies in the left half of the 720
        // width, where red goes out, and 620 in the right, where blue comes in.
        assertTrue(red(color(15, 100)));
        assertTrue(blue(color(15, 620)));
        // Frame 45 is 30 + 15, halfway through the second pair, so the sides swap: blue goes out
        // on the left and red comes in on the right.
        assertTrue(blue(color(45, 100)));
        assertTrue(red(color(45, 620)));
    }
}
