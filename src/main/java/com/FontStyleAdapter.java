/*
 * Backs a list or grid with one row per font asset path, drawing each row's label in the font
 * loaded from that path.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.videogo.videoeditor.photovideomaker.R;

public class FontStyleAdapter extends BaseAdapter {
    
    public Context context;
    public final String[] fontNames;

    public FontStyleAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stored in the row's tag so reused rows skip the findViewById lookup.
     */
    public static class ViewHolder {
        public TextView label;
        public Typeface typeface;
     }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Casts the context to Activity, so the adapter must be given an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_fontstyle, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Loads the font from the assets folder on every call, including for reused rows.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), this.fontNames[position]);
        holder.label.setTypeface(holder.typeface);

        return convertView;
    }


}
