/*
 * Shows a list of markets for the user to pick. The list comes either from the launching intent
 * or, when none was passed, from a StartupHelper. A pick made while online is either returned
 * straight to the caller as the activity result, or applied through the helper, in subclasses
 * reporting a welcome flow only after a signed-out dialog is confirmed. The helper answers through
 * the flag callbacks: pending flags slide in a legal panel whose continue button accepts the
 * terms, and accepted flags finish with the session market as the result. Back press while that
 * panel is visible slides it out and clears the helper's database instead of leaving.
 */
package com.cynovia.common.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.common.T;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.animation.SlideAlphaAnimation;
import app.business.MarketFilterBusiness;
import callback.DatabaseCallback;
import app.loyalty.dialog.SignedOutDialog;
import error.ApiError;
import ui.language.LanguageAdapter;
import com.cynovia.common.ui.common.DialogListener;
import app.session.AppSession;
import app.log.Logger;
import app.log.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActionBarActivity implements LanguageAdapter.OnLanguageSelectedListener,
        StartupHelper.FlagCallback {
    /**
     * Adapter index of the session's current market, set by preselectCurrentMarket and null until
     * a match is found; after back press clears the database it is reapplied to the adapter.
     */
    protected Integer selectedPosition;
    protected LanguageAdapter marketAdapter;
    private RecyclerView marketList;
    private PhoenixTextViewLoading loadingView2;
    private View legalContainer;
    private LinearLayout legalPanel;
    private MGTextView legalTerms;
    private ImageView checkIcon;
    private PhoenixTextViewLoading continueButton;

    /**
     * Created in onCreateBase through createPresenter, so later callbacks and click handlers
     * assume it is non-null; subclasses may supply their own helper.
     */
    private StartupHelper marketPresenter;
    /**
     * Set true only when the intent carried no market list; selectMarket then applies the choice
     * here instead of returning it to the caller.
     */
    private boolean fromWelcome = false;

    private void bindViews() {
        marketList = (RecyclerView) findViewById(R.id.languageRecyclerView);
        loadingView2 = (PhoenixTextViewLoading) findViewById(R.id.loadingContentImage);
        legalPanel = (LinearLayout) findViewById(R.id.layout_legal_panel);
        legalContainer = findViewById(R.id.layout_legal_container);
        legalTerms = (MGTextView) findViewById(R.id.legal_terms);
        checkIcon = (ImageView) findViewById(R.id.legal_terms_check_icon);
        continueButton = (PhoenixTextViewLoading) findViewById(R.id.legal_continue_button);

        // Tapping the container acts like back, but only while the helper reports it has not
        // started.
        legalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!marketPresenter.isStarted()) {
                    onBackPressed();
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptLegalTerms();
            }
        });
    }

    /**
     * Replaces the adapter's list, then scrolls to and highlights the selected market, found with
     * List.indexOf and so with Market equality. With markets A, B, C and B selected, it scrolls to
     * and selects position 1; a null or unlisted selection leaves the highlight untouched.
     */
    private void updateMarkets(List<Market> markets, Market selectedMarket) {
        marketAdapter.setMarkets(markets);
        if (selectedMarket != null) {
            int position = markets.indexOf(selectedMarket);
            if (position == -1) {
                return;
            }
            marketList.smoothScrollToPosition(position);
            marketAdapter.setSelectedPosition(position);
        }
    }

    private void showLegalContent() {
        legalPanel.setVisibility(View.VISIBLE);
        legalContainer.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.GONE);
        // Renders the legal text as HTML with links, tagged with the language-selection screen for
        // analytics.
        LegalTermsUtils.setHtmlWithLegalLinks(this, legalTerms, T.splashScreen.textSplash, null, GAScreen.LanguageSelection);
        continueButton.setText(T.splashScreen.buttonSplash);
    }

    /**
     * Starts this screen for a result with request code 731. The list is copied into an ArrayList
     * to go into the intent as a serializable extra; a null list makes onResumeBase fetch markets
     * itself.
     */
    public static void launch(Activity activity, List<Market> availableMarkets, Market selecetedMarket) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.putExtra("AvailableMarkets", availableMarkets != null ? new ArrayList<>(availableMarkets) : null);
        intent.putExtra("SelectedMarket", selecetedMarket);
        activity.startActivityForResult(intent, 731);
    }

    /**
     * Hides the parent of the loading view, so that parent must be a RelativeLayout or the cast
     * throws.
     */
    private void hideLoadingContent() {
        ((RelativeLayout) loadingView2.getParent()).setVisibility(View.GONE);
        loadingView2.stopLoadingAnimation();
    }

    private void hideLegalPanel() {
        // Runs the slide and alpha animation with FALSE, the reverse of onFlagsPending's TRUE, and
        // hides the views only when it ends so they stay visible while it plays.
        SlideAlphaAnimation showLegalAnimation = new SlideAlphaAnimation(legalContainer, legalPanel, 300L,
                Boolean.FALSE, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                legalContainer.setVisibility(View.GONE);
                legalPanel.setVisibility(View.INVISIBLE);
            }
        });

        // Cancels any running show animation first so the two never overlap on the panel.
        legalPanel.clearAnimation();
        legalPanel.startAnimation(showLegalAnimation);
    }

    @Override
    protected boolean shouldReloadMemoryObjects() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        bindViews();
        marketAdapter = new LanguageAdapter(this, this);
        marketList.setLayoutManager(new LinearLayoutManager(this));
        marketList.setAdapter(marketAdapter);
        // With a market in the session the title comes from the localized text in T; otherwise
        // from the Android string resource.
        if (AppSession.getMarket() != null) {
            titleView.setText(T.welcomeLanguageSelect.titleLanguage);
        } else {
            titleView.setText(R.string.language_screen_title);
        }

        // Built after the views are bound; onResumeBase and the click handlers use it.
        marketPresenter = createPresenter();
    }

    protected StartupHelper createPresenter() {
        return new StartupHelper();
    }

    /**
     * Records the current market's position first, then does nothing when the chosen market is the
     * same object as the session market; this is a reference comparison, not an ISO code match.
     */
    public void selectMarket(final Market market) {
        preselectCurrentMarket();
        final Market oldMarket = AppSession.getMarket();
        if (market != oldMarket) {

            // Markets fetched here are applied here; markets passed in by the caller are handed
            // back to it below.
            if (fromWelcome) {
                if (isWelcomeFlow()) {
                    final SignedOutDialog signedOutDialog = new SignedOutDialog();
                    signedOutDialog.setListener(new DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            applyMarket(market);
                        }

                        @Override
                        public void onNegativeClick() {
                            signedOutDialog.getDialog().dismiss();
                        }
                    });
                    signedOutDialog.show(getFragmentManager(), "dialog");
                } else {
                    applyMarket(market);
                }
            } else {
                // Sends the analytics event with the market's ISO label, then returns the market
                // under the "SelectedMarket" extra with RESULT_OK and closes.
                GAEvent.LanguageSelectionWelcomeSelectMarketMarket.send(market.getISODisplayLabel());

                Intent intent = new Intent();
                intent.putExtra("SelectedMarket", market);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Returns false here, so the market is applied directly; subclasses returning true make the
     * user confirm the signed-out dialog first.
     */
    protected boolean isWelcomeFlow() {
        return false;
    }


    /**
     * Scans the adapter for the first market whose ISO code matches the session market, stores its
     * index and clears that market's filters. Without a session market nothing matches and
     * selectedPosition keeps its old value.
     */
    protected void preselectCurrentMarket() {
        for (int i = 0; i < marketAdapter.getItemCount(); i++) {
            Market market = marketAdapter.getMarket(i);
            if (AppSession.getMarket() != null && market != null && AppSession.getMarket().getIsoCode().equals(market.getIsoCode())) {
                selectedPosition = i;
                MarketFilterBusiness.clearMarketFilters(market);
                break;
            }
        }
    }

    protected void showLoadingContent() {
        ((RelativeLayout) loadingView2.getParent()).setVisibility(View.VISIBLE);
        loadingView2.startLoadingAnimation();
    }

    @Override
    public void onLanguageSelected(final Market market) {
        // Offline, only the no-internet dialog is shown and no selection is made.
        if (NetworkMonitor.isOnline()) {
            selectMarket(market);
        } else {
            DialogUtils.showNoInternetDialog(this);
        }
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Extras are read on every resume, and onNewIntent replaces the intent, so a relaunch with
        // new extras refreshes the list. getExtras() must be non-null, which launch ensures by
        // always adding both keys.
        final Market selectedMarket = (Market) getIntent().getExtras().get("SelectedMarket");
        ArrayList<Market> availableMarkets = (ArrayList<Market>) getIntent().getExtras().get("AvailableMarkets");
        if (availableMarkets != null) {
            updateMarkets(availableMarkets, selectedMarket);
        } else {
            // No markets were passed in, so they are loaded here
            fromWelcome = true;
            // The loading overlay follows the helper's start and finish callbacks around the
            // fetch.
            marketPresenter.retrieveMarkets(new StartupHelper.MarketsCallback() {
                @Override
                public void onMarketsRetrieved(List<Market> markets) {
                    updateMarkets(markets, selectedMarket);
                }

                @Override
                public void onRetrieveStart() {
                    showLoadingContent();
                }

                @Override
                public void onRetrieveFinish() {
                    hideLoadingContent();
                }
            });
        }
    }

    @Override
    public void onFlagsPending() {
        // Text and visibility are set before the show animation so the panel never slides in
        // empty.
        showLegalContent();
        SlideAlphaAnimation showLegalAnimation = new SlideAlphaAnimation(legalContainer, legalPanel, 300L,
                Boolean.TRUE, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                legalPanel.setVisibility(View.VISIBLE);
                legalContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });

        legalPanel.clearAnimation();
        legalPanel.startAnimation(showLegalAnimation);
    }

    @Override
    public void onFlagsError() {
        // Logs the failure only while the activity is still active; no message is shown to the
        // user.
        if (isActive()) {
            Logger.logError("LanguageActivity", "onLegalTermsFailure");
        }
    }

    @Override
    public void onBackPressed() {
        // backPressEnabled comes from the base class; while false every back press is ignored.
        if (backPressEnabled) {
            if (isLegalPanelVisible()) {
                hideLegalPanel();

                // After the panel is hidden the helper's database is cleared, and on success the
                // remembered market is highlighted again.
                marketPresenter.clearDatabase(new DatabaseCallback<Void>(this) {
                    @Override
                    public void onDatabaseSuccess(Void data) {
                        if (selectedPosition != null) {
                            marketAdapter.setSelectedPosition(selectedPosition);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        error.log();
                    }
                });
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the following onResumeBase reads its extras rather than the old
        // ones.
        setIntent(intent);
    }

    @Override
    public void onFlagsAccepted() {
        // The callback may arrive after the activity is closing; finishing is skipped then.
        if (isActive()) {
            Intent intent = new Intent();
            intent.putExtra("SelectedMarket", AppSession.getMarket());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    private boolean isLegalPanelVisible() {
        return legalPanel.getVisibility() == View.VISIBLE;
    }

    private void acceptLegalTerms() {
        // The continue button is disabled while the request runs so it cannot be sent twice. On
        // error, onBackPressed hides the panel and clears the database, then any message is shown
        // as a toast.
        marketPresenter.acceptTermsAndContinue(new StartupHelper.ResetCallback() {
            @Override
            public void onRequestStart() {
                continueButton.setEnabled(false);
                continueButton.startLoadingAnimation();
            }

            @Override
            public void onRequestFinish() {
                continueButton.stopLoadingAnimation();
                continueButton.setEnabled(true);
            }

            @Override
            public void onRequestError(String error) {
                if (isActive()) {
                    onBackPressed();
                    if (error != null) {
                        Toast.makeText(LanguageActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, this);
    }

    /**
     * Applies the market through the helper with the loading overlay shown meanwhile. On failure,
     * with a connection a systems-unavailable dialog appears; without one the list is reloaded and
     * whatever market the session holds is highlighted again.
     */
    private void applyMarket(Market market) {
        marketPresenter.changeMarket(market, new StartupHelper.MarketChangeCallback() {
            @Override
            public void onChangeStarted() {
                showLoadingContent();
            }

            @Override
            public void onChangeFinished() {
                hideLoadingContent();
            }

            @Override
            public void onChangeFailed() {
                if (checkInternet()) {
                    DialogUtils.showSystemsUnavailableDialog(LanguageActivity.this);
                } else {
                    updateMarkets(marketAdapter.getMarkets(), AppSession.getMarket());
                }
            }
        }, this);
    }
}
