/*
 * Lets the user edit badge filters and returns the result to the screen that opened it. start()
 * launches with request code 100 and passes the current BadgeFilter as "FiltersArg".
 * FiltersAdapter holds the filter while it is edited. Pressing back returns the adapter's filters
 * under "FiltersResultData" with RESULT_OK.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynovia.common.T;
import com.cynovia.common.model.badges.BadgeFilter;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class BadgesFilterActivity extends BaseActionBarActivity {

    private FiltersAdapter filtersAdapter;

    public static void start(Activity activity, BadgeFilter filters) {
        Intent filterScreenIntent = new Intent(activity, BadgesFilterActivity.class);
        filterScreenIntent.putExtra("FiltersArg", filters);
        // The caller's onActivityResult receives request code 100 when this screen closes.
        activity.startActivityForResult(filterScreenIntent, 100);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_badges_filter;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setTitle(T.badgesFilterScreen.screenTitle);

        RecyclerView recyclerFilters = (RecyclerView) findViewById(R.id.badges_filter_list);
        recyclerFilters.setLayoutManager(new LinearLayoutManager(this));

        // getExtras() is non-null only when the screen was opened with extras, as start() does.
        BadgeFilter filters = getIntent().getExtras().getParcelable("FiltersArg");
        filtersAdapter = new FiltersAdapter(this, filters);
        recyclerFilters.setAdapter(filtersAdapter);
    }

    /**
     * Back is where the result is sent, and it is always RESULT_OK, even if nothing changed.
     * setResult must come before super.onBackPressed(), which finishes the activity.
     */
    @Override
    public void onBackPressed() {

        Intent returnIntent = new Intent();
        BadgeFilter badgeFilter = filtersAdapter.getFilters();

        returnIntent.putExtra("FiltersResultData", badgeFilter);
        setResult(Activity.RESULT_OK, returnIntent);

        super.onBackPressed();
        // Replaces the default exit animation: the revealed screen gets no enter animation, and
        // this one slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }
}
