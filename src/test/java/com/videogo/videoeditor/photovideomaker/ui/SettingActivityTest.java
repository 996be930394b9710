/*
 * Tests for the language screen. choose opens the NiceSpinner's popup list, picks a position and
 * returns the restart dialog that follows. Each test then confirms or cancels and checks the
 * default SharedPreferences, where "VIDEOGO" holds the language value and "GO" its list position.
 * A later WelcomeActivity or a reopened SettingActivity reads those two keys, so what one screen
 * stores is checked by how the next one shows it.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.videogo.videoeditor.photovideomaker.R;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The app's default preferences, the same store the settings and welcome screens read.
     */
    public SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the spinner's list, picks the entry at this position and returns the restart dialog. */
    public AlertDialog choose(SettingActivity activity, int position) {
        NiceSpinner spinner = activity.findViewById(R.id.nice_spinner);
        // Clicking the spinner opens its popup, which Robolectric keeps as the latest
        // ListPopupWindow.
        spinner.performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        // The restart dialog is shown through posted work, so the looper must idle before it can
        // be fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosingGermanAndConfirmingStoresItAndTheAppStartsInGerman() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Position 4 is German; the positive button confirms the restart.
        choose(activity, 4).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 4 is stored as the code "de" and as index 4; confirming also finishes the
        // screen.
        assertEquals("de", prefs().getString("VIDEOGO", null));
        assertEquals(4, prefs().getInt("GO", -1));
        assertTrue(activity.isFinishing());

        // Only create() is needed: the welcome screen applies the stored locale to its resources
        // as it is created.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertEquals("de", welcome.getResources().getConfiguration().locale.getLanguage());
        // Opened again, the screen shows the stored language in its own words.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Deutsch", ((TextView) again.findViewById(R.id.language)).getText().toString());
        assertEquals("Deutsche", ((TextView) again.findViewById(R.id.nice_spinner)).getText().toString());
    }

    @Test
    public void cancellingKeepsTheStoredLanguage() {
        // Stores French at position 8 first, so a cancel is shown to leave an existing choice
        // untouched.
        prefs().edit().putString("VIDEOGO", "fr").putInt("GO", 8).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        choose(activity, 4).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", prefs().getString("VIDEOGO", null));
        assertEquals(8, prefs().getInt("GO", -1));
        // Cancelling neither stores anything nor closes the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedIndexZeroShowsSystemDefault() {
        // Confirming position 0 stores the default locale's name, not "DD".
        prefs().edit().putString("VIDEOGO", "English").putInt("GO", 0).commit();
        // With index 0 stored, the screen shows "System Default" in both the label and the
        // spinner.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("System Default", ((TextView) activity.findViewById(R.id.language)).getText().toString());
        assertEquals("System Default", ((TextView) activity.findViewById(R.id.nice_spinner)).getText().toString());
    }
}
