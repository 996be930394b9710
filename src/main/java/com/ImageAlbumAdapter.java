/*
 * Backs the image grid with the album chosen in the activity's album adapter; cells are ImageViews
 * built in code and loaded through Glide, and taps go to listener.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * The image grid: the selected album's images.
 */
public class ImageAlbumAdapter extends RecyclerView.Adapter<ImageAlbumAdapter.Holder> {
    public final ImageSelectionActivity activity;
    /**
     * Must be set before any cell is tapped, because onClick calls it without a null check.
     */
    public Listener listener;

    public ImageAlbumAdapter(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int) (110 * activity.getResources().getDisplayMetrics().density)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(2, 2, 2, 2);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The list is read from albumAdapter on each bind and in getItemCount, so when the album
        // changes this adapter has to be notified for the grid to follow.
        Glide.with(activity).load(activity.albumAdapter.selectedImages().get(position).path).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the position at tap time rather than at bind time; the
                // two can differ after the data changes.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.albumAdapter.selectedImages().size();
    }

    public interface Listener {
        void onItemClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView view) {
            super(view);
            this.image = view;
        }
    }
}
