/*
 * Reacts to a spinner choice in SettingActivity by asking for confirmation. Yes hands the chosen
 * index to LanguageConfirmListener, which saves it and closes the app's activities, while Cancel
 * only dismisses the dialog.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.videogo.videoeditor.photovideomaker.R;

public class LanguageSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * Supplies the language lists, the dialog context and the preferences context; the label below
     * is updated by the confirm handler.
     */
    public final SettingActivity activity;
    public final TextView languageText;

    public LanguageSelectListener(SettingActivity activity, TextView languageText) {
        this.activity = activity;
        this.languageText = languageText;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Ask for confirmation before switching the language and closing the app
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.restart_app);
        // The position is fixed into the handler now, so the dialog saves the index that opened
        // it.
        builder.setPositiveButton(R.string.yes, new LanguageConfirmListener(this, position));
        // Cancel writes nothing and does not reset the spinner, so the saved language stays as it
        // was.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
