/*
 * Lists the available motorsports experiences and opens the details screen for the one tapped.
 * ExperienceListPresenter reloads the list on every resume and hands it to showItems. Two items or
 * fewer are shown in a fixed two-slot grid, and more go into a RecyclerView through
 * ExperienceListAdapter. Taps from both layouts arrive at onItemClicked, because this activity is
 * the listener for the adapter and for each grid item.
 */
package com.telnono.motoristphoenix.ui.motorsports.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.telnono.motoristphoenix.ui.motorsports.presenter.ExperienceListPresenter;
import com.telnono.motoristphoenix.ui.motorsports.view.adapter.ExperienceListAdapter;
import com.telnono.motoristphoenix.ui.motorsports.view.holder.ExperienceListViews;
import com.cynovia.common.T;
import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list activity to show any video
 */
public class MsExperienceListActivity extends BaseActionBarActivity implements ExperienceListAdapter.AdapterListener {

    /**
     * The adapter of the videos
     */
    private ExperienceListAdapter adapter;

    /**
     * The views for the activity
     */
    private ExperienceListViews views;

    /**
     * The presenter for this screen
     */
    private ExperienceListPresenter presenter;

    /**
     * Start the activity
     *
     * @param context The context
     */
    public static void start(Activity context) {
        Intent i = new Intent(context, MsExperienceListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_motorsport_experience_list;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setTitle(com.cynovia.common.T.motorsportsExperienceList.title);
        views = new ExperienceListViews(this);
        // The RecyclerView needs a layout manager before it can show anything, so a vertical
        // linear one is set first.
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExperienceListAdapter(this);
        // This activity receives item taps from the adapter. The grid items receive the same
        // listener in showItems.
        adapter.setListener(this);
        views.recyclerView.setAdapter(adapter);
        views.emptyTitle.setText(T.motorsportsExperienceList.titleNoVideosAvailable);
        views.emptySubtitle.setText(T.motorsportsExperienceList.subtitleNoVideosAvailable);
        // The presenter is only created here. Loading waits for onResumeBase so that returning
        // from the details screen reloads the list.
        presenter = new ExperienceListPresenter(this);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        presenter.loadExperiences();
    }


    /**
     * Show the items in the adapter or in the grid videos
     *
     * @param videos The experiences
     */
    public final void showItems(List<IMsExperience> videos) {
        // Up to two items use the grid and hide the recycler view. An empty list hides the grid
        // too and shows the empty texts set in onCreateBase.
        if (videos.size() <= 2) {
            views.recyclerView.setVisibility(View.GONE);
            views.gridContainer.setVisibility(View.VISIBLE);
            views.emptyContainer.setVisibility(View.GONE);
            // With one item only the first slot is bound, and the second slot is not touched.
            if (videos.size() == 1) {
                views.firstItem.bind(videos.get(0), this);
            } else if (videos.size() == 2) {
                views.firstItem.bind(videos.get(0), this);
                views.secondItem.bind(videos.get(1), this);
                // The second item's separator is hidden, since no item follows it in the grid.
                views.secondItem.separator.setVisibility(View.GONE);
            } else if (videos.size() == 0) {
                views.recyclerView.setVisibility(View.GONE);
                views.gridContainer.setVisibility(View.GONE);
                views.emptyContainer.setVisibility(View.VISIBLE);
            }
        } else {
            views.recyclerView.setVisibility(View.VISIBLE);
            views.gridContainer.setVisibility(View.GONE);
            views.emptyContainer.setVisibility(View.GONE);
            // More than two items go to the adapter, which receives the whole list.
            adapter.setItems(videos);
        }
    }

    @Override
    public final void onItemClicked(IMsExperience item, ExperienceListAdapter.ExperienceViewHolder vh) {
        // An analytics event with the item's id and title is sent before navigating.
        GAEvent.ListOverviewMotorsportOpenContentContentAndContentName.send(item.getId(), item.getTitle());
        List<View> views = new ArrayList<>();
        views.add(vh.imageView);
        views.add(vh.titleView);
        // The image and title views are passed as shared elements, so on Lollipop and later they
        // animate into the details screen.
        MsExperienceDetailsActivity.start(this, item, views);
    }


}
