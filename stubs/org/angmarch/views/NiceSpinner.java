/*
 * Stand-in for the NiceSpinner library view, which is not served: a text view that shows the
 * selected entry and, on a click, drops down the list; a pick selects that entry and tells the
 * OnItemSelectedListener.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {
    public List<String> items = new ArrayList<>();
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    public ListPopupWindow popup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * The entries to choose from; the first one is shown until another is selected.
     */
    public void attachDataSource(List<String> list) {
        items = list;
        setSelectedIndex(0);
    }

    /**
     * Shows the entry at this index without telling the listener.
     */
    public void setSelectedIndex(int position) {
        setText(items.get(position));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Drops the list down under the spinner.
     */
    @Override
    public void onClick(View view) {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(this);
        popup.show();
    }

    /**
     * A pick in the list selects that entry, closes the list and tells the listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setSelectedIndex(position);
        popup.dismiss();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }
}
