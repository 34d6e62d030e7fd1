/*
 * Shows loyalty card information through a presenter picked from the enabled features, and toggles
 * a no-internet header as connectivity changes. start launches the screen for a result under
 * request code 201. onCreateBase sets the titles and picks one presenter. Each onResumeBase then
 * asks that presenter to load, unless no presenter was chosen.
 */
package com.telnono.motoristphoenix.ui.loyalty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltyCardInfoPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltyNlPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltyFrnPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.presenter.LoyaltySolPresenter;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class LoyaltyCardInfoActivity extends BaseActionBarActivity
{
    private LoyaltyCardInfoPresenter presenter;

    public static void start(Activity parent)
    {
        Intent i = new Intent( parent, LoyaltyCardInfoActivity.class );
        // The launching activity gets this screen's result back through its own result callback
        // under request code 201.
        parent.startActivityForResult( i, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase( savedInstanceState );
        setTitles( T.paymentsSettingsLoyaltyLogin.topTitle, T.paymentsSettingsLoyaltyLogin.topSubtitle);

        presenter = null;

        // Checked in order SOL_NL, then SOL, then Frn, so when several are enabled the first match
        // wins; with none enabled the presenter stays null.
        if (AppSettings.isFeatureEnabled( FeatureEnum.SOL_NL )) {
            presenter = new LoyaltyNlPresenter(this);
        } else if (AppSettings.isFeatureEnabled( FeatureEnum.SOL)) {
            presenter = new LoyaltySolPresenter(this);
        } else if (AppSettings.isFeatureEnabled(FeatureEnum.Frn)) {
            presenter = new LoyaltyFrnPresenter(this);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_loyalty_card_info;
    }

    @Override
    protected final void onResumeBase()
    {
        super.onResumeBase();
        // The header is checked on every resume, so a connection lost while the screen was paused
        // is still shown.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));

        if (presenter != null) {
            // Load runs on every resume, not only on the first creation.
            presenter.load( true );
        }
    }

    @Override
    public final void onDisconnected()
    {
        super.onDisconnected();
        // The two callbacks below mirror each other, showing the header when connectivity drops
        // and hiding the no-internet views when it returns.
        NoInternetViews.showNoInternetHeader(findViewById(android.R.id.content));
    }

    @Override
    public final void onConnected()
    {
        super.onConnected();
        NoInternetViews.hideNoInternetViews(findViewById(android.R.id.content));
    }

}
