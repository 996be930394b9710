/*
 * Finds the app's launcher activity through the package manager, builds it and lets the main
 * looper clock run 2500 ms. If that activity started another one by then, the new one is built
 * instead. The shown activity's decor view is then walked for visible text and drawn into an ARGB
 * bitmap that is written as PNG. Everything runs on Robolectric's main looper, so only posts due
 * within the idled time take effect.
 */
package com.videogo.videoeditor.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a launcher would, under Robolectric: the manifest's MAIN/LAUNCHER activity,
 * then, after the splash's 2.5 s, the screen it opens. Prints that screen with its texts and saves
 * a PNG of it under target/. Run: mvn test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this app's package; found.get(0) takes the first match and
        // throws if the manifest declares no launcher activity.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Gives the intent an explicit component so activityClass can read its class name.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // idleFor advances the looper's clock, running the delayed posts that fall due within 2.5
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // When nothing was started, the launcher activity itself is the one printed and saved.
        if (next != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Showing: " + activity.getClass().getName());
        System.out.println("Texts:" + texts);
        // Uses the size the decor view got in setup's layout; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves from the working directory, and FileOutputStream
        // fails if target/ does not exist there.
        String png = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: " + png);
    }

    /**
     * Loads the class named by the intent's component; asSubclass throws ClassCastException if
     * that class is not an Activity.
     */
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped along with its whole
     * subtree, and each non-empty TextView adds " [text]", so labels "Hi" then "Go" give " [Hi]
     * [Go]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
