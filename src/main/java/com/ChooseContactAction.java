/*
 * Records which ringtone Uri is being assigned and opens the contact picker so the user can choose
 * who gets it.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.videogo.videoeditor.photovideomaker.ui.RingtoneEditActivity;

/**
 * Opens the contact picker; the editor gives the picked contact the ringtone in onActivityResult.
 */
public class ChooseContactAction implements Runnable {
    public final RingtoneEditActivity activity;
    public final Uri uri;

    public ChooseContactAction(RingtoneEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The Uri is stored before the picker starts, so it is already set when the result comes
        // back to the editor.
        this.activity.ringtoneUri = this.uri;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The request code is the one the editor's onActivityResult compares against.
        this.activity.startActivityForResult(intent, RingtoneEditActivity.PICK_CONTACT_REQUEST);
    }
}
