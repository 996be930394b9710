package com;

import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Runs once the contacts permissions are granted: lets the user pick the contact that gets the
 * audio file as its ringtone (the fragment sets it in onActivityResult).
 */
public class ContactRingtoneCallback implements Runnable {
    public final BaseFragment fragment;
    public final String path;

    public ContactRingtoneCallback(BaseFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        fragment.contactRingtonePath = path;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        fragment.startActivityForResult(intent, BaseFragment.PICK_CONTACT_REQUEST);
    }
}
