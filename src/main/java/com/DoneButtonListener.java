/*
 * Forwards a tap on the selection screen's done icon to the activity's options-menu handler, so
 * the icon and the menu item run the same code.
 */
package com;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItem;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * The selection screen's done icon: the same as the menu's done item.
 */
public class DoneButtonListener implements View.OnClickListener {
    public final ImageSelectionActivity activity;

    public DoneButtonListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        // The menu item is built with only the menu_done id set; group, order and title are zero
        // or null, so only the id carries meaning here.
        this.activity.onOptionsItemSelected(new ActionMenuItem(this.activity, 0, R.id.menu_done, 0, 0, null));
    }
}
