/*
 * Home screen activity that builds its dashboard and side menu through the HomeActivity hooks
 * createDashboard and createSideMenu. It then routes CVP taps, deep links, EventBus fleet events
 * and activity results to the matching screens. CVPs other than NewsAndProducts and Settings first
 * pass a local user-agreement check, and the location-backed ones then request fine location with
 * index 1, 2 or 3; the permission callbacks open the same target whether the permission is granted
 * or denied. Badge updates reach the dashboard presenter and the default banner manager through a
 * listener that lives only between resume and pause.
 */
package com.telnono.motoristphoenix.ui.home;

import app.business.UserAgreementDialog;
import app.dashboard.card.CommercialFleetCard;
import events.CommercialFleetEvent;
import app.home.HomePresenter;
import app.home.HomeMenuController;
import app.log.ConnectionErrorHelper;
import app.log.Logger;
import app.permissions.RationaleCallback;
import app.session.AppSession;
import auth.loyalty.LoyaltyHelper;
import homebanner.DefaultBannerFeaturesManager;
import homebanner.HtmlLoyaltyBannerFeaturesManager;
import ralsatra.GlobalH5ContainerFragment;
import ralsatra.RetryHost;
import zalmevo.web.LoyaltyFragment;
import bannerfeatures.BannerFeaturesManager;
import timing.GaTimingHelper;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import error.ApiError;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.tutorial.CalriTroVideoActivity;
import com.telnono.motoristphoenix.ui.alvovio.tutorial.CpWalkthroughActivity;
import com.telnono.motoristphoenix.ui.generichtmlcontainer.GenericHtmlActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.migration.SSOMigrationActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsActivity;
import com.telnono.motoristphoenix.ui.settings.SettingsActivity;
import com.telnono.motoristphoenix.ui.sso.SSOLoginActivityFragment;
import com.telnono.motoristphoenix.ui.sso.fragments.SSOCFLoginFragment;
import com.telnono.motoristphoenix.ui.ralvetor.RalveTorActivity;
import com.telnono.motoristphoenix.ui.jalrevio.ZalmevoJalreVioActivity;
import com.telnono.motoristphoenix.ui.jalrevio.appfeedback.ZalmevoAppFeedbackActivity;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.JalreVioConfig;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.jalrevio.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This the home screen for Zalmevo. It contains a dashboard with the CVP cards
 * and
 * a sidemenu view with all the links into the app.
 */
public class ZalmevoHomeActivity extends HomeActivity implements RationaleCallback, RetryHost {

    /**
     * Registered in onResumeBase, then removed and nulled in onPauseBase, so it is non-null only
     * while the activity is resumed.
     */
    private BadgeIcon.BadgeUpdateListener badgeListener;
    private boolean pendingRefresh = false;
    /**
     * Created in onCreateBase; it logs in at creation and refreshes the home content in
     * onConnected.
     */
    private HomePresenter h5Manager;
    /**
     * Set in createDashboard. The same object is the dashboard returned to the base class, and it
     * receives badge changes and hideViewSafely on resume.
     */
    private HomeCvpCardsPresenter homeManager;
    /**
     * The banner features manager of the dashboard.
     */
    private DefaultBannerFeaturesManager bannerFeaturesManager;
    /**
     * Static, so the flag outlives this instance and can be read through isNewIntentReceived. It
     * is set in onNewIntent and cleared only through setNewIntentReceived.
     */
    private static boolean newIntentReceived;

    /**
     * Returns true when the CVP may open now. NewsAndProducts and Settings always pass, and any
     * other CVP passes only if the user agreement is recorded locally. Otherwise the agreement
     * dialog is shown and false is returned, so openCvpScreen stops; if the dialog reports result
     * code 2, openCvpScreen runs again for the same CVP.
     */
    private boolean ensurePermissionForCvp(final CvpEnum cvp) {
        boolean permissionFreeCvp;
        switch (cvp) {
            case NewsAndProducts:
            case Settings:
                permissionFreeCvp = true;
                break;
            default:
                permissionFreeCvp = false;
        }

        if (!permissionFreeCvp && !UserAgreementDialog.isAgreedLocally(this)) {
            UserAgreementDialog.getInstance(this, new UserAgreementDialog.Listener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 2) {
                        openCvpScreen(cvp);
                    }
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a generic HTML page with the title and url of container A from the local config. If
     * the config or its container A entry is missing, a long unknown-error toast is shown instead.
     */
    private void openHtmlContainerA() {
        if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getHtmlContainerA() != null) {
            GenericHtmlActivity.start(this, AppSession.getLocalConfig().getHtmlContainerA().getTitle(), AppSession.getLocalConfig().getHtmlContainerA().getUrl());
        } else {
            Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like openHtmlContainerA but reads the container B entry, with the same toast when it
     * is missing.
     */
    private void openHtmlContainerB() {
        if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getHtmlContainerB() != null) {
            GenericHtmlActivity.start(this, AppSession.getLocalConfig().getHtmlContainerB().getTitle(), AppSession.getLocalConfig().getHtmlContainerB().getUrl());
        } else {
            Toast.makeText(this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Toggles the dashboard animation, then shows the side-menu panel 300 ms later through a
     * Handler on the current thread's looper.
     */
    private void showLoyaltyHtmlPanel() {
        dashboard.getAnimationManager().toggle();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ZalmevoHomeActivity.this.sideMenu.showPanel();
            }
        }, 300);
    }

    /**
     * Picks one destination from the JalreVio config. When at least two features are enabled, the
     * combined screen opens; otherwise the first enabled of application feedback, station feedback
     * and LormeTix opens, checked in that order. With no config, or with nothing enabled, nothing
     * opens and no message is shown.
     */
    private void openJalreVio() {
        if (AppSession.getLocalConfig() != null && AppSession.getLocalConfig().getJalreVioConfig() != null) {
            JalreVioConfig config = AppSession.getLocalConfig().getJalreVioConfig();
            if (config.isAtLeastTwoEnabled()) {
                ZalmevoJalreVioActivity.start(this);
            } else if (config.isApplicationFeedback()) {
                ZalmevoAppFeedbackActivity.start(this);
            } else if (config.isStationFeedback()) {
                StationFeedbackWebActivity.startFeedback(this, null);
            } else if (config.isLormeTix()) {
                LormeTixActivity.start(this);
            }
        }
    }

    /**
     * Forwards a badge change to both receivers. bannerFeaturesManager is null when the
     * HtmlLoyalty banner manager was created, so in that case only the dashboard presenter is
     * told.
     */
    private void onBadgeUpdated(BadgeIcon badgeIcon) {
        if (homeManager != null) {
            homeManager.onBadgeChanged(badgeIcon);
        }
        if (bannerFeaturesManager != null) {
            bannerFeaturesManager.onBadgeChanged(badgeIcon);
        }
    }

    /**
     * Starts the home screen with a deep link in the "DeepLinking" extra. FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a non-activity context, such as the application context.
     */
    public static void start(Context context, DeepLinking deepLinking) {
        Intent intent = new Intent(context, ZalmevoHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("DeepLinking", deepLinking);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        h5Manager = new HomePresenter(this);
        // A non-blank stored loyalty id starts the SSO migration screen; a blank or null id leaves
        // the user on the home screen.
        LoyaltyHelper.loadLoyaltyIdFromDb(new DatabaseCallback<String>() {
            @Override
            public void onDatabaseSuccess(String loyaltyId) {
                if (!StringUtils.isBlank(loyaltyId)) {
                    // a stored loyalty id means the user still has to be migrated
                    SSOMigrationActivity.start(ZalmevoHomeActivity.this);
                }
            }
        });
        // Login is requested right after the loyalty lookup is started, not from inside its
        // callback.
        h5Manager.login();
    }

    /**
     * Index 1 opens the station locator, index 2 runs the loyalty check for mobile payment, and
     * index 3 opens the commercial fleet flow. These open only when the granted permission is fine
     * location.
     */
    @Override
    public void onPermissionGranted(String message, int splashScreenIndex) {
        if (message.equals(Manifest.permission.ACCESS_FINE_LOCATION) && splashScreenIndex == 1) {
            RalveTorActivity.startWithOfferId(this, null);
        } else if (message.equals(Manifest.permission.ACCESS_FINE_LOCATION) && splashScreenIndex == 2) {
            checkLoyaltyAndOpen();
        } else if (message.equals(Manifest.permission.ACCESS_FINE_LOCATION) && splashScreenIndex == 3) {
            openCommercialFleetCard();
        }
    }

    /**
     * Each link type is tested in its own if block, and each matched block calls
     * clearDeepLinkExtra. Some blocks clear the extra only when their precondition holds. For
     * example, a news link with NewsAndProducts disabled, or a CVP link without a parameter,
     * leaves the extra in place.
     */
    @Override
    protected void handleDeepLink(final DeepLinking deepLinking) {
        Logger.logInfo("DeepLinking", "onDeepLinking " + deepLinking);

        //1) News and Products
        if ((deepLinking.getType() == DeepLinkType.NewsDetails
                || deepLinking.getType() == DeepLinkType.ProductsDetails)
                && AppSession.isFeatureEnabled(FeatureEnum.NewsAndProducts)) {

            // The NewsAndProducts card is selected on the dashboard before the detail screen opens
            // on top of it.
            dashboard.selectCvp(CvpEnum.NewsAndProducts);

            ZalmevoNewsAndPromotionsActivity.startWithDeepLink(
                    this, deepLinking);

            clearDeepLinkExtra();
        }
        //2) CVP Main Screen
        if (deepLinking.getType() == DeepLinkType.CvpMainScreen) {
            String parameter = deepLinking.getParameter();
            if (parameter != null) {
                // An unknown name or a disabled CVP opens nothing, but the extra is still cleared
                // below.
                CvpEnum ce = CvpEnum.fromString(parameter);
                if (ce != null && ce.isEnabled()) {
                    // Only card CVPs are selected on the dashboard; every enabled CVP then goes to
                    // openMainScreen.
                    if (ce.isCardCvp()) {
                        dashboard.selectCvp(ce);
                    }
                    openMainScreen(ce);
                }
                clearDeepLinkExtra();
            }
        }

        //3) CVP Dashboard Card
        if (deepLinking.getType() == DeepLinkType.CvpDashboardCard) {
            String parameter = deepLinking.getParameter();
            if (parameter != null) {
                CvpEnum ce = CvpEnum.fromString(parameter);
                if (ce != null && ce.isEnabled()) {
                    dashboard.selectCvp(ce);
                }
                clearDeepLinkExtra();
            }
        }
        //loyalty panel
        if (deepLinking.getType() == DeepLinkType.LoyaltyPanel) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZalmevoHomeActivity.this.sideMenu.openLoyaltyPanel();
                }
            }, 1000);
            // The extra is cleared at once, while the panel opens 1000 ms later on the Handler.
            clearDeepLinkExtra();
        }

        if (deepLinking.getType() == DeepLinkType.H5) {
            // The link parameter is passed unchanged as the url of the generic H5 container
            // fragment.
            GlobalH5ContainerActivity.start(this, GlobalH5ContainerFragment.class, deepLinking.getParameter());
            clearDeepLinkExtra();
        }


        if (deepLinking.getType() == DeepLinkType.LoyaltyH5) {
            // The extra is cleared synchronously below, before this lookup answers. When a loyalty
            // id exists, or the url contains the fixed action name tested here, the url is rebuilt
            // asynchronously and opened in a LoyaltyFragment container. In every case the loyalty
            // panel opens 1000 ms after the answer.
            LoyaltyHelper.checkLoyaltyIdPresent(new DatabaseCallback<Boolean>() {
                @Override
                public void onDatabaseSuccess(Boolean ncr) {
                    String url = deepLinking.getParameter();
                    if (ncr || (url != null && url.contains("aboutshell.action"))) {
                        LoyaltyHelper.buildUrlAsync(ZalmevoHomeActivity.this, url, new AnySuccessCallback<String>() {
                            @Override
                            public void onAnySuccess(String updatedUrl) {
                                GlobalH5ContainerActivity.start(ZalmevoHomeActivity.this, LoyaltyFragment.class, updatedUrl);
                            }
                        });
                    }

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ZalmevoHomeActivity.this.sideMenu.openLoyaltyPanel();
                        }
                    }, 1000);
                }
            });
            clearDeepLinkExtra();
        }
        // 4) Station Locator
        if (deepLinking.getType() == DeepLinkType.RalveTor) {
            // Starts the station locator with no offer id, skipping the location request that a
            // RalveTor CVP tap goes through.
            RalveTorActivity.startWithOfferId(this, null);
            clearDeepLinkExtra();
        }
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
        // Removing the listener while paused keeps badge callbacks from reaching the presenters of
        // a hidden screen. Nulling it keeps a second pause from removing it again.
        if (badgeListener != null) {
            BadgeIcon.removeListener(badgeListener);
            badgeListener = null;
        }
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Stops the "AppStart" timing measurement; this runs on every resume, not only the first.
        GaTimingHelper.stopMeasuring("AppStart", null);
        checkSessionOnResume();

        // A LOGIN_ERROR extra shows the re-login dialog. Removing the extra keeps later resumes
        // with the same intent from showing it again.
        if (getIntent().getBooleanExtra("LOGIN_ERROR", false)) {
            DialogUtils.showDialog(this, new GenericDialogParam(null,
                    T.migarageAlerts.errorLoginAgain,
                    T.generalAlerts.buttonOk,
                    null,
                    Boolean.TRUE), null);
            getIntent().removeExtra("LOGIN_ERROR");
        }

        if (this.pendingRefresh) {
            this.pendingRefresh = false;
        }

        // A fresh listener is registered on every resume, matching the removal in onPauseBase.
        badgeListener = new BadgeIcon.BadgeUpdateListener() {
            @Override
            public void badgeUpdated(BadgeIcon newBadge) {
                onBadgeUpdated(newBadge);
            }
        };
        BadgeIcon.addListener(badgeListener);

        if (this.homeManager != null) {
            this.homeManager.hideViewSafely();
        }
        // This is null when createSideMenu built the HtmlLoyalty manager, and then no refresh
        // happens.
        if (bannerFeaturesManager != null) {
            bannerFeaturesManager.refresh();
        }
    }

    /**
     * If clearSession throws, refreshMenu is skipped and the exception is dropped.
     */
    public void resetSessionState() {
        try {
            sideMenu.clearSession();

            sideMenu.refreshMenu();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    /**
     * consumePendingFlag is called on every resume. If it returns true while the loyalty or CF
     * login fragment is current, the session is cleared, the menu is rebuilt and the MobilePayment
     * CVP is selected. Otherwise, a current LoyaltyFragment is asked to run the page's
     * "get_user_session" JavaScript.
     */
    public void checkSessionOnResume() {
        if (LoyaltyHelper.consumePendingFlag() && (isPaymentsFragmentShown() || isCfLoginShown())) {
            sideMenu.clearSession();
            sideMenu.refreshMenu();
            dashboard.selectCvp(CvpEnum.MobilePayment);
        } else {
            if (isPaymentsFragmentShown()) {
                // refresh the user session in the H5
                GlobalH5ContainerFragment fragment = (LoyaltyFragment) sideMenu.getCurrentFragment();
                if (fragment != null) {
                    fragment.callJsFunction("get_user_session");
                }
            }
        }
    }

    /**
     * With HtmlLoyalty enabled, the HTML banner manager is returned and bannerFeaturesManager
     * stays null. Otherwise the default manager is both stored and returned, so badge updates and
     * resume refreshes reach it.
     */
    @Override
    protected BannerFeaturesManager createSideMenu() {
        Logger.logInfo("2605", "createDashboardBannerFeaturesManagerManager");
        if (AppSession.isFeatureEnabled(FeatureEnum.HtmlLoyalty)) {
            return new HtmlLoyaltyBannerFeaturesManager(this);
        }
        bannerFeaturesManager = new DefaultBannerFeaturesManager(this);
        return bannerFeaturesManager;
    }

    @Override
    public void showDashboard() {
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // If the dashboard refresh throws, the H5 home refresh is skipped and the exception is
        // dropped.
        try {
            getDashboard().refreshManager();
            h5Manager.refreshHome();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    @Override
    protected HomeMenuController createDashboard() {
        // Kept in homeManager so that badge updates and onResumeBase can reach the dashboard
        // presenter directly.
        this.homeManager = new HomeCvpCardsPresenter(this);
        return this.homeManager;
    }

    @Override
    public int getContentLayoutId() {
        return R.drawable.zalmevo_background;
    }

    @Override
    public int getMenuIconResId() {
        // Shows the close icon while the menu is open and the menu icon otherwise.
        if (dashboard.getAnimationManager().isMenuOpen()) {
            return R.drawable.icon_close;
        } else {
            return R.drawable.menu_icon;
        }
    }

    @Override
    public String getTitleText() {
        return T.dashboardCards.appTitle;
    }

    @Override
    public int getTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    /**
     * The menu is marked shown before the agreement check, so it stays set even when the agreement
     * dialog stops the call. Location-backed CVPs request ACCESS_FINE_LOCATION with index 1
     * (RalveTor), 2 (MobilePayment) or 3 (CommercialFleet), and the RationaleCallback methods
     * below branch on those indices. CVPs not listed in the switch do nothing.
     */
    @Override
    protected void openCvpScreen(CvpEnum cvpEnum) {
        dashboard.setMenuShown(true);
        if (!ensurePermissionForCvp(cvpEnum)) {
            return;
        }
        switch (cvpEnum) {
            case NewsAndProducts:
                // Without HtmlLoyalty, News and Products shows the side panel with the same toggle
                // and 300 ms delay as showLoyaltyHtmlPanel. With it, the news activity opens.
                if (!AppSession.isFeatureEnabled(FeatureEnum.HtmlLoyalty)) {
                    dashboard.getAnimationManager().toggle();
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ZalmevoHomeActivity.this.sideMenu.showPanel();
                        }
                    }, 300);
                } else {
                    ZalmevoNewsAndPromotionsActivity.start(this);
                }
                break;
            case RalveTor:
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 1, this);
                break;
            case JalreVio:
                openJalreVio();
                break;
            case MobilePayment:
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 2, this);
                break;
            case CommercialFleet:
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3, this);
                break;
            case Settings:
                SettingsActivity.start(this);
                break;
            case LoyaltyHtml:
                showLoyaltyHtmlPanel();
                break;
            case Html5BoxA:
                openHtmlContainerA();
                break;
            case Html5BoxB:
                openHtmlContainerB();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            sideMenu.reload();
        } else if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            // Re-enters the tutorial chain: the walkthrough check, then the intro video check,
            // then the station finder.
            showCpTutorialFlow();
        }
    }

    @Override
    protected void onForeground() {
    }

    @Override
    public void showScreen(int screenResourceId) {
        this.menuButton.setImageResource(screenResourceId);
    }

    @Override
    protected void onCenterButtonClick() {
    }

    /**
     * EventBus delivers this on the main thread. Without a local agreement the dialog is shown,
     * and result code 2 calls this method again with the same event. That call then requests
     * location with index 3, like the CommercialFleet CVP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommerFleetCardEvent(final CommercialFleetEvent event) {
        if (!UserAgreementDialog.isAgreedLocally(this)) {
            UserAgreementDialog.getInstance(this, new UserAgreementDialog.Listener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 2) {
                        onCommerFleetCardEvent(event);
                    }
                }
            });
        } else {
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logInfo("webservice", "newintent");
        // Marks that an existing instance received a new intent. The flag is static and stays set
        // until setNewIntentReceived clears it.
        newIntentReceived = true;
    }

    @Override
    public void retry() {
    }

    /**
     * Denial leads to the same destinations as a grant for indices 1 to 3, so these flows still
     * open without location. The permission name is not checked here.
     */
    @Override
    public void onPermissionDenied(String message, int splashScreenIndex) {
        if(splashScreenIndex == 2) {
            checkLoyaltyAndOpen();
        }
        else if(splashScreenIndex == 1) {
            RalveTorActivity.startWithOfferId(this, null);
        }else if(splashScreenIndex == 3) {
            openCommercialFleetCard();
        }
    }

    @Override
    public boolean shouldContinue(String message, int splashScreenIndex) {
        // Returns false for the three indices this activity requests and true for any other index.
        if (splashScreenIndex == 2 || splashScreenIndex == 1 || splashScreenIndex == 3) {
            return false;
        }
        return true;
    }

    @Override
    public String getRationaleMessage(String message, int splashScreenIndex) {
        // Index 1 gets the localized locator text, index 3 gets a fixed Chinese literal, and every
        // other index, including 2, gets the default text.
        if (message.equals(Manifest.permission.ACCESS_FINE_LOCATION) && splashScreenIndex == 1) {
            return T.permissionsDetails.ralveTorLocation;
        } else if (message.equals(Manifest.permission.ACCESS_FINE_LOCATION) && splashScreenIndex == 3) {
            return "请开启定位权限";
        }
        return T.permissionsDetails.defaultText;
    }

    @Override
    public String getNeverAskAgainMessage(String message, int splashScreenIndex) {
        return T.permissionsDetails.defaultTextNeverAskAgain;
    }

    /**
     * Looks up whether an SSO account exists, sends the click analytics label "loggedIn" or
     * "loggedOut", then opens the fleet welcome page. On failure only "loggedOut" is sent and no
     * page opens.
     */
    private void openCommercialFleetCard() {
        DatabaseCallback<Boolean> cb = new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean isLoggedIn) {
                if (isLoggedIn) {
                    GAEvent.CpSideMenuCFClick.send("loggedIn");
                } else {
                    GAEvent.CpSideMenuCFClick.send("loggedOut");
                }
                CommercialFleetCard.openWelcomePage(ZalmevoHomeActivity.this);
            }

            @Override
            public void onFailure(ApiError error) {
                GAEvent.CpSideMenuCFClick.send("loggedOut");
            }
        };

        SsoAccountHelper.hasAccount(cb);
    }

    /**
     * If the one-time intro video message was already shown, the station finder opens with a
     * direct-entry analytics event once the connection helper reports online. Otherwise the intro
     * video activity starts.
     */
    private void showCalriTroFlow() {
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.CalriTroMessage, new AnySuccessCallback<Boolean>() {
            @Override
            public void onAnySuccess(Boolean isShown) {
                if (isShown) {
                    final Activity activity = ZalmevoHomeActivity.this;
                    ConnectionErrorHelper.handleConnectionError(activity, new ConnectionErrorHelper.ConnectionErrorAction() {
                        @Override
                        public void onOnline(Activity activity) {
                            GAEvent.CpDashboardUserEnterCVPDirectly.send();
                            CpFindStationsContainerActivity.start(activity);
                            String url = "eyJ0cmFuc2FjdGlvbklkIjoiMjA1MTAwMzYxOTIwMTkwNjI3MTc0ODU2MTg5NjUyODMiLCJ0ZW5kZXJDb2RlIjoiQjJDIiwidGVuZGVyU3ViQ29kZSI6Ik9VVERPT1IiLCJvdXRUcmFkZU5vIjoiMTkwNjI3MTc0ODU3MTAwMzgxMTA0NTYxMDFHZmxZIiwidHJhbnNhY3Rpb25Ub3RhbEFtb3VudCI6IjM0IiwidG90YWxSZWJhdGVBbW91bnQiOiIzNCIsInByb2R1Y3RDb2RlIjoiMTAwMSIsInByb2R1Y3ROYW1lIjoiOTUjIiwicHJpY2VVbml0TnVtYmVyIjo3NzAsInZvbHVtblF1YW50aXR5Ijo0MCwidW5pdE9mTWVhc3VyZU5hbWUiOiJMVFIiLCJwcm9tb3Rpb25zIjp7InRvdGFsSW1tZWRpYXRlUmV3YXJkcyI6IjAiLCJjb3VudCI6IjEiLCJpdGVtcyI6W3sicmV3YXJkVHlwZSI6IjIzIiwiZGVzY3JpcHRpb24iOiI/MC4yPz8/PyIsInByb21OdW1iZXIiOiIyMzExIiwicmV3YXJkQW1vdW50IjoiIn1dLCJ0b3RhbERlZmVycmVkUmV3YXJkcyI6IjAifSwiY291cG9uVm91Y2hlclhtbFN0cmluZyI6IiIsIlByaW50TWVzc2FnZXMiOnt9LCJMb3lhbHR5Ijp7fSwiZXJyb3JDb2RlIjoiMCJ9";
                            byte[] data = android.util.Base64.decode(url.getBytes(), Base64.DEFAULT);
                            String text = new String(data);
                            url = "eyJ0cmFuc2FjdGlvbklkIjoiMjA1MTAwMzYxOTIwMTkwNjI3MTc0ODU2MTg5NjUyODMiLCJ0ZW5kZXJDb2RlIjoiQjJDIiwidGVuZGVyU3ViQ29kZSI6Ik9VVERPT1IiLCJvdXRUcmFkZU5vIjoiMTkwNjI3MTc0ODU3MTAwMzgxMTA0NTYxMDFHZmxZIiwidHJhbnNhY3Rpb25Ub3RhbEFtb3VudCI6IjM0IiwidG90YWxSZWJhdGVBbW91bnQiOiIzNCIsInByb2R1Y3RDb2RlIjoiMTAwMSIsInByb2R1Y3ROYW1lIjoiOTUjIiwicHJpY2VVbml0TnVtYmVyIjo3NzAsInZvbHVtblF1YW50aXR5Ijo0MCwidW5pdE9mTWVhc3VyZU5hbWUiOiJMVFIiLCJwcm9tb3Rpb25zIjp7InRvdGFsSW1tZWRpYXRlUmV3YXJkcyI6IjAiLCJjb3VudCI6IjEiLCJpdGVtcyI6W3sicmV3YXJkVHlwZSI6IjIzIiwiZGVzY3JpcHRpb24iOiI/MC4yPz8/PyIsInByb21OdW1iZXIiOiIyMzExIiwicmV3YXJkQW1vdW50IjoiIn1dLCJ0b3RhbERlZmVycmVkUmV3YXJkcyI6IjAifSwiY291cG9uVm91Y2hlclhtbFN0cmluZyI6IiIsIlByaW50TWVzc2FnZXMiOnt9LCJMb3lhbHR5Ijp7fSwiZXJyb3JDb2RlIjoiMCJ9";
                            data = android.util.Base64.decode(url.getBytes(), Base64.DEFAULT);
                            text = new String(data);
                        }
                    });
                } else {
                    CalriTroVideoActivity.start(ZalmevoHomeActivity.this);
                }
            }
        });
    }

    /**
     * If the walkthrough message was already shown, this continues to showCalriTroFlow; otherwise
     * the walkthrough activity starts.
     */
    private void showCpTutorialFlow() {
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.CpTutorialWalkthrough, new AnySuccessCallback<Boolean>() {
            @Override
            public void onAnySuccess(Boolean show) {
                if (show) {
                    showCalriTroFlow();
                } else {
                    CpWalkthroughActivity.start(ZalmevoHomeActivity.this);
                }
            }
        });
    }

    /**
     * Opens SSO login with the PAYMENTS origin; checkLoyaltyAndOpen takes this path when no
     * loyalty id is stored.
     */
    private void openSsoLogin() {
        SSOLoginActivityFragment.start(this, SSOCFLoginFragment.Origin.PAYMENTS);
    }

    /**
     * True when the side menu's current fragment is a LoyaltyFragment; false when it is null or of
     * any other type.
     */
    private boolean isPaymentsFragmentShown() {
        return sideMenu.getCurrentFragment() instanceof LoyaltyFragment;
    }

    private boolean isCfLoginShown() {
        return sideMenu.getCurrentFragment() instanceof SSOCFLoginFragment;
    }

    public static boolean isNewIntentReceived() {
        return newIntentReceived;
    }

    /**
     * Reached for the MobilePayment CVP after the location request, and the analytics event
     * records "yes" or "no" either way. Example: a user with a stored loyalty id who has seen the
     * walkthrough and the video reaches the station finder once online. A user without a loyalty
     * id goes to SSO login.
     */
    private void checkLoyaltyAndOpen() {
        LoyaltyHelper.checkLoyaltyIdPresent(new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean hasLoyaltyId) {
                if (hasLoyaltyId.booleanValue()) {
                    GAEvent.CpDashboardCardCheckUserLoyaltyStatus.send("yes");
                    showCpTutorialFlow();
                } else {
                    GAEvent.CpDashboardCardCheckUserLoyaltyStatus.send("no");
                    openSsoLogin();
                }
            }
        });
    }

    public static void setNewIntentReceived(boolean newIntentReceived) {
        ZalmevoHomeActivity.newIntentReceived = newIntentReceived;
    }
}
