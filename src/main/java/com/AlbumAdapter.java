/*
 * Lists the device's image albums as a horizontal row of coloured labels and tracks which one is
 * selected. The constructor runs one MediaStore query, newest image first, and groups image paths
 * by folder name into albums, while names keeps the same folders in first-seen order so a row
 * position maps to a folder. selectedImages hands the chosen folder's images to the image grid. A
 * tapped row passes its position to listener, so listener must be set before rows can be tapped.
 */
package com;

import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The albums row: the folders of the device's images from MediaStore, newest first. The selected
 * album's images fill the image grid.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    public final ImageSelectionActivity activity;
    public final LinkedHashMap<String, ArrayList<ImageItem>> albums = new LinkedHashMap<>();
    public final ArrayList<String> names = new ArrayList<>();
    public int selected = 0;
    public Listener listener;

    public AlbumAdapter(ImageSelectionActivity activity) {
        this.activity = activity;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 1 is the bucket name and column 0 the file path, following the order of
                // the projection array.
                String album = cursor.getString(1);
                // Because rows arrive newest first, folders are listed by their newest image. For
                // example, rows from A, B, A give names [A, B], with two images in A.
                if (!albums.containsKey(album)) {
                    albums.put(album, new ArrayList<ImageItem>());
                    names.add(album);
                }
                // Each album's own list also stays newest first, since images are added in query
                // order.
                albums.get(album).add(new ImageItem(cursor.getString(0)));
            }
            cursor.close();
        }
    }

    /**
     * The images of the selected album.
     */
    public ArrayList<ImageItem> selectedImages() {
        // The empty check keeps names.get(selected) from failing when the device has no images.
        // Otherwise selected must stay within the size of names.
        return names.isEmpty() ? new ArrayList<ImageItem>() : albums.get(names.get(selected));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        view.setTextColor(Color.WHITE);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String name = names.get(position);
        // A label reads as the folder name and its image count, for example "Camera (12)".
        holder.name.setText(name + " (" + albums.get(name).size() + ")");
        // The selected row is pink and the others blue. A full refresh after a change of selection
        // recolours both the old and the new row.
        holder.name.setBackgroundColor(position == selected ? 0xFFFF4081 : 0xFF3F51B5);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after the rows shift.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public interface Listener {
        void onItemClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView view) {
            super(view);
            this.name = view;
        }
    }
}
