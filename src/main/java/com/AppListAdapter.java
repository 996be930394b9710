/*
 * Shows each AppInfo as one inflated row holding its name text.
 */
package com;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.videoeditor.photovideomaker.R;

import java.util.ArrayList;

/**
 * One row per app, showing its name.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final ArrayList<AppInfo> apps;

    /**
     * The list is stored as given, so the row count and texts follow whatever it holds when the
     * RecyclerView next binds. Items added later show only after the adapter is notified.
     */
    public AppListAdapter(ArrayList<AppInfo> apps) {
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attached gives the row the parent's layout params,
        // while RecyclerView still adds the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(apps.get(position).name);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            // The name TextView is looked up once per holder, so binding only sets its text.
            name = (TextView) itemView.findViewById(R.id.txtAppName);
        }
    }
}
