package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.ui.SwapActivity;

/**
 * A tapped image becomes the one that a returned edit (request 123) replaces.
 */
public class SwapItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final SwapActivity activity;

    public SwapItemClickListener(SwapActivity swapActivity) {
        this.activity = swapActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.tappedItem = activity.application.imageItems.get(position);
    }
}
