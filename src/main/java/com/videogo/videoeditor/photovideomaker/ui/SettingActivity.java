/*
 * Settings screen where the user picks the app language from a spinner. Two parallel lists map
 * each spinner index to a display name and a language code, with index 0 meaning system default.
 * onCreate restores the label and the spinner index from the "VIDEOGO" and "GO" preferences, then
 * attaches LanguageSelectListener, which confirms the choice and passes it to
 * LanguageConfirmListener to save it and close the app.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.BaseActivity;
import com.StringUtil;
import com.videogo.videoeditor.photovideomaker.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.angmarch.views.NiceSpinner;

public class  SettingActivity extends BaseActivity {
    /**
     * Set by LanguageConfirmListener when the system default is chosen, just before it is saved.
     */
    public String currentLanguage;
    public List<String> languageNames = new LinkedList<>(
            Arrays.asList("System Default", "English", "हिंदी", "ગુજરાતી", "Deutsche", "中文", "čeština", 
                    "Nederlands", "Française", "Italiana", "日本人", "한국어", "Polskie", "русский", "Española", 
                    "عربى", "български", "Català", "Hrvatski", "dansk", "Suomalainen", "Ελληνικά", "עברית", 
                    "Magyar", "bahasa Indonesia", "Latviešu valoda", "Lietuvių", "norsk", "Portuguesa", 
                    "Română", "Српски", "slovenský", "Slovenščina", "svenska", "ไทย", "Türk", "Українська", 
                    "Tiếng Việt"));
    /**
     * Codes matched to languageNames by index; both lists hold 38 entries. "DD" at index 0 is the
     * same value used as the default in getSavedLanguage, so a stored "DD" or no stored value
     * counts as unset.
     */
    public List<String> languageCodes = new LinkedList<>(
            Arrays.asList("DD", "en", "hi", "gu", "de", "zh", "cs",
                    "nl", "fr", "it", "ja", "ko", "pl", "ru",
                    "es", "ar", "bg", "ca", "hr", "da", "fi", "el",
                    "iw", "hu", "in", "lv", "lt", "nb", "pt", "ro",
                    "sr", "sk", "sl", "sv", "th", "tr", "uk", "vi"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        try {
            // The catch covers only a missing drawable resource.
            getSupportActionBar().setElevation(0.0F);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.d_round_select);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Both sizes must match, since one spinner index is used to look up both lists.
        System.out.println(StringUtil.builder("DD->").append(languageNames.size()).toString());
        System.out.println(StringUtil.builder("DD->").append(languageCodes.size()).toString());
        final TextView languageText = (TextView) findViewById(R.id.language);
        NiceSpinner niceSpinner = (NiceSpinner) findViewById(R.id.nice_spinner);
        niceSpinner.attachDataSource(languageNames);
        if (!TextUtils.equals(SettingActivity.getSavedLanguage(this, "DD"), "DD")) {
            String lang = SettingActivity.getSavedLanguage(this, "DD");
            // Names the language in its own tongue: a saved "de" gives "Deutsch".
            Locale locale = new Locale(lang);
            languageText.setText(locale.getDisplayLanguage(locale));
            // The spinner index comes from "GO" rather than from searching the code list, and it
            // defaults to 0.
            niceSpinner.setSelectedIndex(PreferenceManager.getDefaultSharedPreferences(this).getInt("GO", 0));
        } else {
            niceSpinner.setSelectedIndex(0);
        }
        // Index 0 sets the label to "System Default" whatever string is stored, including the
        // device language name that index 0 saves.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("GO", 0) == 0) {
            languageText.setText("System Default");
        }
        // The listener is attached only after the initial index has been set.
        niceSpinner.setOnItemSelectedListener(new LanguageSelectListener(this, languageText));
    }

    /**
     * Returns the stored "VIDEOGO" string: a language code or, after a system-default choice, a
     * display name. It returns defValue when nothing was stored.
     */
    public static String getSavedLanguage(Context context, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("VIDEOGO", defValue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
