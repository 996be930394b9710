package com.videogo.videoeditor.photovideomaker.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose last child is a panel: collapsed it keeps its own height under the
 * other children, expanded it takes all the room they leave. A tap on the drag view switches
 * between the two while drag view touch events are enabled.
 */
public class VerticalSlidingPanel extends LinearLayout {
    public PanelListener listener;
    public boolean dragViewTouchEvents;
    public boolean expanded;
    public int collapsedHeight;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        this.dragViewTouchEvents = enabled;
    }

    public void setDragView(View dragView) {
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dragViewTouchEvents) {
                    setExpanded(!expanded);
                }
            }
        });
    }

    public void setPanelSlideListener(PanelListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded) {
        View panel = getChildAt(getChildCount() - 1);
        LayoutParams params = (LayoutParams) panel.getLayoutParams();
        if (!this.expanded) {
            collapsedHeight = params.height;
        }
        params.height = expanded ? 0 : collapsedHeight;
        params.weight = expanded ? 1 : 0;
        panel.setLayoutParams(params);
        this.expanded = expanded;
        if (listener != null) {
            if (expanded) {
                listener.onPanelExpanded(panel);
            } else {
                listener.onPanelCollapsed(panel);
            }
        }
    }

    public interface PanelListener {
        void onPanelExpanded(View panel);

        void onPanelCollapsed(View panel);
    }
}
