package com;

import com.videogo.videoeditor.photovideomaker.ui.SwapActivity;

/**
 * Keeps the place a dragged image moved to in view.
 */
public class SwapScrollListener implements SwapAdapter.ScrollListener {
    public final SwapActivity activity;

    public SwapScrollListener(SwapActivity swapActivity) {
        this.activity = swapActivity;
    }

    @Override
    public void onSwapped(int position) {
        activity.videoAlbumList.scrollToPosition(position);
    }
}
