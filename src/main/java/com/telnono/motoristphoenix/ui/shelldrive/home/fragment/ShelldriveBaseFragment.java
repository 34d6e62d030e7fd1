package com.telnono.motoristphoenix.ui.shelldrive.home.fragment;

import android.view.View;

import com.cynovia.common.ui.BaseFragment;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveUserInfo;

import java.util.List;

/**
 * A page of the Drive home screen: it receives the user's Drive info and journeys as they load,
 * and reports its screen view when its tab is selected.
 */
public abstract class ShelldriveBaseFragment extends BaseFragment {

    public abstract void onUserInfoUpdated(ShelldriveUserInfo userInfo);

    /**
     * @param fullyLoaded true for the journeys from the server, false for the stored ones
     */
    public abstract void onRoutesUpdated(List<ShelldriveRoute> routes, boolean fullyLoaded);

    public abstract void trackScreen();

    /**
     * The view shown while there is no connection; shown now if offline.
     */
    protected void setNoInternetView(View noInternetView) {
        noInternetView.setVisibility(NetworkUtils.isNetworkAvailable() ? View.GONE : View.VISIBLE);
    }
}
