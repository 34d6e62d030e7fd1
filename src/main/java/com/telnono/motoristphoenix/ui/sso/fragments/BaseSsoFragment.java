/*
 * Base for the SSO state screens: it caches the hosting SSOLoginActivity while attached, and its
 * two step methods show or hide that activity's close button, doing nothing when detached.
 */
package com.telnono.motoristphoenix.ui.sso.fragments;

import android.content.Context;

import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;
import com.cynovia.common.ui.BaseFragment;

public abstract class BaseSsoFragment extends BaseFragment {

    private SSOLoginActivity loginActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an SSOLoginActivity, or this cast throws ClassCastException.
        loginActivity = (SSOLoginActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loginActivity = null;
    }

    public void goToNextStep() {
        if (loginActivity != null) {
            loginActivity.showCloseButton();
        }
    }

    public void goToPreviousStep() {
        if (loginActivity != null) {
            loginActivity.hideCloseButton();
        }
    }
}
