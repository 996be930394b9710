package com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
        int i = message.arg1;
        if (i != R.id.button_choose_contact) {
            if (i != R.id.button_make_default) {
                RingtoneEditActivity.closeEditor(this.activity);
                return;
            }
            Activity activity = this.activity;
            Uri uri = this.uri;
            if (Build.VERSION.SDK_INT >= 23 ? Settings.System.canWrite(activity) : ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_SETTINGS") == 0) {
                RingtoneManager.setActualDefaultRingtoneUri(activity, 1, uri);
                Toast.makeText(activity, R.string.default_ringtone_success_message, 1).show();
                activity.finish();
                return;
            } else if (Build.VERSION.SDK_INT >= 23) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                StringBuilder builder = StringUtil.builder("package:");
                builder.append(activity.getPackageName());
                intent.setData(Uri.parse(builder.toString()));
                activity.startActivityForResult(intent, 101);
                return;
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_SETTINGS"}, 101);
                return;
            }
        }
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_CONTACTS") != 0) {
            RingtoneEditActivity editActivity = this.activity;
            Uri ringtoneUri = this.uri;
            if (editActivity != null) {
                Dialog dialog = new Dialog(editActivity, R.style.AppTheme);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_permission);
                TextView allowView = (TextView) dialog.findViewById(R.id.ddDialogAllow);
                TextView denyView = (TextView) dialog.findViewById(R.id.ddDialogNo);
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
        editActivity.proceedWith(editActivity.contactPermissions, new ChooseContactAction(editActivity, ringtoneUri));
    }
}
