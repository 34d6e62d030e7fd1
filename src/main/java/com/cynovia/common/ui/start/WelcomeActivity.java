/*
 * Drives the startup welcome screen as a chain of asynchronous steps, each started from the
 * previous step's callback. When the device is offline at creation, it clears local data and
 * resolves a market from the session or the fetched list. It then loads the global config from
 * cache or server, may offer an app update, and checks legal-term flags. Continue, or a flag check
 * with nothing unset, starts the second half: it ensures a Robbins user, checks tutorial and
 * What's New state, marks legal flags, shows the safety message and ends in onWelcomeComplete.
 * Fields such as selectedMarket and loadingFinished carry state between the steps.
 */
package com.cynovia.common.ui.start;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.database.MGDatabaseHelper;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;

import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import error.ApiError;

import app.business.AppConfigHelper;
import app.business.GlobalConfigBusiness;
import app.business.MarketBusiness;
import app.log.NetworkMonitor;
import app.robbins.RobbinsAnonymousUserBusiness;
import app.robbins.RobbinsFlagBusiness;
import app.session.AppEnvironment;
import app.session.AppSession;
import app.startup.StartupTimer;
import location.OneTimeLocationSupplier;

import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import callback.ServerCallback;

public abstract class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Market the flow is working with. It decides whether Continue and the terms text are enabled,
     * and it is saved as the current market when Continue runs.
     */
    protected Market selectedMarket;
    /**
     * Full list from the last successful market fetch.
     */
    protected List<Market> markets;
    /**
     * Market returned by the selection screen in onActivityResult. It is held until onResumeBase
     * applies or drops it, and then cleared.
     */
    protected Market pendingMarket;
    /**
     * Both stay null until the tutorial check and the What's New check fill them in.
     */
    protected Boolean tutorialShown;
    protected Boolean whatsNewShown;
    /**
     * False while a step shows the loading button. Market change clicks are ignored until it turns
     * true.
     */
    private boolean loadingFinished;
    /**
     * Set only when no market was stored. This switches updateUiForNewMarket to the splash texts.
     */
    private boolean marketSelectionNeeded;
    /**
     * When true, the next resume runs onContinue.
     */
    private boolean continuePending = false;
    protected boolean memoryObjectsLoaded = false;
    /**
     * If this is true when the local-data load finishes, that finish calls onWelcomeComplete.
     */
    protected boolean deferredStart = false;
    protected boolean startupFlag;
    /**
     * Set when the panel starts moving up. The down animation does not clear it.
     */
    protected boolean bottomPanelRaised = false;

    protected View layoutCc;

    protected ImageView shellIcon;
    protected MGTextView shellIconText;

    protected RelativeLayout rootLayout;
    protected LinearLayout bottomPanel;
    protected FrameLayout languagePanel;
    protected MGTextView languageText;
    protected MGTextView languageLabel;
    protected ImageView languageArrow;
    protected MGTextView titleText;
    protected MGTextView subtitleText;
    protected MGTextView termsText;
    private MGTextView titleWelcome;
    protected PhoenixTextViewLoading continueButton;
    protected MGTextView statusText;
    protected ProgressBar progressBar;




    /**
     * Final step of the chain, reached from the safety message path or from a deferred start.
     */
    protected abstract void onWelcomeComplete();

    /**
     * Opens market selection. Its result comes back through onActivityResult.
     */
    protected abstract void startMarketChange();

    /**
     * Color resource id, looked up with getResources().getColor for the app title text.
     */
    protected abstract int getTitleTextColor();

    /**
     * A null title hides the text under the icon instead of showing it.
     */
    protected abstract String getAppTitle();

    /**
     * Called at creation when the device is online, in place of the offline chain.
     */
    protected abstract void openHome();


    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        Intent intent = getIntent();

        // A launcher MAIN intent reaching an activity that is not the task root means the app's
        // task already exists. This instance therefore closes instead of restarting startup on top
        // of that task.
        if (!isTaskRoot() && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        continuePending = false;
        memoryObjectsLoaded = false;
        deferredStart = false;

        StartupTimer.markStart();

        // A true Reset flag in the private Testing preferences wipes every database table and then
        // clears those preferences, so one setting of the flag gives one wipe.
        SharedPreferences sharedPreferences = getSharedPreferences("Testing", MODE_PRIVATE);
        boolean clear = sharedPreferences.getBoolean("Reset", false);
        if (clear) {
            MGDatabaseHelper.getInstance().clearAllTables();
            sharedPreferences.edit().clear().apply();
        }

        setContentView(R.layout.activity_welcome);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        rootLayout = (RelativeLayout) findViewById(R.id.welcome_activity);
        shellIcon = (ImageView) findViewById(R.id.shell_icon);
        shellIconText = (MGTextView) findViewById(R.id.shell_icon_text);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        languagePanel = (FrameLayout) findViewById(R.id.languagePanel);
        languageText = (MGTextView) findViewById(R.id.languagePckr);
        languageLabel = (MGTextView) findViewById(R.id.welcome_language_label);
        languageArrow = (ImageView) findViewById(R.id.welcome_language_arrow);
        titleText = (MGTextView) findViewById(R.id.welcome_title);
        subtitleText = (MGTextView) findViewById(R.id.welcome_subtitle);
        termsText = (MGTextView) findViewById(R.id.welcome_terms);
        continueButton = (PhoenixTextViewLoading) findViewById(R.id.continueButton);
        progressBar = (ProgressBar) findViewById(R.id.welcome_progress);
        layoutCc = findViewById(R.id.layout_cc);
        titleWelcome = (MGTextView) findViewById(R.id.title_welcome);
        statusText = (MGTextView) findViewById(R.id.text_status);

        hideKeyboard(languageText);

        subtitleText.setText(R.string.welcome_subtitle);
        if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
            titleText.setText(R.string.welcome_title_zalmevo);
        }

        if (getAppTitle() != null) {
            shellIconText.setText(getAppTitle());
            shellIconText.setTextColor(getResources().getColor(getTitleTextColor()));
        } else {
            shellIconText.setVisibility(View.GONE);
        }

        // An empty market label gives the terms text shown before any market is known.
        showTerms("");

        languageLabel.setText(getResources().getString(R.string.language_default_language_label));

        // The runnable sets the panel's top to the root layout's height, below the visible area,
        // so that animateBottomPanelUp can later slide it into view.
        ViewUtils.onNextLayout(rootLayout, new Runnable() {
            @Override
            public void run() {
                bottomPanel.setY(rootLayout.getHeight());
            }
        });

        // Only one of three paths runs. A delayed intent leaves the screen idle, an online device
        // fetches the SSO domain and opens home, and an offline device starts the welcome chain at
        // step 1.
        if (hasDelayedIntent()) {
            logActivity("hasDelayedIntent, not starting WelcomeActivity");
        } else if (NetworkMonitor.isOnline()) {
            AppConfigHelper.fetchSsoInfoDomain(this);
            openHome();
        } else {
            loadInMemoryObjects();
        }

        // Setting up language fields
        languageText.setOnClickListener(this);
        languageArrow.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        String arch = System.getProperty("os.arch");
        String deviceInfo = "android device_id: " + AppDeviceInfo.getEncryptedDeviceId() + ", arch:" + arch + ", os:" + AppDeviceInfo.getPlatform() + ",Build.CPU_ABI:" + Build.CPU_ABI + ",CPU_ABI.length():" + Build.CPU_ABI.length() + ", length%10:" + Build.CPU_ABI.length() % 10;

    }


    /**
     * Answers false for this screen, whose in-memory objects come from loadInMemoryObjects
     * instead.
     */
    @Override
    protected boolean shouldReloadMemoryObjects() {
        return false;
    }


    @Override
    public DeepLinking getDeepLinking() {
        Intent intent = getIntent();
        Uri myData = intent.getData();
        return super.getDeepLinking();
    }

    /**
     * Entry to the second half of the chain. It runs from the Continue button, from
     * checkLegalTerms when no flag is unset, and on resume while continuePending is true.
     */
    protected void onContinue() {
        // The chain runs now, so nothing is pending any more and a later resume does not start it
        // again.
        continuePending = false;
        this.logWithTag("step10_Continue");
        startLoading();

        // A null selectedMarket skips the save, and the chain goes on with whatever market is
        // already stored.
        if (selectedMarket != null) {
            MarketBusiness.saveCurrentMarket(selectedMarket);
        }
        checkRobbinsRegistered();
    }


    /**
     * Slides the bottom panel up over 300 ms so the user can act, and hides the progress bar as
     * the move begins.
     */
    private void animateBottomPanelUp() {
        bottomPanelRaised = true;
        bottomPanel.clearAnimation();
        bottomPanel.setAnimation(new Animation() {
            // The panel starts 25 dp above the screen bottom and rises by its own height. For
            // example, on a 1920 px screen where 25 dp is 75 px, a 600 px panel moves from y 1845
            // to y 1245.
            private float startY = (float) AppDeviceInfo.getScreenHeight() - AppDeviceInfo.dpToPx(25.0f);
            {
                setDuration(300);
                AnimationListener listener = new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        bottomPanel.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                setAnimationListener(listener);
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bottomPanel.setY(startY - (bottomPanel.getHeight() * interpolatedTime));
            }
        });

    }

    /**
     * Hides the app icon and title and slides the panel down by its own height from wherever it
     * is. The progress bar appears once the move ends. The safety message path calls this before
     * showing its dialog.
     */
    final void animateBottomPanelDown() {
        shellIcon.setVisibility(View.INVISIBLE);
        shellIconText.setVisibility(View.INVISIBLE);
        bottomPanel.clearAnimation();
        bottomPanel.setAnimation(new Animation() {
            // Read when the animation is built. A panel at y 1245 with height 600 therefore ends
            // at y 1845.
            private float startY = bottomPanel.getY();
            {
                setDuration(300);
                AnimationListener listener = new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                setAnimationListener(listener);
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bottomPanel.setY(startY + (bottomPanel.getHeight() * interpolatedTime));
            }
        });
    }


    /**
     * Market change is accepted only after a step has stopped loading, so a click during a running
     * step does nothing.
     */
    private void handleChangeMarket() {
        if (loadingFinished) {
            GAEvent.WelcomeWelcomeChangeMarket.send();
            startMarketChange();
        }
    }

    private void onContinueClicked() {
        // The event records whether the local config marks this market as opt-in.
        GAEvent.WelcomeWelcomeClickContinueOptIn.send(AppSession.getLocalConfig().isOptInMarket());
        onContinue();
    }

    /**
     * Pairs with stopLoading. The button is disabled here and enabled there, and loadingFinished
     * follows the same state.
     */
    private void startLoading() {
        loadingFinished = false;
        logWithTag("startLoadingAnimation");
        continueButton.setEnabled(false);
        continueButton.startLoadingAnimation();
    }

    final void stopLoading() {
        loadingFinished = true;
        logWithTag("stopLoadingAnimation");
        continueButton.stopLoadingAnimation();
        continueButton.setEnabled(true);
    }

    /**
     * Step 11. A session user goes straight to the market check; otherwise an anonymous user is
     * created on the server. In the ZALMEVO environment, the restore-settings message is marked
     * shown before that creation.
     */
    private void checkRobbinsRegistered() {
        this.logWithTag("step11_CheckRobbinsRegistered");

        if (AppSession.getRobbinsUser() != null) {
            updateMarketFromUser(AppSession.getRobbinsUser());
        } else {
            if (AppEnvironment.environment == PhoenixApp.ZALMEVO) {
                OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.RobbinsRestoreSettings);
            }

            RobbinsAnonymousUserBusiness.createAnonymousUser(false, new ServerCallback<RobbinsAnonymousUser>() {

                @Override
                public void onServerSuccess(RobbinsAnonymousUser user) {
                    WelcomeActivity.this.logWithTag("step11_onServerSuccess");
                    updateMarketFromUser(user);
                }

                @Override
                public void onStart() {
                    // Each server start puts the button back into its loading state.
                    WelcomeActivity.this.startLoading();
                }

                @Override
                public void onFailure(ApiError error) {

                    WelcomeActivity.this.logWithTag("step11_onFailure: " + ((error != null) ? error.toString() : ""));
                    StartupTimer.reset();
                    // The retry dialog, whose action finishes the activity, appears only when the
                    // direct cause's class is exactly SSLHandshakeException. A subclass or any
                    // other error gets the once dialog, after which the chain goes on to the
                    // tutorial check without a user.
                    boolean hasCause = error != null && error.getThrowable() != null && error.getThrowable().getCause() != null;
                    if (hasCause && error.getThrowable().getCause().getClass().equals(SSLHandshakeException.class)) {
                        AppConfigHelper.showRetryDialog(WelcomeActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } else {
                        AppConfigHelper.showOnceDialog(WelcomeActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                checkTutorialShown();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Step 11b. Whether or not the user's market matches the session market, the next step is
     * checkTutorialShown.
     */
    private void updateMarketFromUser(RobbinsAnonymousUser user) {
        this.logWithTag("step11b_updateMarket");

        if (AppSession.getMarket() != null && AppSession.getMarket().getIsoCode().equals(user.getMarket())) {
            this.checkTutorialShown();
        }
        else {
            checkTutorialShown();
        }
    }

    /**
     * Step 12. A tutorial already seen leads to the What's New check. On a first run, the flow
     * goes straight to legal terms, records What's New as shown with a null version, and caches
     * the What's New images.
     */
    private void checkTutorialShown() {
        this.logWithTag("step12_CheckTutorialShown");
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.Tutorial, new DatabaseCallback<Boolean>(this) {
            @Override
            public void onDatabaseSuccess(Boolean result) {
                WelcomeActivity.this.logWithTag("step12_CheckTutorialShown.onDatabaseSuccess");
                tutorialShown = result;

                if (tutorialShown) {
                    showWhatsNew();
                } else {
                    acceptLegalTerms();
                    whatsNewShown = true;

                    OneTimeMessageBusiness.markShownWithVersion(OneTimeMessageBusiness.MessageId.WhatsNew, null);
                    AppConfigHelper.cacheWhatsNewImages();
                }
            }

            // On failure this logs and ends the loading state so Continue can be pressed again.
            @Override
            public void onFailure(ApiError error) {
                // Ending the loading state lets Continue be pressed again after the failure.
                error.logError();
                stopLoading();
            }
        });
    }

    /**
     * Caches the What's New images, then reads the version-checked shown state. Whatever the
     * result, the chain moves on to legal terms and keeps the result in whatsNewShown.
     */
    private void showWhatsNew() {
        AppConfigHelper.cacheWhatsNewImages();

        OneTimeMessageBusiness.isShownWithVersionCheck(OneTimeMessageBusiness.MessageId.WhatsNew, false, new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean result) {
                acceptLegalTerms();
                whatsNewShown = result;
            }
        });
    }

    /**
     * Step 13. General offers are accepted only for an opted-in market whose GENERAL_OFFERS flag
     * is known and not NOT_ACCEPTED; an opted-out market or a null flag gives false. Both success
     * and failure of the mark lead to the safety message, failure only after a once dialog.
     */
    protected void acceptLegalTerms() {
        this.logWithTag("step13_AcceptLegalTerms");

        boolean isOptIn = !AppSession.isMarketOptedOut();

        boolean generalOffers = false;
        if (isOptIn) {
            RobbinsFlagState flag = RobbinsFlagBusiness.getFlagState(RobbinsFlagEnum.GENERAL_OFFERS);
            generalOffers = flag != null && flag != RobbinsFlagState.NOT_ACCEPTED;
        }

        RobbinsFlagBusiness.markFlags(AppConfigHelper.buildRobbinsFlags(generalOffers), true, new ServerCallback<Void>(this) {
            @Override
            public void onServerSuccess(Void result) {
                WelcomeActivity.this.logWithTag("step13_AcceptLegalTerms1");
                showSafetyMessage();
            }

            @Override
            public void onFailure(ApiError error) {
                AppConfigHelper.showOnceDialog(WelcomeActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        WelcomeActivity.this.logWithTag("step13_AcceptLegalTerms2");
                        StartupTimer.reset();
                        showSafetyMessage();
                    }
                });
            }
        });
    }

    /**
     * Step 14. The same activity is passed twice: as the WelcomeActivity that the callback drives
     * and as the activity its base class takes.
     */
    private void showSafetyMessage() {
        this.logWithTag("step14_ShowSafetyMessageIfNeeded");
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.SafetyMessage, new SafetyMessageCallback(WelcomeActivity.this, WelcomeActivity.this));
    }

    /**
     * Step 2, used when no market is stored. It fetches the markets and, if none is selected yet,
     * picks the China market from the list and raises the panel.
     */
    protected void loadMarketList() {
        StartupTimer.reset();
        this.logWithTag("step2_UserNeedsToSelectMarket");

        MarketBusiness.fetchMarkets(new ServerCallback<List<Market>>(this) {
            @Override
            public void onServerSuccess(List<Market> result) {
                markets = result;
                if (selectedMarket == null) {
                    // A failed lookup still raises the panel after the error dialog, so the user
                    // can choose a market by hand.
                    AppConfigHelper.findChinaMarket(result, new ServerCallback<Market>(WelcomeActivity.this) {
                        @Override
                        public void onServerSuccess(Market result) {
                            handleMarketSelected(result, false);
                            animateBottomPanelUp();
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            if (error != null && error.isNetworkError()) {
                                AppConfigHelper.showNoNetworkDialog(WelcomeActivity.this, false);
                            } else {
                                AppConfigHelper.showSystemErrorDialog(WelcomeActivity.this);
                            }
                            animateBottomPanelUp();
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                // Shown while the market request runs; onFinish replaces it.
                continueButton.setText("Downloading markets...");
            }

            @Override
            public void onFailure(ApiError error) {
                if (error.isNetworkError()) {
                    AppConfigHelper.showNoNetworkDialog(WelcomeActivity.this, false);
                } else {
                    AppConfigHelper.showSystemErrorDialog(WelcomeActivity.this);
                }
            }

            // When no market ended up selected, loadingFinished turns true so that the market
            // picker, gated in handleChangeMarket, accepts clicks. The terms text is also cleared.
            @Override
            public void onFinish() {
                String textcontinue = "\u5f00\u59cb";
                if (selectedMarket != null) {
                    continueButton.setText(textcontinue);
                } else {
                    loadingFinished = true;
                    termsText.setText("");
                    continueButton.setText("No market selected");
                }
            }
        });
    }

    /**
     * Step 3. The terms text and Continue are enabled only when there is a market. Online, the
     * global config is checked next. Offline on a first sync, a no-network dialog stops the flow.
     * Offline on a later sync, the UI updates and, when checkGlobalConfig is true, legal terms are
     * checked next.
     */
    private void handleMarketSelected(Market market, boolean checkGlobalConfig) {
        this.logWithTag("step3_HandleMarketSelected " + market);

        selectedMarket = market;
        termsText.setEnabled(selectedMarket != null);
        continueButton.setEnabled(selectedMarket != null);

        if (selectedMarket == null) {
            StartupTimer.reset();
            updateUiForNewMarket();
        } else {
            if (NetworkMonitor.isOnline()) {
                checkGlobalConfigCache(checkGlobalConfig);
            } else {
                if (AppSession.isFirstSync()) {
                    StartupTimer.reset();
                    AppConfigHelper.showNoNetworkDialog(this, false);
                    languageText.setText(getResources().getString(R.string.language_default_language));
                } else {
                    updateUiForNewMarket();
                    if (checkGlobalConfig) {
                        checkLegalTerms();
                    }
                }
            }
        }
    }

    /**
     * The cached config is reused only for the same market, with a present timestamp other than
     * "0" that compares at or after the cutoff. It is then still refreshed in the background with
     * a null callback. In every other case the config is fetched before the flow goes on.
     */
    private void checkGlobalConfigCache(final boolean checkGlobalConfig) {

        // 14 days in milliseconds is 1,209,600,000, which is within int range. With now at
        // 1,700,000,000,000 the cutoff is 1,698,790,400,000, and a cached timestamp of
        // "1699000000000" compares as newer.
        long timestamp14DaysAgo = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 14);
        if (selectedMarket.equals(AppSession.getMarket())
                && AppSession.getGlobalConfig() != null
                && AppSession.getGlobalConfig().getTimestamp() != null
                && !AppSession.getGlobalConfig().getTimestamp().equals("0")
                && AppSession.getGlobalConfig().getTimestamp().compareTo(String.valueOf(timestamp14DaysAgo)) >= 0) {
            // If it's the current market and the cached config is newer than 14 days, use the cached config
            processGlobalConfig(checkGlobalConfig, AppSession.getGlobalConfig());

            // Refresh the global config in the background
            GlobalConfigBusiness.refreshGlobalConfig(selectedMarket, null);
        } else {
            syncGlobalConfig(checkGlobalConfig);
        }
    }

    /**
     * Step 5. Fetches the config for selectedMarket and records the fetch time for the startup
     * timer. Until the request finishes, the button shows loading and the language text reads
     * "Loading...".
     */
    private void syncGlobalConfig(final boolean checkGlobalConfig) {
        this.logWithTag("step5_SyncGlobalConfig " + checkGlobalConfig);

        final long startTime = System.currentTimeMillis();
        GlobalConfigBusiness.refreshGlobalConfig(selectedMarket, new ServerCallback<GlobalConfig>(this) {
            @Override
            public void onServerSuccess(GlobalConfig result) {

                StartupTimer.setGetAllTime(System.currentTimeMillis() - startTime);
                processGlobalConfig(checkGlobalConfig, result);
            }

            @Override
            public void onStart() {
                startLoading();
                languageText.setText("Loading...");
            }

            @Override
            public void onFinish() {
                stopLoading();
            }

            @Override
            public void onFailure(ApiError error) {
                // If it's the first sync, show an error
                if (AppSession.isFirstSync() || !checkGlobalConfig) {
                    if (error.isNetworkError()) {
                        AppConfigHelper.showNoNetworkDialog(WelcomeActivity.this, false);
                    } else {
                        AppConfigHelper.showSystemErrorDialog(WelcomeActivity.this);
                    }
                    // The error is also shown when checkGlobalConfig is false. On this branch the
                    // language text reverts from "Loading..." to the default label, and the chain
                    // stops.
                    languageText.setText(getResources().getString(R.string.language_default_language));
                } else {
                    // Not the first sync: fall back to the cached config
                    onMarketUpdated(checkGlobalConfig, AppSession.getGlobalConfig());
                }
            }
        });
    }

    /**
     * Step 6b. The session market is replaced when it is not the same object as selectedMarket.
     * The config is then stored and the UI refreshed, and legal terms follow only when
     * checkGlobalConfig is true.
     */
    private void onMarketUpdated(boolean checkGlobalConfig, GlobalConfig globalConfig) {
        this.logWithTag("step6b_UpdatedMarket continueWhenReady=" + checkGlobalConfig);
        if (selectedMarket != AppSession.getMarket()) {
            AppSession.setMarket(selectedMarket);
        }

        AppSession.setGlobalConfig(globalConfig);

        updateUiForNewMarket();

        if (checkGlobalConfig) {
            checkLegalTerms();
        }
    }

    /**
     * checkForceUpdate reads the config from the session, so onMarketUpdated stores it there first
     * with false. That leaves the choice to continue to the update prompt.
     */
    private void processGlobalConfig(boolean checkGlobalConfig, GlobalConfig globalConfig) {
        if (AppConfigHelper.isUpdateAvailable(globalConfig)) {
            // Store the config first, then ask the user about the update
            onMarketUpdated(false, globalConfig);

            checkForceUpdate(checkGlobalConfig, globalConfig);
        } else {
            onMarketUpdated(checkGlobalConfig, globalConfig);
        }
    }

    /**
     * Step 6a. A prompt appears only when the config's minimum API version is set and not above
     * the device's SDK level, for example 21 on SDK 28. Mandatory TRUE shows an update-only dialog
     * and the chain waits there. FALSE offers Later, which continues. A null flag, or no prompt at
     * all, continues at once.
     */
    private void checkForceUpdate(boolean checkGlobalConfig, GlobalConfig globalConfig) {
        this.logWithTag("step6a_ForceUpdate");

        boolean forceUpdate = false;
        if (AppSession.getGlobalConfig().getAppVersionInfo().getMinApiVersion() != null && AppSession.getGlobalConfig().getAppVersionInfo().getMinApiVersion() <= Build.VERSION.SDK_INT) {
            forceUpdate = true;
        }

        if (Boolean.TRUE.equals(AppSession.getGlobalConfig().getAppVersionInfo().getMandatoryUpdate()) && forceUpdate) {
            StartupTimer.reset();
            // With no negative button text, this dialog offers only Update.
            GenericDialogParam param = new GenericDialogParam("", T.generalAlerts.forcedUpdate, T.generalAlerts.buttonUpdate, null, Boolean.FALSE);
            DialogUtils.showDialog(WelcomeActivity.this, param,
                    new DialogListener() {
                        @Override
                        public void onPositive() {
                            openGooglePlay();
                        }
                    });
        } else if (Boolean.FALSE.equals(AppSession.getGlobalConfig().getAppVersionInfo().getMandatoryUpdate()) && forceUpdate) {
            GenericDialogParam param = new GenericDialogParam("", T.generalAlerts.updateAvailable, T.generalAlerts.buttonUpdate, T.generalAlerts.buttonLater, true);

            StartupTimer.reset();
            DialogUtils.showDialog(WelcomeActivity.this, param,
                    new DialogListener() {
                        @Override
                        public void onPositive() {
                            openGooglePlay();
                        }

                        // "Later" and a cancel of the dialog both arrive here once.
                        @Override
                        public void onNegative() {
                            onMarketUpdated(checkGlobalConfig, globalConfig);
                        }
                    });
        } else {
            onMarketUpdated(checkGlobalConfig, globalConfig);
        }
    }

    /**
     * The activity finishes even when nothing can open the store link, after the
     * systems-unavailable dialog is shown.
     */
    private void openGooglePlay() {
        try {
            StartupTimer.reset();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSession.getLocalConfig().getGooglePlayUrl())));
        } catch (ActivityNotFoundException notFoundException) {
            DialogUtils.showSystemsUnavailableDialog(WelcomeActivity.this);
        }
        finish();
    }

    /**
     * Step 9. Any flag in state NOT_SET shows the new-terms UI and raises the panel to wait for
     * Continue. With none, including an empty list, the chain continues at once.
     */
    private void checkLegalTerms() {
        this.logWithTag("step9_checkLegalTermsChanged");
        RobbinsFlagBusiness.fetchFlags(AppConfigHelper.getRobbinsFlags(), new AnySuccessCallback<List<RobbinsFlagStateWrapper>>(WelcomeActivity.this) {
            @Override
            public void onAnySuccess(List<RobbinsFlagStateWrapper> resultFlags) {
                boolean showDialog = false;
                for (RobbinsFlagStateWrapper flag : resultFlags) {
                    if (RobbinsFlagState.NOT_SET.equals(flag.getState())) {
                        showDialog = true;
                        break;
                    }
                }

                if (showDialog) {
                    StartupTimer.reset();
                    updateUiForNewTerms();
                    animateBottomPanelUp();
                } else {
                    onContinue();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // Same split as in checkRobbinsRegistered. An SSLHandshakeException direct cause
                // leads to a retry dialog that finishes the activity, and any other failure
                // continues after a once dialog.
                boolean hasCause = error != null && error.getThrowable() != null && error.getThrowable().getCause() != null;
                StartupTimer.reset();
                if (hasCause && error.getThrowable().getCause().getClass().equals(SSLHandshakeException.class)) {
                    AppConfigHelper.showRetryDialog(WelcomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    AppConfigHelper.showOnceDialog(WelcomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            onContinue();
                        }
                    });
                }
            }
        });
    }

    /**
     * Step 1. Clears local data, then runs handleMarketSelected with the session market and true.
     * A null market also marks market selection as needed and loads the market list; a stored
     * market marks the restore-settings message shown.
     */
    protected void loadInMemoryObjects() {
        this.logWithTag("step1_LoadInMemoryObjects");

        final long startTime = System.currentTimeMillis();
        AppConfigHelper.clearLocalData(new DatabaseCallback<Void>(WelcomeActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                // Stays false from the start of the clear until onFinish sets it.
                memoryObjectsLoaded = false;
            }

            @Override
            public void onDatabaseSuccess(Void result) {
                StartupTimer.setDatabaseTime(System.currentTimeMillis() - startTime);
                // This runs before the null check below, so a missing market first resets the UI
                // to its defaults.
                handleMarketSelected(AppSession.getMarket(), true);

                if (AppSession.getMarket() == null) {
                    marketSelectionNeeded = true;
                    StartupTimer.reset();
                    loadMarketList();
                } else {
                    OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.RobbinsRestoreSettings);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                error.logError("loadInMemoryObjects");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                memoryObjectsLoaded = true;

                if (deferredStart) {
                    onWelcomeComplete();
                }
            }
        }, this);
    }

    /**
     * With no market, the default language, subtitle, terms and label return. After a needed
     * market selection, the picked market's label and the splash texts appear. A stored market
     * leaves the UI unchanged.
     */
    protected void updateUiForNewMarket() {
        this.logWithTag("updateUiForNewMarket");

        if (selectedMarket == null) {
            languageText.setText(getResources().getString(R.string.language_default_language));
            subtitleText.setText(Html.fromHtml(getResources().getString(R.string.welcome_subtitle)));
            showTerms("");
            languageLabel.setText(getResources().getString(R.string.language_default_language_label));
        } else if (marketSelectionNeeded) {
            languageText.setText(selectedMarket.getDisplayLabel());

            titleText.setText(T.splashScreen.titleSplash);
            subtitleText.setText(T.splashScreen.subtitleSplash);
            languageLabel.setText(T.splashScreen.languageSelect);
            continueButton.setText(T.splashScreen.buttonSplash);
        }
    }

    /**
     * Used when a legal flag is unset. The language panel is hidden but keeps its space, the title
     * is removed, and the subtitle shows the changed-terms text.
     */
    protected void updateUiForNewTerms() {
        this.logWithTag("updateUiForNewTerms");
        languagePanel.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.GONE);
        subtitleText.setText(T.splashScreen.textChangeTerms);
        continueButton.setText(T.splashScreen.buttonSplash);
        subtitleText.setTextSize(DimensionUtils.spToPx(this, R.dimen.standard13sp));
        // This pixel-unit call sets the size that stays, taken from the 13sp dimension resource.
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard13sp));
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    protected void onStartBase() {
        super.onStartBase();

        // Each start asks for one location update.
        new OneTimeLocationSupplier().requestSingleUpdate(null);
    }

    /**
     * pendingMarket is applied only when online and different from selectedMarket; offline, a
     * no-network dialog appears instead. The pending value is cleared in both cases, so a choice
     * made while offline is dropped.
     */
    @Override
    protected void onResumeBase() {
        super.onResumeBase();

        // Apply a market chosen in the market selection screen
        if (pendingMarket != null) {
            boolean marketAlreadySelected = selectedMarket != null && selectedMarket.equals(pendingMarket);

            if (NetworkMonitor.isOnline()) {
                if (!marketAlreadySelected) {
                    logWithTag("New market selected " + pendingMarket);
                    handleMarketSelected(pendingMarket, false);
                }
            } else {
                AppConfigHelper.showNoNetworkDialog(this, true);
            }

            pendingMarket = null;
        }

        if (continuePending) {
            onContinue();
            continuePending = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 731 carries the chosen market in the SelectedMarket extra. Android delivers this
        // result before onResumeBase, which then applies it. A null intent leaves pendingMarket
        // unchanged.
        switch (requestCode) {
            case 731:
                if (data != null) {
                    pendingMarket = (Market) data.getExtras().get("SelectedMarket");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The language text and its arrow both open market change, and Continue starts the second
        // half of the chain.
        if (v.getId() == R.id.languagePckr) {
            handleChangeMarket();
        } else if (v.getId() == R.id.welcome_language_arrow) {
            handleChangeMarket();
        } else if (v.getId() == R.id.continueButton) {
            onContinueClicked();
        }
    }

    private void showTerms(String marketLabel) {
        // The market label goes to the legal-links HTML builder, together with the Welcome screen
        // for analytics.
        LegalTermsUtils.setHtmlWithLegalLinks(this, termsText, marketLabel, null, GAScreen.Welcome);
    }
}
