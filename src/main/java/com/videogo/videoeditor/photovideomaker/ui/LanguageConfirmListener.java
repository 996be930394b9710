/*
 * Handles the Yes button of the language dialog: it writes the choice to default shared
 * preferences, the language under "VIDEOGO" and the spinner index under "GO", then calls
 * finishAffinity on SettingActivity to close it and the activities below it in the task. Index 0
 * stores the device's current display language name, while any other index stores the code at that
 * index in SettingActivity.languageCodes and shows the matching name in the label.
 * SettingActivity.onCreate reads both keys back.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageConfirmListener implements DialogInterface.OnClickListener {

    public final LanguageSelectListener selectListener;
    /**
     * Spinner index that was picked; it looks up both of SettingActivity's parallel lists, so it
     * must stay below their shared size.
     */
    public final int position;

    public LanguageConfirmListener(LanguageSelectListener selectListener, int position) {
        this.selectListener = selectListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 is the system-default entry in both lists, so it skips the code list.
        if (position == 0) {
            // Stores a display name such as "English" taken from the default locale, not a
            // language code; the label is not changed on this path.
            selectListener.activity.currentLanguage = Locale.getDefault().getDisplayLanguage();
            SettingActivity activity = selectListener.activity;
            String language = activity.currentLanguage;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putString("VIDEOGO", language);
            editor.apply();
            SharedPreferences.Editor indexEditor = PreferenceManager.getDefaultSharedPreferences(selectListener.activity).edit();
            indexEditor.putInt("GO", 0);
            indexEditor.apply();
            try {
                // Runs only after both edits are queued with apply, so the new values are in the
                // in-memory preferences when the app next starts.
                selectListener.activity.finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            selectListener.languageText.setText(selectListener.activity.languageNames.get(position));
            SettingActivity activity = selectListener.activity;
            // The same index picks the name above and the code here; a code such as "fr" is stored
            // instead of the name.
            String code = activity.languageCodes.get(position);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putString("VIDEOGO", code);
            editor.apply();
            SharedPreferences.Editor indexEditor = PreferenceManager.getDefaultSharedPreferences(selectListener.activity).edit();
            indexEditor.putInt("GO", position);
            indexEditor.apply();
            try {
                selectListener.activity.finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
