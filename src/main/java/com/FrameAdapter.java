/*
 * Supplies the preview's frame row: each cell is an ImageView built in code that shows one entry
 * of frames, and a tap copies that drawable onto the activity's frameImage.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

/**
 * The frame row: no frame first, then the frames. A tapped one is laid over the preview, and so
 * over the video.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    /**
     * Entry 0 is the no-frame choice: setImageResource with 0 clears the image, so the cell shows
     * only its grey background and a tap removes the frame from the preview.
     */
    public static final int[] frames = {0, R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};
    public final PreviewActivity activity;

    public FrameAdapter(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        // Cells are 64dp tall and half as wide again, 96dp, turned into pixels by the screen
        // density; at density 2 that is 192 by 128 pixels.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size * 3 / 2, size));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setBackgroundColor(0xFF9E9E9E);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final int frame = frames[position];
        holder.image.setImageResource(frame);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.frameImage.setImageResource(frame);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView view) {
            super(view);
            this.image = view;
        }
    }
}
