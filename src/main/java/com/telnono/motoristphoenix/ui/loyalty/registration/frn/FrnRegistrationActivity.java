/*
 * Runs a three-step sign-up flow inside a single container: personal details, then security, then
 * a joined confirmation. Each step fragment is created on its first visit and kept in a field.
 * Steps are hidden, not removed, so that later steps can read earlier input back through this
 * activity. The first two fragments move the flow forward by calling onPersonalDetailsSaved and
 * onAccountCreated. The joined step calls the name, email and account-number getters, which
 * forward to the personal-details and security fragments. The window is marked secure, and Back
 * from the security step returns to personal details in place.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.model.frn.FrnRegistration;
import com.telnono.motoristphoenix.ui.views.RegistrationViews;
import com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.JoinedFrnFragment;
import com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.PersonalDetailsFrnFragment;
import com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps.SecurityFrnFragment;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class FrnRegistrationActivity extends BaseNoOfflineActionBarActivity
        implements JoinedFrnFragment.JoinedFrnDataSource, PersonalDetailsFrnFragment.PersonalDetailsListener,
        SecurityFrnFragment.FrnRegistrationHost {

    /**
     * Starts the flow with no extras. Every run begins at the personal-details step.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FrnRegistrationActivity.class));
    }

    /**
     * Holds the step caption and the progress indicator, which showStep and onBackPressed update
     * as the step changes.
     */
    private RegistrationViews views;

    /**
     * The three fragments are created lazily by showStep and kept for the activity's lifetime. The
     * getters below depend on them still existing.
     */
    private PersonalDetailsFrnFragment personalDetailsFragment;
    private SecurityFrnFragment securityFragment;
    private JoinedFrnFragment joinedFragment;

    /**
     * {@inheritDoc}
     */
    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_join_frn;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        views = new RegistrationViews(this);

        // FLAG_SECURE blocks screenshots and shows a blank preview in the recent-apps list while
        // the entered details are on screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        titleView.setText(T.frnSignUp.titleSignUp);
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setText(T.frnSignUp.subtitleSignUp);

        // The action-bar back arrow goes through onBackPressed, so it gets the same step-aware
        // handling as the hardware Back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Always opens on step 0, which is why personalDetailsFragment is never null when the
        // getters below run.
        showStep(0);

        // Only a local value; it does not change the flow.
        BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.LOYALTY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getOfflineMessage() {
        return T.frnHowToJoin.alertNoInternetJoin;
    }

    /**
     * Method that show the current step to the user.
     */
    private void showStep(int step) {
        // For a step other than 0, 1 or 2, fragment stays null. Neither branch below runs, and an
        // empty transaction is committed.
        Fragment fragment = null;
        switch (step) {
            case 0:
                if (personalDetailsFragment == null) {
                    personalDetailsFragment = new PersonalDetailsFrnFragment();
                }
                views.stepText.setText(T.frnSignUp.textSignUp);
                fragment = personalDetailsFragment;
                break;
            case 1:
                if (securityFragment == null) {
                    securityFragment = new SecurityFrnFragment();
                }
                // The progress indicator is shown only on the security step. It is hidden again on
                // the joined step and when Back returns to personal details.
                views.progressIndicator.setVisibility(View.VISIBLE);
                views.stepText.setText(T.frnSignUp.textSignUpTwo);
                fragment = securityFragment;
                break;
            case 2:
                if (joinedFragment == null) {
                    joinedFragment = new JoinedFrnFragment();
                }
                views.progressIndicator.setVisibility(View.GONE);
                fragment = joinedFragment;
                break;
            default:
                break;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // A fragment is added only on its first visit. Each step hides the one before it rather
        // than removing it, because getRegistration, the name and email getters and
        // getAccountNumber still read from those fragments.
        if (fragment != null && !fragment.isAdded()) {
            ft.add(R.id.container_join_frn, fragment);
            if(fragment == securityFragment) {
                ft.hide(personalDetailsFragment);
            } else if (fragment == joinedFragment) {
                ft.hide(securityFragment);
            }
        }
        // This path covers returning to an already-added step. For example, after Back from
        // security, saving personal details again calls showStep(1). securityFragment is then
        // added but hidden, so personal details is hidden and security is shown. A fragment added
        // in this same transaction is not counted as added until the commit runs, so it does not
        // also enter this block.
        if (fragment != null && fragment.isAdded() && fragment.isHidden()) {
            if(fragment == securityFragment) {
                ft.hide(personalDetailsFragment);
            }
            ft.show(fragment);
        }
        ft.commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // backPressEnabled comes from the base class; while it is false, Back does nothing at all.
        if (backPressEnabled) {
            // On the personal-details and joined steps the security fragment is not visible, so
            // Back leaves the activity.
            if (securityFragment == null || !securityFragment.isVisible()) {
                super.onBackPressed();
            } else {
                // Steps back without popping anything: security stays added but hidden. A later
                // showStep(1) therefore takes the show path rather than adding the fragment again.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.hide(securityFragment);
                ft.show(personalDetailsFragment);
                ft.commit();
                views.progressIndicator.setVisibility(View.GONE);
                views.stepText.setText(T.frnSignUp.textSignUp);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPersonalDetailsSaved() {
        // Called by the personal-details fragment once its data is saved, to advance to security.
        showStep(1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAccountCreated() {
        // Called by the security fragment once the account exists, to advance to the joined step.
        showStep(2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FrnRegistration getRegistration() {
        // Registration data lives in the personal-details fragment; the activity only forwards the
        // call.
        return personalDetailsFragment.getRegistration();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getAccountNumber() {
        // Read by the joined step, which is shown only after onAccountCreated. By then the
        // security fragment holds the created account.
        return securityFragment.getAccountNumber().getAccountNumber();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFirstName() {
        return personalDetailsFragment.getFirstName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getLastName() {
        return personalDetailsFragment.getLastName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getEmail() {
        return personalDetailsFragment.getEmail();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // The keyboard is hidden on both resume and pause, using the title view as the anchor.
        hideKeyboard(titleView);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onPauseBase() {
        super.onPauseBase();
        hideKeyboard(titleView);
    }
}
