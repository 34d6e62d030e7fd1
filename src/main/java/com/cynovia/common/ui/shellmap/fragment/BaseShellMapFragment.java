/*
 * Abstract base for map-screen fragments whose back action asks the shared map view to show
 * station details; subclasses supply their own data loading.
 */
package com.cynovia.common.ui.shellmap.fragment;

import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.shellmap.view.ShellMapView;

public abstract class BaseShellMapFragment extends BaseFragment {

    protected ShellMapView mapView;

    public void goBack() {
        mapView.showStationDetails();
    }

    public abstract void loadData();
}
