/*
 * Feeds an ExpandableListView from a list of DebugInfoSection: each section is a group row showing
 * its title, and each of its info strings is a child row. Counts and items are read live from the
 * sections list and from each section's infos list, so changes to them show once the list
 * refreshes. Group and child rows are both built by bind, with built-in single-text layouts.
 */
package com.cynovia.common.ui.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the debug sections as groups with their lines as children.
 */
public class DebugInfoAdapter extends BaseExpandableListAdapter {

    /**
     * Held as given, not copied; group positions index straight into it.
     */
    private final List<DebugInfoSection> sections;
    private final LayoutInflater inflater;

    public DebugInfoAdapter(List<DebugInfoSection> sections, Context context) {
        this.sections = sections;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).getInfos().size();
    }

    @Override
    public DebugInfoSection getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getInfos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The index within its own group, so children of different sections share ids (the first
        // line of each section has id 0).
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition).getTitle());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bind(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lines are for display only; tapping a child selects nothing.
        return false;
    }

    /**
     * Reuses the recycled row when one is given, else inflates the layout without attaching it to
     * the parent; both built-in layouts hold their text in android.R.id.text1.
     */
    private View bind(View convertView, ViewGroup parent, int layout, String text) {
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
