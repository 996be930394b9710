package com;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.RingtoneEditActivity;

/**
 * Allow on the contacts explanation dialog: closes it, then asks for the contacts permissions and
 * lets the user choose the contact that gets the saved ringtone.
 */
public class AllowContactsClickListener implements View.OnClickListener {
    public final RingtoneEditActivity activity;
    public final Uri uri;
    public final Dialog dialog;

    public AllowContactsClickListener(RingtoneEditActivity activity, Uri uri, Dialog dialog) {
        this.activity = activity;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.proceedWith(this.activity.contactPermissions, new ChooseContactAction(this.activity, this.uri));
    }
}
