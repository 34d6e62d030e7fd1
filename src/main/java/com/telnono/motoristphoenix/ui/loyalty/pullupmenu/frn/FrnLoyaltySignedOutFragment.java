/*
 * Fills the inherited pull-up menu views with signed-out loyalty texts and maps each click hook to
 * the matching screen. Each handler sends its analytics event first and then starts its activity:
 * sign-in goes to authentication, register to FRN registration, about to the about FAQ and
 * tutorial to the loyalty tutorial. getLayoutId supplies the signed-out layout.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.loyalty.loyaltytutorial.FrnLoyaltyTutorialActivity;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.BasePullUpMenuFragment;
import com.telnono.motoristphoenix.ui.loyalty.registration.frn.FrnRegistrationActivity;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Frn loyalty not signed in fragment
 */
public class FrnLoyaltySignedOutFragment extends BasePullUpMenuFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view fields set below are inherited and are touched only after super.onCreateView
        // has returned.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // The sign-up button is made visible explicitly here.
        signUpButton.setVisibility(View.VISIBLE);

        titleView.setText(T.frn.titleFrn);
        subtitleView.setText(T.frn.subtitleFrn);

        // The read-more text goes through setHtmlLinkedText rather than setText.
        readMoreView.setHtmlLinkedText(T.frn.textFrnReadMore);

        logInButton.setText(T.frnNotLoggedIn.buttonLogIn);
        signUpButton.setText(T.frnNotLoggedIn.buttonSignUp);

        noCardTitleView.setText(T.frnNoCard.titleNoCard);
        noCardSubtitleView.setText(T.frnNoCard.subtitleNoCard);

        return view;
    }

    @Override
    protected final void onSignInClicked() {
        // The event is sent before the screen starts, so a failing launch still records the click.
        GAEvent.FRNBannerLoyaltyClickSignin.send();
        AuthenticationActivity.start(getActivity());
    }

    @Override
    protected final void onRegisterClicked() {
        GAEvent.FRNBannerLoyaltyClickRegister.send();
        FrnRegistrationActivity.launch(getActivity());
    }

    @Override
    protected final void onAboutClicked() {
        GAEvent.FRNBannerLoyaltyClickAbout.send();
        FrnAboutFaqActivity.launch(getActivity());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_loyalty_signedout;
    }

    @Override
    protected final void onTutorialClicked() {
        GAEvent.FRNBannerLoyaltyClickTutorial.send();
        FrnLoyaltyTutorialActivity.start(getActivity());
    }
}
