/*
 * Binds the load-routes screen's views to the activity's public fields. inject looks up each
 * required view by id in the source and casts it to the field's type. reset sets both fields back
 * to null.
 */
package com.telnono.motoristphoenix.ui.shelldrive.loadroutes;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveLoadRoutesActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, ShelldriveLoadRoutesActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_text_view, "field 'emptyView'");
        target.emptyView = (MGTextView) view;

        view = finder.findRequiredView(source, R.id.route_list, "field 'routeListView'");
        target.routeListView = (ListView) view;
    }

    public static void reset(ShelldriveLoadRoutesActivity target) {
        target.emptyView = null;
        target.routeListView = null;
    }

}
