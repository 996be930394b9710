package com;

import android.view.View;

import com.videogo.videoeditor.photovideomaker.Views.VerticalSlidingPanel;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * Panel listener bound to one ImageSelectionActivity; it passes the panel's expand and collapse to
 * the activity.
 */
public class ImageSelectionPanelListener
implements VerticalSlidingPanel.PanelListener {
    public final ImageSelectionActivity activity;

    public ImageSelectionPanelListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

    @Override
    public void onPanelExpanded(View panel) {
        this.activity.onPanelExpanded(panel);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        this.activity.onPanelCollapsed(panel);
    }

}
