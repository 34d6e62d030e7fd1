/*
 * Lists business groups for a sticky-header list. setGroups copies the groups, sorts them by
 * ShelldriveGroup's own natural ordering, and remembers the selection. getView draws each row and
 * shows the check only on the group equal to the selection. getHeaderId groups rows by the
 * upper-cased first letter of the name, and getHeaderView shows that letter. Sticky headers treat
 * only adjacent rows with the same id as one section, so the sort has to keep same-letter names
 * together.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tutorial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.common.model.global.ShelldriveGroup;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The Drive business groups in name order, under a sticky header per first letter; the selected
 * group shows a check.
 */
public class ShelldriveGroupAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Context context;
    private final List<ShelldriveGroup> groups = new ArrayList<>();
    /**
     * Compared with equals in getView; when it is null, no row shows the check.
     */
    private ShelldriveGroup selectedGroup;

    public ShelldriveGroupAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<ShelldriveGroup> newGroups, ShelldriveGroup selected) {
        groups.clear();
        // A null list leaves the adapter empty rather than failing.
        if (newGroups != null) {
            groups.addAll(newGroups);
        }
        // Collections.sort needs ShelldriveGroup to be Comparable. Sorting after the copy keeps
        // same-letter groups adjacent for the headers.
        Collections.sort(groups);
        selectedGroup = selected;
        notifyDataSetChanged();
    }

    public ShelldriveGroup getGroup(int position) {
        return groups.get(position);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_shelldrive_group, parent, false);
        ShelldriveGroup group = groups.get(position);
        ((PhoenixImageView) view.findViewById(R.id.shelldrive_group_icon)).setImageUrl(group.getIconUrl());
        ((TextView) view.findViewById(R.id.shelldrive_group_name)).setText(group.getName());
        // INVISIBLE, not GONE, keeps the check's space so row layouts line up whether or not they
        // are selected.
        view.findViewById(R.id.shelldrive_group_check).setVisibility(group.equals(selectedGroup) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The header id is a char code turned back into a letter: a group named "shell" gives id
        // 83, shown as "S".
        header.setText(String.valueOf((char) getHeaderId(position)));
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        String name = groups.get(position).getName();
        // Locale.US keeps upper-casing independent of the device language; for example, under a
        // Turkish locale "i" would become "İ". A null or empty name gives a space, so all such
        // groups share one blank header.
        return name == null || name.isEmpty() ? ' ' : name.toUpperCase(Locale.US).charAt(0);
    }
}
