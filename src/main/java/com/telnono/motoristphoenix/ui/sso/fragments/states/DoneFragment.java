/*
 * Shows the SSO success screen, with the same title as the in-progress screen but the success
 * subtitle, both from the string holder T. Attaching hides the host's close button through
 * goToPreviousStep.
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

public class DoneFragment extends BaseSsoFragment {

    private TextView titleView;
    private TextView subtitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_sso_done, container, false);
        titleView = (TextView) view.findViewById(R.id.cp_sso_done_title);
        subtitleView = (TextView) view.findViewById(R.id.cp_sso_done_subtitle);
        // Must follow the view lookups above, since populateText writes to both fields.
        populateText();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        goToPreviousStep();
    }

    private void populateText() {
        // This title text is shared with ConfiguringFragment, so only the subtitle tells the two
        // screens apart.
        titleView.setText(T.chinaSSOLoginState.titleSuccessAndProcesing);
        subtitleView.setText(T.chinaSSOLoginState.subtitleSuccess);
    }
}
