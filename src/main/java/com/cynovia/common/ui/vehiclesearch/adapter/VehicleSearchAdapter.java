/*
 * Adapter for a sticky-header list of search items such as makes, families or vehicles. Each row
 * and each header uses the platform's one-line layout. A row shows getText, and its header shows
 * the upper-cased first letter of that same text, so subclasses that change getText also change
 * the grouping. Rows with the same first letter share a header id, so they only appear under one
 * header if the list is already ordered by that text.
 */
package com.cynovia.common.ui.vehiclesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.common.model.vehiclesearch.VehicleSearchCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The rows of a vehicle search list (makes, families, vehicles) by name, under sticky headers with
 * the first letter of the name.
 */
public class VehicleSearchAdapter<T extends VehicleSearchCategory> extends BaseAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    /**
     * Never null: setItems puts an empty list in place of null.
     */
    private List<T> items = new ArrayList<>();
    private String searchQuery;

    public VehicleSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Passing null clears the list. notifyDataSetChanged then redraws the rows and the
        // headers.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is replaced.
        return position;
    }

    /** The text of the row; the vehicle adapters show another name. */
    protected String getText(T item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getText(getItem(position)));
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getHeader(position));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the hash of the first-letter string. For example, "Audi" and "Alfa"
        // both map to "A" and share an id, and so share one header.
        return getHeader(position).hashCode();
    }

    private String getHeader(int position) {
        String name = getText(getItem(position));
        // Locale.US keeps the upper-casing the same on every device, whatever the user's language.
        // A null or empty text gives an empty header.
        return name != null && !name.isEmpty() ? name.substring(0, 1).toUpperCase(Locale.US) : "";
    }
}
