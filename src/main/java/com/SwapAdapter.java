/*
 * Shows the shared selection list (the application's imageItems) as a strip of image rows and lets
 * a drag reorder it. swapItems changes that list itself, so the rest of the app reads the new
 * order; it then tells the RecyclerView and the optional scroll listener.
 */
package com;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videogo.videoeditor.photovideomaker.ui.SwapActivity;

import java.util.Collections;

/**
 * The order grid: the selection's images, which a drag swaps.
 */
public class SwapAdapter extends RecyclerView.Adapter<SwapAdapter.Holder> {
    public final SwapActivity activity;
    /**
     * Optional; when it is null, swaps still happen but nothing scrolls.
     */
    public ScrollListener scrollListener;

    public SwapAdapter(SwapActivity activity) {
        this.activity = activity;
    }

    /**
     * The two images trade places in the selection and on screen.
     */
    public void swapItems(int from, int to) {
        // Both indices must lie inside the list, or the swap throws IndexOutOfBoundsException
        // before any view is told.
        Collections.swap(activity.application.imageItems, from, to);
        notifyItemMoved(from, to);
        // The first move shifts the items between the two places by one, so the item that was at
        // to now sits one step nearer to from; this moves it into from. For from 1 and to 4, it
        // sits at 3 and goes to 1.
        notifyItemMoved(to > from ? to - 1 : to + 1, from);
        if (scrollListener != null) {
            scrollListener.onSwapped(to);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int) (110 * activity.getResources().getDisplayMetrics().density)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(4, 4, 4, 4);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Glide loads the file at the item's path into the view, so a recycled holder gets the new
        // image.
        Glide.with(activity).load(activity.application.imageItems.get(position).path).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return activity.application.imageItems.size();
    }

    public interface ScrollListener {
        void onSwapped(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView view) {
            super(view);
            this.image = view;
        }
    }
}
