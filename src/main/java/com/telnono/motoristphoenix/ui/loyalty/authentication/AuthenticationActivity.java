/*
 * Runs the loyalty sign-in screen and picks which authentication presenter drives it. The static
 * starters put optional extras (mobile-payments flag, card id, deep link) on the intent.
 * onCreateBase reads those extras, chooses a presenter from feature flags, and then lets it set up
 * and fill the views. Later lifecycle callbacks pass pause and back-press events to that same
 * presenter. A deep-link extra without a selected offer also opens a SmartOnlineDialog on top.
 */
package com.telnono.motoristphoenix.ui.loyalty.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.loyalty.authentication.presenter.AuthenticationPresenter;
import com.telnono.motoristphoenix.ui.loyalty.authentication.presenter.FrnAuthenticationPresenter;
import com.telnono.motoristphoenix.ui.loyalty.authentication.presenter.NlAuthenticationPresenter;
import com.telnono.motoristphoenix.ui.loyalty.authentication.presenter.SolAuthenticationPresenter;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.SmartOnlineDialog;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class AuthenticationActivity extends BaseActionBarActivity
{
    /**
     * Chosen once in onCreateBase and kept here so onPauseBase and onBackPressed reach the same
     * instance.
     */
    private AuthenticationPresenter presenter;
    /**
     * Read from the "mobile_payments_key" extra and false when the extra is absent; it only
     * matters when the Sol presenter is chosen.
     */
    boolean mobilePaymentsFlow;

    public static void startForMobilePayments(Activity activity, boolean mComeFromMobilePayments)
    {
        Intent i = new Intent(activity, AuthenticationActivity.class);
        i.putExtra("mobile_payments_key", mComeFromMobilePayments);
        // Started for a result, so the caller gets request code 201 back in onActivityResult.
        activity.startActivityForResult(i, 201);
    }

    public static void start(Activity activity)
    {
        Intent i = new Intent(activity, AuthenticationActivity.class);
        activity.startActivity(i);
    }

    public static void startWithCardId(Activity activity, String cardId)
    {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.putExtra("cardid", cardId);
        activity.startActivity(intent);
    }

    /**
     * Start AuthenticationActivity with a DeepLinking object
     */
    public static void startWithDeepLink(Context context, DeepLinking deepLinking)
    {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("DeepLinking", deepLinking);
        context.startActivity(intent);
    }

    public AuthenticationActivity()
    {
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_authentication;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        // Resizes the layout when the soft keyboard opens, so the login fields stay visible above
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mobilePaymentsFlow = getIntent().getBooleanExtra("mobile_payments_key", false);

        subTitleView.setVisibility(View.VISIBLE);
        titleView.setText(T.solLogIn.topTitle);
        subTitleView.setText(T.solLogIn.topSubtitle);

        // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays while
        // credentials are entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        AuthenticationPresenter presenter;
        // Frn is checked first, so it wins even when SOL_NL is also enabled; the Sol presenter is
        // only the fallback when neither flag is on.
        if (ZalmevoConfig.isFeatureEnabled(FeatureEnum.Frn))
        {
            presenter = new FrnAuthenticationPresenter(this);
        }
        else if (ZalmevoConfig.isFeatureEnabled(FeatureEnum.SOL_NL))
        {
            presenter = new NlAuthenticationPresenter(this);
        }
        else
        {
            SolAuthenticationPresenter solAuthenticationPresenter = new SolAuthenticationPresenter(this);
            if (mobilePaymentsFlow)
            {
                // Only in the Sol fallback does the mobile-payments flag change the presenter,
                // through forMobilePayments().
                presenter = solAuthenticationPresenter.forMobilePayments();
            }
            else
            {
                presenter = solAuthenticationPresenter;
            }
        }

        // Stored in the field before setup, so lifecycle callbacks that run later see the assigned
        // presenter.
        this.presenter = presenter;
        presenter.setupViews();
        presenter.bindData();

        Bundle extras = getIntent().getExtras();

        if (presenter instanceof SolAuthenticationPresenter)
        {
            if (getIntent().hasExtra("cardid"))
            {
                // Every occurrence of the configured prefix is removed, not only a leading one:
                // with prefix "70", card id "70170" becomes "1".
                final String cardPrefix = ZalmevoConfig.getConfiguration().getSolLoyalty().getCardPrefix();
                final String lessPrefixCard = getIntent().getStringExtra("cardid")
                        .replace(cardPrefix, "");
            }

        }

        // Extras are null when the activity was opened with start(), which adds none. The dialog
        // opens only for a DeepLinking extra when no SelectedOffer extra is present.
        if (extras != null && ((extras.get("SelectedOffer")) == null) && (extras.get("DeepLinking") != null))
        {
            /**
             * Start SmartOnlineDialog for deeplinks
             */
            final SmartOnlineDialog dialog = new SmartOnlineDialog();
            dialog.setDialogListener(new DialogListener()
            {
                @Override
                public final void onButtonClick()
                {
                    // The dialog's button just dismisses it and leaves the login screen open
                    // underneath.
                    dialog.getDialog().dismiss();
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }


    }

    @Override
    protected final void onResumeBase()
    {
        super.onResumeBase();
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase()
    {
        super.onStartBase();
        // Registered on start and unregistered in onStopBase, so the two calls stay paired over
        // each visible period.
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase()
    {
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    protected final void onPauseBase()
    {
        super.onPauseBase();
        hideKeyboard(titleView);
        // Skips the presenter if none was assigned, so pausing does not throw.
        if (presenter != null)
        {
            presenter.onPause();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is ignored entirely when backPressEnabled is false; otherwise the presenter may
        // consume it by returning true.
        if (backPressEnabled && !presenter.handleBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onDestroyBase()
    {
        // When a loyalty user is set by destroy time, finish() is called before the base teardown
        // runs.
        if (ZalmevoConfig.solUser != null)
        {
            finish();
        }
        super.onDestroyBase();
    }

}
