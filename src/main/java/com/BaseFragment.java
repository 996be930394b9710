package com;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.videogo.videoeditor.photovideomaker.R;

import java.io.File;

/**
 * Base of the My Creation tabs: runs an action once the permissions it needs are granted, and
 * gives the contact that the user picks the chosen audio file as its ringtone.
 */
public class BaseFragment extends Fragment {
    public static final int PERMISSIONS_REQUEST = 102;
    public static final int PICK_CONTACT_REQUEST = 103;
    /**
     * Runs when the permissions asked for are granted.
     */
    public Runnable pendingAction;
    /**
     * The audio file that the picked contact gets as its ringtone.
     */
    public String contactRingtonePath;

    /**
     * Runs the action at once when every permission is held; otherwise asks for them, and the
     * action runs once all are granted.
     */
    public void requestAppPermissions(String[] permissions, Runnable action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                pendingAction = action;
                requestPermissions(permissions, PERMISSIONS_REQUEST);
                return;
            }
        }
        action.run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                pendingAction.run();
            } else {
                Toast.makeText(getActivity(), R.string.permissions_not_granted, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The contact picked for contactRingtonePath gets that file as its custom ringtone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == Activity.RESULT_OK) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(contactRingtonePath)).toString());
            getActivity().getContentResolver().update(data.getData(), values, null, null);
        }
    }
}
