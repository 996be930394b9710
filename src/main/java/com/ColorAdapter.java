/*
 * Draws each colour of the text dialog as a full-width square of fixed height, filled from colors
 * by position.
 */
package com;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

import java.util.ArrayList;

/**
 * The text dialog's colour grid: one square of each colour.
 */
public class ColorAdapter extends ArrayAdapter<Integer> {
    public final PreviewActivity activity;
    public final ArrayList<Integer> colors;

    /**
     * The items given to the superclass set the number of cells, while colors supplies each fill.
     * Both are read by the same position, so colors must be at least as long as items.
     */
    public ColorAdapter(PreviewActivity activity, Context context, int resource, ArrayList<Integer> items, ArrayList<Integer> colors) {
        super(context, resource, items);
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, and only their size and fill are reset.
        View view = convertView != null ? convertView : new View(activity);
        // The 36 dp height is converted to pixels, so a density of 2.0 gives 72 px.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (36 * activity.getResources().getDisplayMetrics().density)));
        view.setBackgroundColor(colors.get(position));
        return view;
    }
}
