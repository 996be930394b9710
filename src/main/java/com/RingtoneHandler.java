/*
 * Handler that acts on a button choice from the ringtone editor, read from message.arg1, for the
 * saved ringtone uri. The make-default button sets the uri as the system default ringtone once
 * write-settings access is held, or else asks for that access with request code 101. The
 * choose-contact button goes on to contact selection if READ_CONTACTS is granted, or else shows a
 * permission dialog. Any other button closes the editor.
 */
package com;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.RingtoneEditActivity;

public class RingtoneHandler extends Handler {
    public final RingtoneEditActivity activity;
    public final Uri uri;

    public RingtoneHandler(RingtoneEditActivity ringtoneEditActivity, Uri uri) {
        this.activity = ringtoneEditActivity;
        this.uri = uri;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        int buttonId = message.arg1;
        if (buttonId != R.id.button_choose_contact) {
            if (buttonId != R.id.button_make_default) {
                RingtoneEditActivity.closeEditor(this.activity);
                return;
            }
            Activity activity = this.activity;
            Uri uri = this.uri;
            // On API 23 and later, write-settings access is a special grant checked with
            // Settings.System.canWrite; earlier versions use the ordinary permission check.
            if (Build.VERSION.SDK_INT >= 23 ? Settings.System.canWrite(activity) : ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
                Toast.makeText(activity, R.string.default_ringtone_success_message, Toast.LENGTH_LONG).show();
                activity.finish();
                return;
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Opens the system screen where the user grants write-settings access to this
                // package, addressed by a package: uri; the result comes back to the activity
                // under request code 101.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                StringBuilder builder = StringUtil.builder("package:");
                builder.append(activity.getPackageName());
                intent.setData(Uri.parse(builder.toString()));
                activity.startActivityForResult(intent, 101);
                return;
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 101);
                return;
            }
        }
        // Without contacts access, a custom dialog asks for it, and its allow and deny views get
        // listeners that are given the dialog.
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            RingtoneEditActivity editActivity = this.activity;
            Uri ringtoneUri = this.uri;
            if (editActivity != null) {
                Dialog dialog = new Dialog(editActivity, R.style.AppTheme);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_permission);
                TextView allowView = (TextView) dialog.findViewById(R.id.ddDialogAllow);
                TextView denyView = (TextView) dialog.findViewById(R.id.ddDialogNo);
                // The shared permission layout has two text views, and only tv2 is shown here.
                dialog.findViewById(R.id.tv1).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv2).setVisibility(View.VISIBLE);
                dialog.show();
                allowView.setOnClickListener(new AllowContactsClickListener(editActivity, ringtoneUri, dialog));
                denyView.setOnClickListener(new DenyContactsClickListener(editActivity, dialog));
                return;
            }
            throw null;
        }
        RingtoneEditActivity editActivity = this.activity;
        Uri ringtoneUri = this.uri;
        // With the permission already granted, the choose-contact action is handed to the activity
        // together with its contactPermissions.
        editActivity.proceedWith(editActivity.contactPermissions, new ChooseContactAction(editActivity, ringtoneUri));
    }
}
