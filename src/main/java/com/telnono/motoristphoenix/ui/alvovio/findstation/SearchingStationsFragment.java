/*
 * Shows a waiting screen while stations are looked up. onCreateView inflates the layout, sets the
 * two localized searching texts and starts an endless spin on the loading circle. The fragment
 * keeps no state of its own, and newInstance attaches an empty argument bundle.
 */
package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

/**
 * Fragment to be shown while the app is looking for stations.
 */
public class SearchingStationsFragment extends BaseFragment {

    /**
     * Creates a new instance of the fragment.
     *
     * @return a new instance of the fragment.
     */
    public static SearchingStationsFragment newInstance() {
        Bundle args = new Bundle();
        SearchingStationsFragment fragment = new SearchingStationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts the spinning loader.
     */
    private void startSpinning(PhoenixImageView loadingView) {
        // Both pivots are 0.5 relative to the view itself, so the circle turns about its own
        // centre, from 0 to 360 degrees.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the speed constant, so each repeat joins the next without
        // easing; with 1000 ms per turn the circle makes one full turn per second.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        loadingView.startAnimation(rotate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_searching_stations, container, false);

        PhoenixImageView loadingImage = (PhoenixImageView) view.findViewById(R.id.searching_stations_loading_circle);
        MGTextView loadingText1 = (MGTextView) view.findViewById(R.id.searching_stations_loading_text1);
        MGTextView loadingText2 = (MGTextView) view.findViewById(R.id.searching_stations_loading_text2);

        // The animation starts while the view is being created, and no method of this fragment
        // stops it.
        startSpinning(loadingImage);
        loadingText1.setText(T.paymentsSearchStationOverlay.titleSearching);
        loadingText2.setText(T.paymentsSearchStationOverlay.subtitleSearching);

        return view;
    }
}
