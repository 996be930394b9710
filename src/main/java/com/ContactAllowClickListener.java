package com;

import android.app.Dialog;
import android.view.View;

/**
 * Allow on the contacts explanation dialog: closes it, asks for the contacts permissions and then
 * lets the user pick the contact that gets the file as its ringtone.
 */
public class ContactAllowClickListener implements View.OnClickListener {
    public final AudioRingtoneFragment fragment;
    public final String path;
    public final Dialog dialog;

    public ContactAllowClickListener(AudioRingtoneFragment fragment, String path, Dialog dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.requestAppPermissions(fragment.contactPermissions, new ContactRingtoneCallback(fragment, path));
    }
}
