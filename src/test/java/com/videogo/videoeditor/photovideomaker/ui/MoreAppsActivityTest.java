/*
 * Starts a PublisherServer on port 80 that serves a JSON file, opens MoreAppsActivity and waits
 * for its list's adapter. It then lays the list out so rows exist and checks them, once for a
 * three-app file and once for a missing file. The server is stopped in a finally block whether the
 * wait and checks pass or not.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.videoeditor.photovideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    /** Opens the screen with the stand-in server serving this data file and waits for the list. */
    public RecyclerView openWithServer(Path dataFile) throws Exception {
        PublisherServer server = new PublisherServer(dataFile, 80);
        server.start();
        try {
            MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.listAppListFooter2);
            // Waits up to 1000 × 10 ms, 10 s; each round idles the main looper so that a posted
            // adapter gets set.
            for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A RecyclerView makes child views only after measure and layout; exactly 1080x1920
            // gives room for all three rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertFalse(activity.isFinishing());
            return list;
        } finally {
            server.stop();
        }
    }

    @Test
    public void listsThePublishersAppsInOrder() throws Exception {
        Path data = Files.createTempFile("apps", ".json");
        Files.writeString(data, "[{\"name\": \"Alpha Cam\"}, {\"name\": \"Beta Notes\"}, {\"name\": \"Gamma Tunes\"}]");
        RecyclerView list = openWithServer(data);
        // Three JSON entries give three rows, in file order.
        assertEquals(3, list.getChildCount());
        String[] names = {"Alpha Cam", "Beta Notes", "Gamma Tunes"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString());
        }
    }

    @Test
    public void serverErrorLeavesTheListEmpty() throws Exception {
        // The stand-in answers 500 when it can't read its data file.
        RecyclerView list = openWithServer(Files.createTempDirectory("none").resolve("missing.json"));
        // The adapter is set but holds no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
