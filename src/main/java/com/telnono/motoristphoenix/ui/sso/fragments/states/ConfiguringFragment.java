/*
 * Shows the in-progress SSO screen: a title and subtitle from the string holder T, and a loading
 * image spun by the rotate animation. Attaching hides the host's close button through
 * goToPreviousStep.
 */
package com.telnono.motoristphoenix.ui.sso.fragments.states;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.motoristphoenix.ui.sso.fragments.BaseSsoFragment;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

public class ConfiguringFragment extends BaseSsoFragment {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_sso_configuring, container, false);
        titleView = (TextView) view.findViewById(R.id.cp_sso_configuring_title);
        subtitleView = (TextView) view.findViewById(R.id.cp_sso_configuring_subtitle);
        loadingView = (ImageView) view.findViewById(R.id.cp_sso_configuring_loading);
        // Must come after the three lookups above, since populateText dereferences each view and
        // would throw NullPointerException on an unset field.
        populateText();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        goToPreviousStep();
    }

    private void populateText() {
        titleView.setText(T.chinaSSOLoginState.titleSuccessAndProcesing);
        subtitleView.setText(T.chinaSSOLoginState.subtitleProcesing);
        // The animation is loaded through the host activity, so this relies on the fragment being
        // attached when its view is created.
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        loadingView.startAnimation(rotate);
    }
}
