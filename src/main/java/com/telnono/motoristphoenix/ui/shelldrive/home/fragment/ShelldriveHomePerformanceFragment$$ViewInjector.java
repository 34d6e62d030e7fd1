/*
 * Binds ShelldriveHomePerformanceFragment's route ListView and no-internet container from source,
 * the fragment's inflated root. findRequiredView fails naming the field if an id is absent, and
 * reset nulls both fields.
 */
package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveHomePerformanceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShelldriveHomePerformanceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.route_list, "field 'routeListView'");
    target.routeListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.performance_no_internet_container, "field 'performanceNoInternetContainer'");
    target.performanceNoInternetContainer = view;
  }

  public static void reset(ShelldriveHomePerformanceFragment target) {
    target.routeListView = null;
    target.performanceNoInternetContainer = null;
  }
}
