/*
 * Adapts a list of ZalmevoType to built-in multiple-choice rows, each a CheckedTextView showing
 * the localized name and checked when the type's selected flag is true. setItems replaces the list
 * and refreshes it; setItemSelected only flips the check mark of a visible row.
 */
package com.cynovia.common.ui.usertype.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cynovia.common.model.global.ZalmevoType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user (motorist) types with a check mark on the selected ones.
 */
public class ZalmevoTypeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Never null: null passed to setItems becomes an empty list.
     */
    private List<ZalmevoType> items = new ArrayList<>();

    public ZalmevoTypeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ZalmevoType> items) {
        this.items = items != null ? items : new ArrayList<ZalmevoType>();
        notifyDataSetChanged();
    }

    public ZalmevoType getZalmevoType(int position) {
        return items.get(position);
    }

    /** Shows the row's check mark at once, before the list redraws. */
    public void setItemSelected(View row, int position, boolean selected) {
        ((CheckedTextView) row.findViewById(android.R.id.text1)).setChecked(selected);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ZalmevoType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        ZalmevoType type = items.get(position);
        CheckedTextView text = (CheckedTextView) row.findViewById(android.R.id.text1);
        text.setText(type.getLocalizedName());
        // A null selected flag counts as unchecked. Because setItemSelected does not touch the
        // ZalmevoType, this line shows the model's flag again on the next redraw, so callers must
        // update the flag too to keep the mark.
        text.setChecked(Boolean.TRUE.equals(type.getSelected()));
        return row;
    }
}
