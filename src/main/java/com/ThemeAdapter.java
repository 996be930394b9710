/*
 * Lists every ThemeSource in declaration order as a row of labelled tiles and highlights the one
 * stored in MyApplication.themeSource. A tap makes that theme the global choice, tells the preview
 * activity to restart its frames and starts that activity's instrument loading task.
 */
package com;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The theme row. A tapped theme becomes the selected one: the preview's frames are drawn again
 * with it and its instrument track is loaded.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public final PreviewActivity activity;

    public ThemeAdapter(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // This is 64 dp in pixels; the tile is half again as wide as it is high, so at density 2
        // it is 192 by 128 px.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size * 3 / 2, size));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The position is the theme's ordinal, which holds because getItemCount returns the number
        // of themes.
        final ThemeSource theme = ThemeSource.values()[position];
        holder.name.setText(theme.name());
        // Pink marks the selected theme and blue the others; the check runs on every bind, so a
        // redraw moves the highlight.
        holder.name.setBackgroundColor(theme == MyApplication.themeSource ? 0xFFFF4081 : 0xFF3F51B5);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.themeSource = theme;
                // Rebinds all tiles so the old highlight turns blue and the new one pink.
                notifyDataSetChanged();
                // The preview's own theme-change result (request 105) restarts the frames.
                activity.onActivityResult(105, Activity.RESULT_CANCELED, null);
                // InstrumentLoadTask is an inner class of the preview activity, hence the
                // qualified creation.
                activity.new InstrumentLoadTask(activity).execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ThemeSource.values().length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView view) {
            super(view);
            this.name = view;
        }
    }
}
