/*
 * Shows the images in the app's shared selection list as a grid of 80dp tiles, each with a corner
 * "x" label. The adapter keeps no copy: count and binding read MyApplication.selectedImages
 * directly, so whoever changes that list must notify the adapter. Taps go to listener with the
 * holder's current position.
 */
package com;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * The selection panel's grid: the picked images in order. A tapped one is taken out; the "x"
 * that tells so shows while the panel is expanded.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.Holder> {
    public final ImageSelectionActivity activity;
    /**
     * Read only at bind time, so a change shows after the adapter is notified.
     */
    public boolean isExpanded = false;
    /**
     * Must be set before any tile is tapped; the click handler calls it without a check.
     */
    public Listener listener;

    public SelectedImagesAdapter(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout view = new FrameLayout(activity);
        // Fixed height from the screen density: at density 2.0 the tile is 160 px high.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int) (80 * activity.getResources().getDisplayMetrics().density)));
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView remove = new TextView(activity);
        remove.setText("x");
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(0xFFD32F2F);
        remove.setPadding(12, 0, 12, 0);
        // Gravity.END pins the label to the top end corner over the image.
        view.addView(remove, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        return new Holder(view, image, remove);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Glide.with(activity).load(MyApplication.selectedImages.get(position).path).into(holder.image);
        holder.remove.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the position at tap time, so a tile moved up by an
                // earlier removal reports its new index rather than the one it was bound at.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return MyApplication.selectedImages.size();
    }

    public interface Listener {
        void onItemClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView remove;

        public Holder(View view, ImageView image, TextView remove) {
            super(view);
            this.image = image;
            this.remove = remove;
        }
    }
}
