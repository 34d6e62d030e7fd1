/*
 * Language picker for the startup flow, launched for result with the available markets and the
 * selected market as extras. Before handing a chosen language to the base class it preselects the
 * current market, uses StartupActivity as its presenter and reports that it is not the welcome
 * flow.
 */
package com.telnono.motoristphoenix.ui.start;

import android.app.Activity;
import android.content.Intent;

import com.cynovia.common.model.market.Market;
import com.cynovia.common.ui.start.LanguageActivity;
import com.cynovia.common.ui.start.StartupHelper;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import app.startup.StartupActivity;

public class ZalmevoLanguageActivity extends LanguageActivity {
    private CustomDialogBuilder languageHelper = null;

    public static void launch(Activity activity, List<Market> markets, Market selectedMarket) {
        Intent intent = new Intent(activity, ZalmevoLanguageActivity.class);

        // A null market list stays null in the extra; a non-null one is copied into an ArrayList
        // so it can go through putExtra's Serializable overload.
        ArrayList<Market> arrayListMarkets = null;
        if (markets != null) {
            arrayListMarkets = new ArrayList<>(markets);
        }

        intent.putExtra("AvailableMarkets", arrayListMarkets);
        intent.putExtra("SelectedMarket", selectedMarket);
        activity.startActivityForResult(intent, 731);
    }

    @Override
    public void onLanguageSelected(Market market) {
        // The current market is preselected before the base class handles the chosen one.
        preselectCurrentMarket();
        super.onLanguageSelected(market);
    }

    @Override
    protected StartupHelper createPresenter() {
        return new StartupActivity();
    }

    @Override
    protected boolean isWelcomeFlow() {
        return false;
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        if (languageHelper != null) {
            languageHelper.show();
        }
    }

    @Override
    public void finish() {
        // The transition is set right after finish so the closing slide animation is applied.
        super.finish();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
    }
}
