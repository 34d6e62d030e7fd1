/*
 * Finds the experience list screen's views from an activity: a RecyclerView, a grid with two fixed
 * items, and an empty state with title and subtitle. The two grid items are wrapped in the
 * adapter's own view holder type, so they take the same holder as list rows. The content view must
 * be set before construction.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.ui.motorsports.view.adapter.ExperienceListAdapter;

/**
 * The views of the experience list: the list, the two-item grid and the empty state.
 */
public class ExperienceListViews {

    public final RecyclerView recyclerView;
    public final View gridContainer;
    public final ExperienceListAdapter.ExperienceViewHolder firstItem;
    public final ExperienceListAdapter.ExperienceViewHolder secondItem;
    public final View emptyContainer;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;

    public ExperienceListViews(Activity activity) {
        recyclerView = (RecyclerView) activity.findViewById(R.id.ms_experience_recycler);
        gridContainer = activity.findViewById(R.id.ms_experience_grid);
        // Wraps the found view in ExperienceListAdapter's holder outside any RecyclerView; if the
        // id is absent, the holder gets null.
        firstItem = new ExperienceListAdapter.ExperienceViewHolder(activity.findViewById(R.id.ms_experience_first_item));
        secondItem = new ExperienceListAdapter.ExperienceViewHolder(activity.findViewById(R.id.ms_experience_second_item));
        emptyContainer = activity.findViewById(R.id.ms_experience_empty);
        emptyTitle = (TextView) activity.findViewById(R.id.ms_experience_empty_title);
        emptySubtitle = (TextView) activity.findViewById(R.id.ms_experience_empty_subtitle);
    }
}
