/*
 * Lists the absolute paths of the .json files in the app's external cache folder, sorted by file
 * name. The folder is read once when the adapter is built. Rows show only the file name, and
 * getRoute gives the full path for a tapped row. When there is no external cache folder, or it
 * cannot be listed, the list stays empty.
 */
package com.telnono.motoristphoenix.ui.shelldrive.loadroutes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The route files that can be loaded: the journeys exported as JSON into the app's external cache
 * folder, by file name.
 */
class RouteListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> routes = new ArrayList<>();

    RouteListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable, and File.list
        // returns null on an I/O error; both cases leave the list empty.
        String[] files = dir != null ? dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File folder, String name) {
                return name.endsWith(".json");
            }
        }) : null;
        if (files != null) {
            // The sort is by String order, so it is case-sensitive: "Trip.json" comes before
            // "a.json".
            Arrays.sort(files);
            for (String file : files) {
                routes.add(new File(dir, file).getAbsolutePath());
            }
        }
    }

    String getRoute(int position) {
        return routes.get(position);
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids; the list never changes after the constructor.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because android.R.layout.simple_list_item_1 has a TextView as its root,
        // and a recycled row is one of those.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(new File(routes.get(position)).getName());
        return view;
    }
}
