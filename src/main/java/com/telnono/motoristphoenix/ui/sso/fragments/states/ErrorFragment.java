/*
 * Shows the SSO error screen with a title, a message and a bottom line, all taken from the string
 * holder T. Unlike the in-progress and success screens, it shows the host's close button when
 * attached rather than hiding it.
 */
package com.telnono.motoristphoenix.ui.sso.fragments.states;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.motoristphoenix.ui.sso.fragments.BaseSsoFragment;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

public class ErrorFragment extends BaseSsoFragment {

    private TextView titleView;
    private TextView textView;
    private TextView bottomView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_sso_error, container, false);
        titleView = (TextView) view.findViewById(R.id.cp_sso_error_title);
        textView = (TextView) view.findViewById(R.id.cp_sso_error_text);
        bottomView = (TextView) view.findViewById(R.id.cp_sso_error_bottom);
        // Runs only after all three lookups, since populateText writes to each of these views.
        populateText();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach must run first so the cached activity is set, otherwise goToNextStep
        // finds it null and shows nothing.
        goToNextStep();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        goToPreviousStep();
    }

    private void populateText() {
        titleView.setText(T.chinaSSOLoginState.titleError);
        textView.setText(T.chinaSSOLoginState.subtitleError);
        bottomView.setText(T.chinaSSOLoginState.bottomMessage);
    }
}
