/*
 * Shows a dialog where a file name is entered and a type (music, alarm, notification, ringtone) is
 * chosen, with ringtone preselected. The name is kept as "defaultName + space + type label" until
 * the user edits it. Save fills the caller's Message with the text and the type index and sends it
 * to the Message's target; cancel only dismisses.
 */
package com;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.videogo.videoeditor.photovideomaker.R;

import java.util.ArrayList;

public class RingtoneSaveDialog extends Dialog {
    public String defaultName;
    public EditText fileNameEdit;
    /**
     * Type index used to build the name currently in the field; updateFileName compares against it
     * to tell whether the user has edited the name.
     */
    public int lastTypeIndex;
    public Message resultMessage;
    public ArrayList<String> ringtoneTypes;
    public Spinner typeSpinner;
    public View.OnClickListener cancelListener = new View.OnClickListener() {
        public void onClick(View view) {
            RingtoneSaveDialog.this.dismiss();
        }
    };
    public View.OnClickListener saveListener = new View.OnClickListener() {
        public void onClick(View view) {
            // obj receives the field's Editable and arg1 the spinner index (0 music, 1 alarm, 2
            // notification, 3 ringtone), the order the list is built in.
            RingtoneSaveDialog.this.resultMessage.obj = RingtoneSaveDialog.this.fileNameEdit.getText();
            RingtoneSaveDialog.this.resultMessage.arg1 = RingtoneSaveDialog.this.typeSpinner.getSelectedItemPosition();
            // sendToTarget requires the Message to have a target Handler; the message passed to
            // the constructor must have one.
            RingtoneSaveDialog.this.resultMessage.sendToTarget();
            RingtoneSaveDialog.this.dismiss();
        }
    };

    public RingtoneSaveDialog(Context context, Resources resources, String defaultName, Message message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ringsave);
        setTitle(resources.getString(R.string.file_save_title));
        this.ringtoneTypes = new ArrayList<>();
        this.ringtoneTypes.add(resources.getString(R.string.type_music));
        this.ringtoneTypes.add(resources.getString(R.string.type_alarm));
        this.ringtoneTypes.add(resources.getString(R.string.type_notification));
        this.ringtoneTypes.add(resources.getString(R.string.type_ringtone));
        this.fileNameEdit = (EditText) findViewById(R.id.filename);
        this.defaultName = defaultName;
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, this.ringtoneTypes);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.typeSpinner = (Spinner) findViewById(R.id.ringtone_type);
        this.typeSpinner.setAdapter(arrayAdapter);
        // Index 3 is the ringtone entry; lastTypeIndex matches so the first comparison in
        // updateFileName lines up.
        this.typeSpinner.setSelection(3);
        this.lastTypeIndex = 3;
        // With false the name is written unconditionally, e.g. defaultName "Song" gives "Song
        // Ringtone" using the localized label.
        updateFileName(false);
        this.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                RingtoneSaveDialog.this.updateFileName(true);
            }
        });
        ((Button) findViewById(R.id.save)).setOnClickListener(this.saveListener);
        ((Button) findViewById(R.id.cancel)).setOnClickListener(this.cancelListener);
        this.resultMessage = message;
    }

    // When onlyIfUnchanged is set, a name the user has edited is left alone
    public final void updateFileName(boolean onlyIfUnchanged) {
        // Example: the field holds "Song Ringtone" with lastTypeIndex 3, so choosing alarm
        // rewrites it to "Song Alarm" and sets the index to 1. If the user typed "Mine", the match
        // fails and both the text and lastTypeIndex stay unchanged.
        if (onlyIfUnchanged && !(this.defaultName + " " + this.ringtoneTypes.get(this.lastTypeIndex)).contentEquals(this.fileNameEdit.getText())) {
            return;
        }
        this.fileNameEdit.setText(this.defaultName + " " + this.ringtoneTypes.get(this.typeSpinner.getSelectedItemPosition()));
        this.lastTypeIndex = this.typeSpinner.getSelectedItemPosition();
    }
}
