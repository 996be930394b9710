package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner slot of the share and progress screens, with the same loading and listener.
 */
public class CustomRectangleAdMobBanner extends CustomAdMobBanner {

    public CustomRectangleAdMobBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
