package com;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel on the contacts explanation dialog: closes it and asks for nothing.
 */
public class PermissionDialogCancelListener implements View.OnClickListener {
    public final AudioRingtoneFragment fragment;
    public final Dialog dialog;

    public PermissionDialogCancelListener(AudioRingtoneFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
