/*
 * Lists routes through RouteListAdapter and loads the one the user taps. onCreateBase binds the
 * views, sets the texts and wires the adapter, the empty view and the click listener. onItemClick
 * turns the clicked list position into an adapter index and starts a LoadRouteTask for that route.
 */
package com.telnono.motoristphoenix.ui.shelldrive.loadroutes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Activity that lists the routes and loads the selected one.
 */
public class ShelldriveLoadRoutesActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.route_list)
    public ListView routeListView;
    @InjectView(R.id.empty_text_view)
    public MGTextView emptyView;

    private RouteListAdapter routeAdapter;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ShelldriveLoadRoutesActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Must run before the lines below, because it fills routeListView and emptyView, which
        // would otherwise be null.
        ButterKnife.inject(this);

        setTitle("H: LOAD ROUTES");

        emptyView.setText("H: There are no routes to load.");
        routeAdapter = new RouteListAdapter(this);
        routeListView.setEmptyView(emptyView);
        routeListView.setAdapter(routeAdapter);
        routeListView.setOnItemClickListener(this);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_shelldrive_load_route;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count in the list position but not in the adapter. With one header, a click
        // at position 0 gives -1 and is ignored, and position 3 maps to route 2.
        position = position - routeListView.getHeaderViewsCount();
        if (position >= 0) {
            String route = routeAdapter.getRoute(position);
            new LoadRouteTask(this, route).execute();
        }
    }
}
