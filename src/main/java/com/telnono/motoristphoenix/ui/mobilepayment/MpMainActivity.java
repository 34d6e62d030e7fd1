/*
 * Runs the mobile payment home screen, with a header that starts the fill-up flow, boxes for
 * receipts, settings and fuelling value, and a row showing the chosen payment method. onCreateBase
 * binds and labels the views and starts a forced payment method fetch. onResumeBase refreshes the
 * box subtexts from MpUserSession and PaymentValueStore and then loads payment methods, and
 * refreshPaymentMethodSelection decides which method is preselected and whether the row shows.
 * Tapping the header asks for fine location, and for the camera too when QR check-in is
 * configured, before startFillUpAndGo, checkSafetyVideo and proceedToFillUp pick the next screen.
 * pendingDeepLink, loyaltyBannerShown and hideBannerRunnable carry state between handleDeepLink,
 * the selection refresh, the loyalty banner and the pause and destroy hooks.
 */
package com.telnono.motoristphoenix.ui.mobilepayment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.dramebex.wallet.service.wallet.listener.IUpdateWalletUser;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentMethodsBusiness;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.view.MpStationInRangeCheckActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethodsPresenter;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpSetFuellingValueActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpAttachPaymentActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.animation.LoyaltyBannerAnimation;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpChangePaymentValueAmountActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpPaymentMethodsChooserActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.MpSettingsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.ui.mobilepayment.walkthrough.MpSafetyWalkthroughActivity;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.MockLocationUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.format.NumberFormatter;
import app.permissions.PermissionCallback;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Mp main activity
 */
public class MpMainActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener,
        PaymentMethodsPresenter.PaymentMethodsView, PermissionCallback {

    /**
     * Request code for the fine location request made from the header. onPermissionGranted,
     * onPermissionDenied and both message methods match on it together with the permission name.
     */
    private static final int FILL_UP_AND_GO_PERMISSION = 1;
    /**
     * Request code for the camera request, which is asked only after location is granted and the
     * config uses QR check-in.
     */
    private static final int CAMERA_PERMISSION = 2;
    /**
     * Delay in milliseconds passed to postDelayed before the loyalty banner is hidden, so 3000
     * keeps it up for three seconds.
     */
    private static final int HIDE_LOYALTY_BANNER_DELAY = 3000;
    /**
     * Shown only when the start intent carries show_overlay true. Tapping it hides it and marks
     * the matching one-time message as shown.
     */
    private View firstTimeInfoButtonOverlay;
    /**
     * Copy of the show_overlay extra, read once in onCreateBase.
     */
    private boolean showOverlay;
    // Presenter
    private PaymentMethodsPresenter paymentMethodsPresenter;
    private ViewGroup headerContainer;
    private PhoenixImageView headerImageBg;
    private MGTextView headerText;
    private MGTextView headerSubtext;
    private ViewGroup receiptsContainer;
    private MGTextView receiptsText;
    private MGTextView receiptsSubtext;
    private ViewGroup settingsContainer;
    private MGTextView settingsText;
    private MGTextView settingsSubtext;
    private ViewGroup fuelingValueContainer;
    private MGTextView fuelingValueText;
    private ImageView fuelingValueImage;
    private MGTextView fuelingValueSubtext;
    /**
     * Row with the chosen method's icon and name. Clicking it opens the chooser, and
     * refreshPaymentMethodSelection and the load callback switch it between VISIBLE and GONE.
     */
    private View paymentMethodSelector;
    private TextView paymentMethodName;
    private ImageView paymentMethodIcon;
    private TextView changeTextField;
    private ViewGroup loyaltyCardLayout;

    /**
     * Given the help center icon in onCreateBase. Clicks go to onClick, which sends an analytics
     * event and opens the help center.
     */
    private ImageView secondaryButton;


    /**
     * Full loader that setLoaderVisible toggles while updateWalletUser waits for the wallet
     * service.
     */
    private View loaderView;
    private MGTextView loaderTextView;
    /**
     * Loading view over the payment row. Its touch listener returns true, so touches stop there
     * while methods load.
     */
    private PhoenixTextViewLoading loadingOverPaymentOptions;
    /**
     * Geofence deep link held from handleDeepLink until the next refresh of the payment selection.
     * That refresh clears it and requests location, which leads into fill-up.
     */
    private DeepLinking pendingDeepLink;
    /**
     * Opens the screen with no deep link, no overlay and no CLEAR_TOP flag.
     */
    public static void start(BaseActivity activity) {
        start(activity, null, false, false);
    }

    /**
     * Same as the plain start, with only the overlay choice passed through.
     */
    public static void start(BaseActivity activity, boolean showOverlay) {
        start(activity, null, showOverlay, false);
    }

    /**
     * Hands a deep link to the new screen without an overlay or the CLEAR_TOP flag.
     */
    public static void start(BaseActivity activity, DeepLinking deepLink) {
        start(activity, deepLink, false, false);
    }

    /**
     * With shouldFinishAutomatically, FLAG_ACTIVITY_CLEAR_TOP makes Android close activities above
     * an existing instance of this screen rather than stacking a new one. The screen is started
     * for a result with request code 201, the same code onActivityResult passes to
     * ActivityResultHandler.
     */
    public static void start(BaseActivity activity, DeepLinking deepLink, boolean showOverlay, boolean shouldFinishAutomatically) {
        Intent intent = new Intent(activity, MpMainActivity.class);
        intent.putExtra("show_overlay", showOverlay);
        intent.putExtra("DeepLinking", deepLink);
        if (shouldFinishAutomatically) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Every findViewById below comes after this call, so the lookups depend on whatever the
        // base class sets up here.
        super.onCreateBase(savedInstanceState);

        // STEP 2 - Bind UI elements
        this.loyaltyCardLayout = (ViewGroup) this.findViewById(R.id.mp_loyalty_card_layout);
        this.headerContainer = (ViewGroup)this.findViewById(R.id.mp_header_container);
        this.headerImageBg = (PhoenixImageView) this.findViewById(R.id.mp_header_image_bg);
        this.headerImage = (ImageView) this.findViewById(R.id.mp_header_image);
        this.headerImageDefault = (ImageView) this.findViewById(R.id.mp_header_image_default);
        this.headerText = (MGTextView) this.findViewById(R.id.mp_header_text);
        this.headerSubtext = (MGTextView) this.findViewById(R.id.mp_header_subtext);
        this.receiptsContainer = (ViewGroup) this.findViewById(R.id.mp_receipts_container);
        this.receiptsText = (MGTextView) this.findViewById(R.id.mp_receipts_text);
        this.receiptsSubtext = (MGTextView) this.findViewById(R.id.mp_receipts_subtext);
        this.settingsContainer = (ViewGroup) this.findViewById(R.id.mp_settings_container);
        this.settingsText = (MGTextView) this.findViewById(R.id.mp_settings_text);
        this.settingsSubtext = (MGTextView) this.findViewById(R.id.mp_settings_subtext);
        this.fuelingValueContainer = (ViewGroup) this.findViewById(R.id.mp_fueling_value_container);
        this.fuelingValueText = (MGTextView) this.findViewById(R.id.mp_fueling_value_text);
        this.fuelingValueSubtext = (MGTextView) this.findViewById(R.id.mp_fueling_value_subtext);

        this.fuelingValueImage = (ImageView) this.findViewById(R.id.mp_fueling_value_image);

        // Banner text that LoyaltyBannerAnimation slides in after a loyalty card update and out
        // again in hideLoyaltyBanner.
        this.loyaltyCardView = (MGTextView) this.findViewById(R.id.mpp_loyalty_card_view);

        this.loaderView = this.findViewById(R.id.loader_view);
        this.loaderTextView = (MGTextView) this.findViewById(R.id.loader_text_view);
        this.loadingOverPaymentOptions = (PhoenixTextViewLoading) this.findViewById(R.id.loading_over_payment_options);

        // Payment Method Selector
        paymentMethodSelector = findViewById(R.id.payment_method_selector);
        this.secondaryButton = (ImageView) this.findViewById(R.id.secondaryButton);
        paymentMethodIcon = (ImageView) this.findViewById(R.id.payment_method_icon);
        paymentMethodName = (TextView) this.findViewById(R.id.payment_method_name);
        changeTextField = (TextView) this.findViewById(R.id.change_text_field);

        // STEP 4 - Configure UI elements
        secondaryButton.setImageResource(R.drawable.helpcenter_icon);
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setOnClickListener(this);

        // Payment Method Selector
        paymentMethodSelector.setOnClickListener(this);
        // The header does not start fill-up directly. onClick routes it through the location
        // permission request first.
        headerContainer.setOnClickListener(this);
        headerText.setText(T.paymentsMainMenu.buttonTitleFillUpGo);
        this.headerSubtext.setText(T.paymentsMainMenu.buttonSubtitleFillUpGo);
        this.receiptsContainer.setOnClickListener(this);
        this.receiptsText.setText(T.paymentsMainMenu.buttonTitleReceipts);
        this.settingsContainer.setOnClickListener(this);
        this.settingsText.setText(T.paymentsMainMenu.buttonTitleSettings);
        this.fuelingValueContainer.setOnClickListener(this);
        this.fuelingValueText.setText(T.paymentsMainMenu.buttonTitleFuelingValue);
        this.loyaltyCardView.setText(T.paymentsMainMenu.alertMessageLoyaltyCardAdded);
        this.loaderTextView.setText(T.paymentsMainMenu.alertMessageLoyaltyAddingCard);
        this.changeTextField.setText(T.paymentsMainMenu.changePaymentButton);

        // The default header image is always the one shown, since headerImage is hidden here and
        // never made visible in this class.
        headerImage.setVisibility(View.GONE);
        headerImageDefault.setVisibility(View.VISIBLE);
        // Only the currency code EUR picks the euro icon. Any other code, for example USD, falls
        // through to the GBP icon.
        if (AppSettings.getCurrency().getCurrencyCode().equals("EUR")) {
            fuelingValueImage.setImageResource(R.drawable.icon_fuelingvalue_euro);
        } else {
            fuelingValueImage.setImageResource(R.drawable.icon_fuelingvalue_gbp);
        }
        firstTimeInfoButtonOverlay = findViewById(R.id.first_time_info_button_overlay);
        firstTimeInfoButtonOverlay.setOnClickListener(this);
        // hide the loyalty banner when loyaltyCardLayout is touched, without consuming the event
        loyaltyCardLayout.setOnTouchListener(new View
                .OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideLoyaltyBanner();
                return false;
            }
        });
        // intercept all touch events from loadingOverPaymentOptions
        loadingOverPaymentOptions.setOnTouchListener(new View
                .OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes every touch, so views under the loading overlay get none while it is
                // visible.
                return true;
            }
        });
        // A missing extra defaults to false, so the one- and deep-link start variants hide the
        // overlay.
        this.showOverlay = getIntent().getBooleanExtra("show_overlay", false);
        if(showOverlay) {
            firstTimeInfoButtonOverlay.setVisibility(View.VISIBLE);
        } else {
            firstTimeInfoButtonOverlay.setVisibility(View.GONE);
        }
        // STEP 5 - Do Logic
        setTitles(T.paymentsMainMenu.topTitle, T.paymentsMainMenu.topSubtitle);

        // Init presenter
        this.paymentMethodsPresenter = new PaymentMethodsPresenter(this, this);

        // The dialog is not cancelable but only informs. Creation goes on, and startFillUpAndGo
        // checks location again when the header is used.
        if (!MockLocationUtils.isLocationEnabled()) {
            GenericDialogParam dialogParam = new GenericDialogParam();
            dialogParam.setDialogText(T.paymentsMainMenu.alertLocationDisabled);
            dialogParam.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
            dialogParam.setCancelable(false);
            DialogUtils.showDialog(this, dialogParam, null);
        }
        // Forced fetch at creation. The listener that updates the selector row is registered in
        // loadPaymentMethods.
        PaymentMethodsBusiness.fetchPaymentMethods(true);

    }


    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mobile_payment_main;
    }



    /**
     * Dispatches on the pair of request code and result code. Any pair not matched below,
     * including a cancelled result for code 2, goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Syncs the loyalty id only when both the wallet user in the session and
        // ZalmevoConfig.solUser exist. If either is null, nothing changes.
        if (2 == requestCode && RESULT_OK == resultCode) {
            logWithTag("syncLoyalty ID");
            logWithTag("syncLoyalty");
            boolean loyaltyCardHasChanged = false;
            WalletUser solUserFromLocalStore = MpUserSession.getInstance().getWalletUser();
            SolUser solUserFromCrm = ZalmevoConfig.solUser;
            if(solUserFromCrm != null && solUserFromLocalStore != null) {
                // The long card id is compared when present, otherwise the plain card id. Equal
                // ids leave loyaltyCardHasChanged false and skip the service call.
                if(solUserFromCrm.getCardIdLong() != null) {
                    loyaltyCardHasChanged = !solUserFromCrm.getCardIdLong().equals(solUserFromLocalStore.getLoyaltyId());
                }else {
                    loyaltyCardHasChanged = !solUserFromCrm.getCardId().equals(solUserFromLocalStore.getLoyaltyId());
                }
                if (loyaltyCardHasChanged) {
                    // Update user only if loyalty id has changed
                    logWithTag("sync user with " + solUserFromCrm.getCardIdLong());
                    // Applies the same preference for the long card id as the comparison above, so
                    // the stored id matches what was checked.
                    solUserFromLocalStore.setLoyaltyId(solUserFromCrm.getCardIdLong() != null ? solUserFromCrm.getCardIdLong() : solUserFromCrm.getCardId());
                    // showBanner false, so this sync updates the wallet user without sliding in
                    // the loyalty banner.
                    updateWalletUser(solUserFromLocalStore, false);
                }
            }

        } else if(114 == requestCode && RESULT_OK == resultCode) {
            refreshPaymentMethodSelection();
        } else if(115 == requestCode && RESULT_OK == resultCode) {
            loadPaymentMethods(true);
            checkSafetyVideo();
        } else if (115 == requestCode && 12 == resultCode) {
            ActivityResultHandler.handleResult(this, 201, resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on every resume, so the receipts, fuelling value and payment row show the latest
     * session state each time the screen returns.
     */
    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Clears the global pending-launch flag once the screen is actually showing.
        AppSettings.pendingMobilePaymentsLaunch = false;

        headerImageBg.setImageUrl(ZalmevoConfig.getConfig().getMobilePayments().getLandingPageImageUrl());

        // Get transaction Summary for receipt subtext
        UserTransaction transactionSummary = MpUserSession.getInstance().getLatestTransaction();
        // Without a latest transaction, the receipts subtext is left as is and made invisible
        // below.
        if (transactionSummary != null) {
            // Get Units & Amount to set subtext on receipts box
            Integer currencySymbolPosition = ZalmevoConfig.getConfig().getCurrencySymbolPosition();
            // getCurrency must be an ISO 4217 code accepted by Currency.getInstance, and getSymbol
            // uses the default locale.
            Currency currency = Currency.getInstance(transactionSummary.getCurrency());
            String currencySymbol = currency.getSymbol();
            // Position 0 gives the symbol, a space, then the formatted total. Any other value
            // gives the total, a space, then the symbol.
            String amount = currencySymbolPosition == 0 ? currencySymbol + " " + NumberFormatter.format(transactionSummary.getTotalAmount()) : NumberFormatter.format(transactionSummary.getTotalAmount()) + " " + currencySymbol;
            String quantity = NumberFormatter.format(transactionSummary.getVolumeQty()) + " " + transactionSummary.getUnitOfMeasure();
            String subTextString = StringUtils.format(T.paymentsMainMenu.buttonSubtitleReceipts, quantity, amount);
            this.receiptsSubtext.setText(subTextString);
        }
        logWithTag("Latest transaction: " + (transactionSummary != null ? transactionSummary.getTransactionId() : "NULL"));

        // INVISIBLE rather than GONE, so the receipts box keeps its height with or without a
        // subtext.
        this.receiptsSubtext.setVisibility(transactionSummary != null ? View.VISIBLE : View.INVISIBLE);

        PaymentValue paymentValue = PaymentValueStore.getPaymentValue();
        // Updated only when a value is stored. intValue drops any fraction, so a stored 45.9 is
        // shown as 45.
        if (paymentValue != null) {
            this.fuelingValueSubtext.setText(T.paymentsMainMenu.buttonSubtitleFuelingValue + " " + StringUtils.formatNumber(paymentValue.getValue().intValue()));
        }
        this.settingsSubtext.setText(T.paymentsMainMenu.buttonSubtitleSettings);
        logWithTag("showMembershipDialogOrMultipleLoyaltyCardsDialogIfNeeded");
        paymentMethodsPresenter.showMembershipDialogOrMultipleLoyaltyCardsDialogIfNeeded();
        // Lazily gives the current user anonymous settings whose anonUserId equals the user id,
        // only when none exist yet.
        if (AppSettings.currentUser.getAnonymousUserSetting() == null) {
            AppSettings.currentUser.setAnonymousUserSetting(new RobbinsAnonymousUserSettings());
            AppSettings.currentUser.getAnonymousUserSetting().setAnonUserId(AppSettings.currentUser.getId());
        }
        // Not forced, so a fetch happens only when the cached list of available methods is empty.
        // Otherwise the selection is recomputed from the cache.
        loadPaymentMethods(false);

    }

    /**
     * Only FuagGeofenceNotification is kept for later. Every type, kept or not, has its deep link
     * extra cleared.
     */
    @Override
    protected final void handleDeepLink(final DeepLinking deepLink) {
        switch (deepLink.getType()) {
            case FuagGeofenceNotification:
                pendingDeepLink = deepLink;
                clearDeepLinkExtra();
                break;
            default:
                // this should not happen
                final String msg = "Wrong deeplink (" + deepLink.getType().name() + "), check why we came here";
                clearDeepLinkExtra();

                break;
        }
    }

    /**
     * The banner is hidden with its animation before pausing. The connected-car flag is reset to
     * false, so startFillUpAndGo sees it as not connected until other code sets it again.
     */
    @Override
    protected final void onPauseBase() {
        if (loyaltyBannerShown) {
            this.hideLoyaltyBanner();
        }
        ConnectedCarPaymentsConnectionHelper.connected = false;
        super.onPauseBase();
    }

    /**
     * Removes a still-pending hide runnable so it cannot animate the banner after the screen is
     * destroyed.
     */
    @Override
    protected final void onDestroyBase() {
        super.onDestroyBase();
        if (hideBannerRunnable != null) {
            loyaltyCardView.removeCallbacks(hideBannerRunnable);
        }
    }

    /**
     * True from the moment the banner animates in until hideLoyaltyBanner runs with a non-null
     * solUser. onPauseBase reads it.
     */
    private boolean loyaltyBannerShown = false;

    /**
     * Handles clicks on the menu entries of this screen
     *
     * @param view The clicked View
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Ids not listed, for example the loyalty layout, do
        // nothing.
        switch (view.getId()) {
            case R.id.secondaryButton:
               GAEvent.OverviewMenuClickHelpCenter.send();
               MpHelpCenterActivity.launchHelpCenter(this);
               break;
            case R.id.mp_header_container:
                   requestLocationPermission();
                break;
            case R.id.payment_method_selector:
                // The chooser opened from the row gets false, while the one opened from the
                // fill-up flow gets true.
                MpPaymentMethodsChooserActivity.start(this, false);
                break;
            case R.id.mp_fueling_value_container:
                // Opens the amount screen with the parent tag MpSettingsScreen.
                MpChangePaymentValueAmountActivity.startWithParent(this, "MpSettingsScreen");
                break;
            case R.id.mp_receipts_container:
                GAEvent.OverviewMenuClickReceipts.send();
                MpTransactionsActivity.launch(this);
                break;
            case R.id.mp_settings_container:
                GAEvent.OverviewMenuClickSettings.send();
                MpSettingsActivity.start(this);
                break;
            case R.id.first_time_info_button_overlay:
                view.setVisibility(View.GONE);
                // Recording the overlay as shown happens here on tap, not when it appears.
                OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.OverlayInfoButtonInMpmainActivity);
                break;
            default:
                break;
        }
    }

    /**
     * This activity is the PermissionCallback, so the outcome comes back to onPermissionGranted or
     * onPermissionDenied with FILL_UP_AND_GO_PERMISSION.
     */
    private void requestLocationPermission() {
        this.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, FILL_UP_AND_GO_PERMISSION, this);
    }

    /**
     * Start the FillAndGo flow
     */
    private void startFillUpAndGo() {
        GAEvent.OverviewMenuClickFillUpGo.send();
        // Check if Wallet user is attached
        if (this.checkInternetWithDialog((DialogListener) null)) {
            if(!MockLocationUtils.isLocationEnabled()) {
                DialogUtils.showMessage(this, T.paymentsMainMenu.alertLocationDisabled);
            } else {
                // The payment counts as connected-car only when the connection state equals 1 and
                // the helper's connected flag is set. onPauseBase clears that flag.
                ConnectedCarAnalytics.setEnabled(false);
                ConnectedCarAnalytics.setConnectedCarPayment(ConnectedCarAnalytics.getConnectionState() == 1 && ConnectedCarPaymentsConnectionHelper.connected);


                logWithTag("onClickHeaderContainer transactionList = " + MpUserSession.getInstance().getTransactions().size());

                // Without a selected method, zero attached methods leads to the attach screen and
                // one or more lead to the chooser. With a selection, the safety video check runs.
                if (MpUserSession.getInstance().getSelectedPaymentMethod() == null) {
                    // A payment method is needed to proceed into fill up flow
                    if (MpUserSession.getInstance().getUserPaymentMethods().size() == 0) {
                        // No payment methods attached, direct to Add Payment Method Screen
                        MpAttachPaymentActivity.start(this, true);
                    } else {
                        // One or more payment methods attached, let the user choose one
                        MpPaymentMethodsChooserActivity.start(this, true);
                    }
                } else {
                    // Continue with the Fill Up flow
                    checkSafetyVideo();
                }
            }
        }
    }

    /**
     * Only a user with no transactions yet has the SafetyVideoWatched flag read. The answer
     * arrives asynchronously in onResult.
     */
    private void checkSafetyVideo() {
        boolean isFirstFillUpFlow = MpUserSession.getInstance().getTransactions().isEmpty();
        if(isFirstFillUpFlow) {
            OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.SafetyVideoWatched, (DbListener) new SingleResponseCallback((byte) 0) {
                @Override
                public final void onResult(Object param) {
                    final boolean safetyVideoWatched = (Boolean) param;
                    if(!safetyVideoWatched) {
                        // When the video has not been watched, the stored payment value is reset
                        // before the walkthrough starts. When it has, the flow goes on as for any
                        // returning user.
                        PaymentValueStore.resetPaymentValue();
                        MpSafetyWalkthroughActivity.start(MpMainActivity.this);
                    } else {
                        proceedToFillUp();
                    }
                }
            });
        } else {
            proceedToFillUp();
        }

    }

    /**
     * Checks the network again, since the safety video path can arrive here later. A stored value
     * goes to the station range check, and none goes to the value screen tagged FillUpAndGoMain.
     */
    private void proceedToFillUp() {
        if( NetworkUtils.isNetworkAvailable()) {
            final PaymentValue fillingValue = PaymentValueStore.getPaymentValue();
            if (fillingValue != null) {
                MpStationInRangeCheckActivity.start(this);
            } else {
                MpFillUpSetFuellingValueActivity.start(this, "FillUpAndGoMain");
            }
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    /**
     * Bound in onCreateBase and kept hidden there in favour of headerImageDefault.
     */
    private ImageView headerImage;
    private ImageView headerImageDefault;
    private MGTextView loyaltyCardView;
    /**
     * Pending hide for the banner. It is null when none is scheduled, and the runnable sets it
     * back to null after it runs.
     */
    Runnable hideBannerRunnable;

    /**
     * Shows the loader and hides it on completion, on error, or when the call returns a
     * non-SUCCESS result. After success the stored loyalty id comes from ZalmevoConfig.solUser,
     * with the long card id preferred.
     */
    @Override
    public final void updateWalletUser(final WalletUser walletUser, final boolean showBanner) {

        logWithTag("makeUpdateUserRequest");

        // The loader is hidden again by onComplete, by onError, or below when the call does not
        // return SUCCESS.
        this.setLoaderVisible(true);
        // Update User
        IMcsaResult result = MpWalletServices.walletService.updateUserInfo(walletUser, new IUpdateWalletUser() {
                @Override
                public void onComplete() {
                    logWithTag("makeUpdateUserRequest completed");
                    setLoaderVisible(false);
                    // Store current loyalty id
                    MpUserSession.getInstance().getWalletUser().setLoyaltyId(ZalmevoConfig.solUser.getCardIdLong() != null ? ZalmevoConfig.solUser.getCardIdLong() : ZalmevoConfig.solUser.getCardId());
                    if (MpUserSession.getInstance().getWalletUser() != null)
                        logWithTag("Memory LoyaltyID after update " + MpUserSession.getInstance().getWalletUser().getLoyaltyId());
                    if (showBanner) {
                        MpMainActivity.this.logWithTag("showLoyaltyBanner");

                        if(ZalmevoConfig.solUser != null) {
                            // Marks the banner as shown before animating it in, so onPauseBase
                            // hides it if the screen pauses within the delay.
                            loyaltyBannerShown = true;

                            loyaltyCardLayout.invalidate();
                            loyaltyCardView.startAnimation(new LoyaltyBannerAnimation(MpMainActivity.this, loyaltyCardView, true));
                            logWithTag("hideLoyaltyBannerAfter");
                            hideBannerRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    hideLoyaltyBanner();
                                    hideBannerRunnable = null;
                                }
                            };
                            // Scheduled on loyaltyCardView's handler after
                            // HIDE_LOYALTY_BANNER_DELAY. onDestroyBase removes it if the screen
                            // goes first.
                            loyaltyCardView.postDelayed(hideBannerRunnable, HIDE_LOYALTY_BANNER_DELAY);

                        }
                    }
                }
                @Override
                public void onError(int errorCode, Object extras) {
                    logWithTag("makeUpdateUserRequest onError " + errorCode);
                    setLoaderVisible(false);
                }
            });
        // A result that is not SUCCESS at once hides the loader here, so it does not stay visible.
        if (result.getErrorCode() != ErrorCode.SUCCESS) { // Immediately error on request
            logWithTag("makeUpdateUserRequest error " + result.getErrorCode());
            setLoaderVisible(false);
        }
    }

    /**
     * Also runs on every touch of the loyalty layout. With a null solUser, nothing happens and
     * loyaltyBannerShown keeps its value.
     */
    final void hideLoyaltyBanner() {
        logWithTag("hideLoyaltyBanner");
        if (ZalmevoConfig.solUser != null) {
            loyaltyBannerShown = false;
            loyaltyCardView.startAnimation(new LoyaltyBannerAnimation(this, loyaltyCardView, false));
        }
    }

    /**
     * False uses GONE, so the loader takes no space when hidden.
     */
    protected final void setLoaderVisible(final boolean isLoaderVisible) {
        logWithTag("Loader visibility: " + isLoaderVisible);
        this.loaderView.setVisibility(isLoaderVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Registers the content root on start. onStopBase unregisters the same root, keeping the two
     * calls paired.
     */
    @Override
    public final void onStartBase() {
        super.onStartBase();
        ViewUtils.registerView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    /**
     * A forced call, or an empty list of available methods, registers the callback, fetches and
     * shows the loading overlay. Otherwise the selection is recomputed at once from the cache.
     */
    private void loadPaymentMethods(boolean force) {
        MpUserSession model = MpUserSession.getInstance();
        //Check if a force refresh has been asked for
        if (model.getAvailablePaymentMethods().isEmpty() || force) {
            //init payment methods animation
            PaymentMethodsBusiness.setPaymentMethodsListener(new PaymentLoadCallback());
            PaymentMethodsBusiness.fetchPaymentMethods(force);
            loadingOverPaymentOptions.setVisibility(View.VISIBLE);
            loadingOverPaymentOptions.startLoadingAnimation();
        } else {
            refreshPaymentMethodSelection();
        }
    }

    /**
     * Sets the selector from the fresh cache on success and hides it on error. Either way
     * the loading overlay stops.
     */
    private class PaymentLoadCallback implements PaymentMethodsBusiness.PaymentMethodsListener {

        /**
         * Created only inside this activity, through loadPaymentMethods.
         */
        private PaymentLoadCallback() {
        }

        @Override
        public void onPaymentMethodsLoaded() {
            refreshPaymentMethodSelection();
            loadingOverPaymentOptions.setVisibility(View.GONE);
            loadingOverPaymentOptions.stopLoadingAnimation();
        }

        @Override
        public void onPaymentMethodsError(int error) {
            loadingOverPaymentOptions.setVisibility(View.GONE);
            loadingOverPaymentOptions.stopLoadingAnimation();
            // After an error, the row stays hidden until a later refresh makes it visible through
            // onSelectorAvailable(true).
            paymentMethodSelector.setVisibility(View.GONE);
        }

    }

    /**
     * Recomputes the session's selected method from the user's attached methods, the available
     * methods and the last used one. The listener calls below run synchronously in this method and
     * update the payment row.
     */
    private void refreshPaymentMethodSelection() {
        PaymentMethodsBusiness.PaymentMethodsSelectionListener paymentMethodsSelectionListener = new PaymentMethodsBusiness.PaymentMethodsSelectionListener() {
            @Override
            public void onPaymentMethodSelected(PaymentMethod selectedPaymentMethod) {
                paymentMethodIcon.setImageResource(selectedPaymentMethod.getIconResId());
                paymentMethodName.setText(selectedPaymentMethod.getName());
            }

            @Override
            public void onSelectionUnavailable() {
                paymentMethodSelector.setVisibility(View.GONE);
            }

            @Override
            public void onSelectorAvailable(boolean showPaymentMethodSelector) {
                paymentMethodSelector.setVisibility(showPaymentMethodSelector ? View.VISIBLE : View.GONE);
            }
        };
        PaymentMethod paymentMethodSelected = null;
        final MpUserSession model = MpUserSession.getInstance();
        //  Reset global payment method
        model.setSelectedPaymentMethod((PaymentMethod) null);
        // First visibility pass: the row shows only with at least one user method and more than
        // one available method. The branches below may override this.
        if (null == model.getAvailablePaymentMethods() || model.getUserPaymentMethods().isEmpty()) { // no payment method at all
            paymentMethodsSelectionListener.onSelectorAvailable(false);
        } else { // 1 or more
            if (model.getAvailablePaymentMethods().size() == 1) { // one payment method
                paymentMethodsSelectionListener.onSelectorAvailable(false);
            } else { // Many payment methods
                paymentMethodsSelectionListener.onSelectorAvailable(true);
            }
        }
        if (model.getUserPaymentMethods() == null || model.getUserPaymentMethods().isEmpty()) { // no user payment methods
            paymentMethodsSelectionListener.onSelectionUnavailable();
        } else if (model.getUserPaymentMethods().size() == 1) { // 1 user payment method
            // One user method: the row shows only when more than one method is available. The name
            // is written only in that case, but the method is selected whenever it is available.
            paymentMethodsSelectionListener.onSelectorAvailable(model.getAvailablePaymentMethods().size() > 1);
            if (model.getAvailablePaymentMethods().contains(model.getUserPaymentMethods().get(0))) {
                if (model.getAvailablePaymentMethods().size() > 1) {
                    paymentMethodsSelectionListener.onPaymentMethodSelected(model.getUserPaymentMethods().get(0));
                }
                paymentMethodSelected = model.getUserPaymentMethods().get(0);
                model.setSelectedPaymentMethod(paymentMethodSelected);
            } else {
                // The single user method is not available, so the row is hidden and nothing is
                // selected.
                paymentMethodsSelectionListener.onSelectionUnavailable();
            }
        } else { // Many user payment methods
            // Keeps the user's methods that are also available, in the user's order. For example,
            // user [A, B, C] and available [A, B] give [A, B].
            List<PaymentMethod> paymentMethodAvailableForAll = new ArrayList<>();
            for (int i = 0; i < model.getUserPaymentMethods().size(); i++) {
                if (model.getAvailablePaymentMethods().contains(model.getUserPaymentMethods().get(i))) {
                    paymentMethodAvailableForAll.add(model.getUserPaymentMethods().get(i));
                }
            }
            if (paymentMethodAvailableForAll.isEmpty()) {// payment methods do not match
                paymentMethodsSelectionListener.onSelectionUnavailable();
            } else if (paymentMethodAvailableForAll.size() == 1) { // One usable payment method
                // One usable method is selected only when it equals the last used one. With no
                // last used method, nothing is selected and the row keeps its earlier visibility.
                if (model.getLastUsedPaymentMethod() != null) {
                    if (model.getLastUsedPaymentMethod().equals(paymentMethodAvailableForAll.get(0))) {
                        paymentMethodSelected = model.getLastUsedPaymentMethod();
                        model.setSelectedPaymentMethod(paymentMethodSelected);
                    } else {
                        paymentMethodsSelectionListener.onSelectionUnavailable();
                    }
                }
            } else if (model.getLastUsedPaymentMethod() != null) { // Several usable payment methods
                if (paymentMethodAvailableForAll.contains(model.getLastUsedPaymentMethod())) {
                    paymentMethodsSelectionListener.onPaymentMethodSelected(model.getLastUsedPaymentMethod());
                    paymentMethodSelected = model.getLastUsedPaymentMethod();
                    model.setSelectedPaymentMethod(paymentMethodSelected);
                } else {
                    paymentMethodsSelectionListener.onPaymentMethodSelected(paymentMethodAvailableForAll.get(0));
                    paymentMethodsSelectionListener.onSelectionUnavailable(); // User must select manually
                }
            }
        }
        // Resolve
        if (PaymentValueStore.getPaymentValue() == null) {
            paymentMethodsSelectionListener.onSelectionUnavailable();
        }        // Check if we have a pending deep link to handle
        // A pending geofence deep link is used only once, after the first refresh, and then starts
        // the same permission path as tapping the header.
        if (pendingDeepLink != null) {
            pendingDeepLink = null;
            requestLocationPermission();
        }
    }

    /**
     * A location grant goes on to the camera request only when the config uses QR check-in. A
     * camera grant starts fill-up.
     */
    @Override
    public final void onPermissionGranted(String permission, int permissionRequestCode) {
        if(permissionRequestCode == FILL_UP_AND_GO_PERMISSION && permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (ZalmevoConfig.getConfig().getMobilePayments().isQrCheckInMethod()) {
                this.requestPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION, this);
            } else {
                startFillUpAndGo();
            }
        } else if (permissionRequestCode == CAMERA_PERMISSION && permission.equals(Manifest.permission.CAMERA)) {
            startFillUpAndGo();
        }

    }

    /**
     * A location denial ends the flow. A camera denial still starts fill-up, without the camera.
     */
    @Override
    public final void onPermissionDenied(String permission, int permissionRequestCode) {
        if (permissionRequestCode == FILL_UP_AND_GO_PERMISSION && permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //Nothing to do
        } else if (permissionRequestCode == CAMERA_PERMISSION && permission.equals(Manifest.permission.CAMERA)) {
            startFillUpAndGo();
        }
    }

    /**
     * Picks the rationale text by the pair of permission and request code. Any other pair, for
     * example CAMERA with FILL_UP_AND_GO_PERMISSION, gets the default text.
     */
    @Override
    public final String getRationaleMessage(String permission, int permissionRequestCode) {
        String permissionDescription = "";
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && permissionRequestCode == FILL_UP_AND_GO_PERMISSION) {
            permissionDescription = T.permissionsDetails.fillUpAndGoLocation;
        }else if(permission.equals(Manifest.permission.CAMERA) && permissionRequestCode == CAMERA_PERMISSION){
            permissionDescription = T.permissionsDetails.fillUpAndGoCamera;
        } else {
            permissionDescription = T.permissionsDetails.defaultText;
        }
        return permissionDescription;
    }

    /**
     * Only location under FILL_UP_AND_GO_PERMISSION gets its own never-ask-again text. The camera
     * falls to the default text.
     */
    @Override
    public final String getNeverAskAgainMessage(String permission, int permissionRequestCode) {
        String permissionDescription = "";
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && permissionRequestCode == FILL_UP_AND_GO_PERMISSION) {
            permissionDescription = T.permissionsDetails.fillUpAndGoLocationNeverAskAgain;
        } else {
            permissionDescription = T.permissionsDetails.defaultTextNeverAskAgain;
        }
        return permissionDescription;
    }

}
