package com;

import com.videogo.videoeditor.photovideomaker.Views.VerticalSlidingPanel;
import com.videogo.videoeditor.photovideomaker.ui.ImageSelectionActivity;

/**
 * Panel listener bound to one ImageSelectionActivity; this class declares no callback methods.
 */
public class ImageSelectionPanelListener
implements VerticalSlidingPanel.PanelListener {
    public final ImageSelectionActivity activity;

    public ImageSelectionPanelListener(ImageSelectionActivity imageSelectionActivity) {
        this.activity = imageSelectionActivity;
    }

}
