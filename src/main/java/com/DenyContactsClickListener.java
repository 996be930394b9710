package com;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.RingtoneEditActivity;

/**
 * Cancel on the contacts explanation dialog: closes it and tells that no contact can be chosen.
 */
public class DenyContactsClickListener implements View.OnClickListener {
    public final RingtoneEditActivity activity;
    public final Dialog dialog;

    public DenyContactsClickListener(RingtoneEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Toast.makeText(this.activity, R.string.permissions_not_granted, Toast.LENGTH_SHORT).show();
    }
}
