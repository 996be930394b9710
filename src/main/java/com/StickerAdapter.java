/*
 * Feeds a list view with one square image per drawable id in the given list; the item is the id
 * itself and the item id is the position.
 */
package com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.videogo.videoeditor.photovideomaker.ui.PreviewActivity;

import java.util.ArrayList;

/**
 * The sticker row: one image per drawable id.
 */
public class StickerAdapter extends BaseAdapter {
    public final PreviewActivity activity;
    public final ArrayList<Integer> stickers;

    public StickerAdapter(PreviewActivity activity, ArrayList<Integer> stickers) {
        this.activity = activity;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so it must be an ImageView made here.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(activity);
        // 56dp square: at density 3.0 each side is 168 px; the params are reset on every call.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setImageResource(stickers.get(position));
        return view;
    }
}
