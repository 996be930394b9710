/*
 * Watches touches on their way to a list without consuming them, and reports the child under a
 * single tap together with its adapter position.
 */
package com;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells its listener which item of a list a single tap landed on.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes onTouchEvent report true on the lift that ends a
        // single tap, and not during a drag.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // A tap on empty space reports nothing; the position passed on can be
        // RecyclerView.NO_POSITION if the child is leaving the adapter.
        if (child != null && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture to the list, so scrolling and item views still get
        // it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
