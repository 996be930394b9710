/*
 * Lists audio file paths but shows only each file's name.
 */
package com;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per audio path, showing the file's name.
 */
public class AudioListAdapter extends ArrayAdapter<String> {

    public AudioListAdapter(Context context, ArrayList<String> paths) {
        super(context, android.R.layout.simple_list_item_1, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills the built-in one-line row with the whole path. That text is then
        // replaced, so "/sdcard/Music/song.mp3" shows as "song.mp3".
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(new File(getItem(position)).getName());
        return row;
    }
}
