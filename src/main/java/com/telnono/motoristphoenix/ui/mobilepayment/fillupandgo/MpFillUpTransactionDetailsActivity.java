/*
 * Shows the receipt of a finished fill-up payment: the site, date, time, first product line and
 * total of the transaction held in MpUserSession, or retrieved through MpRetrieveInfoManager when
 * the session holds none yet. onCreateBase reads the connected-car flag, sends analytics and
 * reveals the loyalty row, while onResumeBase fills the views and connects to connected car;
 * onPauseBase disconnects it with the receipt state. Leaving goes to the home and main payment
 * screens after a connected-car launch, or else offers the marketing consent dialog once and
 * finishes with result 34, the dialog's answer re-entering onBackPressed.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.apptentive.android.sdk.Apptentive;
import com.dramebex.wallet.service.fuelingpayment.type.ProductDetails;
import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.ZalmevoBusinessUtils;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fragment.MarketingConsentDialogFragment;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpAbstractTransactionDetailsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.PaymentStateHolder;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarPaymentsConnectionHelper;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.AppSettings;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.Strings;
import com.cynovia.common.business.RateMeBusiness;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.util.location.LocationProvider;
import com.cynovia.common.util.format.NumberFormatter;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * This screen displays the transaction details for the current transaction
 */
public class MpFillUpTransactionDetailsActivity extends MpAbstractTransactionDetailsActivity implements MarketingConsentDialogFragment.ConsentListener {

    /**
     * Read from the launch extra; onBackPressed uses it to choose between returning to the home
     * and main payment screens and returning to the caller with a result.
     */
    private boolean commingFromConnectedCar;

    /**
     * Started for result with request code 201; the flag travels under
     * "comming_from_connected_car", the same key onCreateBase reads back.
     */
    public static void launch(Activity activity, boolean commingFromConnectedCar){
        Intent intent = new Intent(activity, MpFillUpTransactionDetailsActivity.class);
        intent.putExtra("comming_from_connected_car",commingFromConnectedCar);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        //get the intent
        Bundle extras = getIntent().getExtras();
        // Without extras the flag keeps its default false, so back navigation takes the ordinary
        // consent-and-result path.
        if (extras != null) {
            commingFromConnectedCar = extras.getBoolean("comming_from_connected_car");
        }

        //show the top title
        setTitles(Strings.paymentsTransactionDetails.topTitle, Strings.paymentsTransactionDetails.topSubtitle);

        //hide the info view
        secondaryButton.setVisibility(View.GONE);

        //send analytics
        GAEvent.TransactionDetailsSuccessfulTransactionPay.send(MpUserSession.getInstance().getSelectedPaymentMethod() != null ? MpUserSession.getInstance().getSelectedPaymentMethod().getAnalyticsName() : "Unknown");

        if (MpUserSession.getInstance().getTransactionDetails() != null) {
            // The loyalty row appears only when the wallet user has a non-empty loyalty id; the
            // analytics label records which of the two cases applied.
            if (!StringUtils.isEmpty(MpUserSession.getInstance().getWalletUser().getLoyaltyId())) {
                GAEvent.TransDetailsFillUpGoToOverviewDetailed.send("WithLoyalty", ConnectedCarAnalytics.getConnectionLabel());
                loyaltyContainer.setVisibility(View.VISIBLE);
            } else {
                GAEvent.TransDetailsFillUpGoToOverviewDetailed.send("WithoutLoyalty", ConnectedCarAnalytics.getConnectionLabel());
            }
        }

        //show the rate me dialog if needed
        RateMeBusiness.showRateDialog(this);


        // Passes the last known location to ZalmevoBusinessUtils.updateLocation once per creation
        // of the screen.
        ZalmevoBusinessUtils.updateLocation(LocationProvider.getLastLocation());
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        final TransactionDetails fillModel = MpUserSession.getInstance().getTransactionDetails();

        // With details already in the session they are shown at once and the transaction list is
        // refreshed with no listener; otherwise the screen waits for the retrieval before showing
        // anything.
        if (fillModel != null) {
            //show the transaction details
            showTransactionDetails(fillModel);

            //refresh the user transactions
            MpRetrieveInfoManager.retrieve(null, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS);
        } else {
            //get the transaction details
            MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                @Override
                public void onComplete(MpRetrieveInfoManager.RetrievedInfo result) {
                    final UserTransaction[] transactions = result.getTransactions();
                    if (transactions != null) {

                        // The returned transactions only act as a success check; the displayed
                        // data is read from the session again, and showTransactionDetails ignores
                        // null, so nothing is drawn if the session is still empty.
                        showTransactionDetails(MpUserSession.getInstance().getTransactionDetails());
                    }
                }

                @Override
                public void onError(int errorCode) {

                }
            }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS);
        }

        // CONNECTED CAR
        ConnectedCarPaymentsConnectionHelper.connect(this);
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();

        //prepare and send to connected car
        ConnectedCarPaymentsConnectionHelper.disconnect(this, ConnectedCarPaymentsConnectionHelper.DisconnectionState.RECEIPT);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // The details table stays hidden; this screen uses only the station, date, time, litres,
        // loyalty and price rows.
        detailsTable.setVisibility(View.GONE);

        //titles
        loyaltyName.setText(Strings.paymentsTransactionDetails.titleLoyaltyCell);
        loyaltyDetails.setText(Strings.paymentsTransactionDetails.subtitleLoyaltyCell);
        buttonView.setText(Strings.paymentsTransactionDetails.buttonBackToOverview);
    }

    /**
     * Show the transaction details on the screen
     */
    private void showTransactionDetails(TransactionDetails fillModel) {

        if (fillModel != null) {
            //show the site details
            stationName.setText(fillModel.getSiteName());
            stationDetails.setText(fillModel.getSiteAddress());
            GAEvent.TransDetailsFillUpGoSuccessTransDetails.send(fillModel.getSiteAddress(), ConnectedCarAnalytics.getConnectionLabel());

            //show the date and time details
            logWithTag("fillModel timestamp = " + fillModel.getTimeStamp());
            logWithTag("dateValue = " + DateUtil.formatDate(fillModel.getTimeStamp()));
            dateDetails.setText(DateUtil.formatDate(fillModel.getTimeStamp()));

            logWithTag("timeValue = " + DateUtil.formatTime(fillModel.getTimeStamp()));
            timeDetails.setText(DateUtil.formatTime(fillModel.getTimeStamp()));

            //we show the first product details
            String productName = "";
            String quantity = "";
            String uom      = "";
            // Only the first product line is displayed; with a null or empty array the name is
            // empty and the quantity label is a single space. For example a volume formatted as
            // 40.5 with unit "L" gives "40.5 L".
            final ProductDetails[] fillModelProductDetailLines = fillModel.getProductDetailLines();
            if (fillModelProductDetailLines != null && fillModelProductDetailLines.length != 0){
                final ProductDetails productDetails = fillModelProductDetailLines[0];

                productName = productDetails.getProductDescription();
                quantity = NumberFormatter.format(productDetails.getVolumeQuantity());
                uom      = productDetails.getUnitOfMeasure();
            }

            litresDetails.setText(quantity+" "+uom);
            litresName.setText(productName);

            //show the total price value
            final Integer currencyPosition = ZalmevoConfig.getInstance().getCurrencySymbolPosition();
            // Currency.getInstance expects an ISO 4217 code; it throws IllegalArgumentException
            // for an unknown code and NullPointerException for null.
            final String currencySymbol = Currency.getInstance(fillModel.getCurrency()).getSymbol();
            // A null total discount means no discount, so only the price row shows; otherwise the
            // discount container shows the price before discount, the discount and the amount
            // paid.
            if (fillModel.getTotalDiscount() == null) {

                priceContainer.setVisibility(View.VISIBLE);
                discountContainer.setVisibility(View.GONE);

                final String priceTotal;
                // A position of 0 puts the symbol before the number and any other value puts it
                // after; with symbol "$" and formatted amount "50.00" this gives "$ 50.00" or
                // "50.00 $".
                if(currencyPosition.intValue() == 0) {
                    priceTotal = currencySymbol + " " + NumberFormatter.format(fillModel.getTotalAmount());
                }else{
                    priceTotal = NumberFormatter.format(fillModel.getTotalAmount()) + " "+currencySymbol;
                }

                priceDetails.setText(priceTotal);
            } else {
                priceContainer.setVisibility(View.GONE);
                discountContainer.setVisibility(View.VISIBLE);

                // The price before discount is the discount plus the amount paid, summed as
                // BigDecimal to avoid binary rounding; a discount of 5.00 and an amount of 45.00
                // give 50.00.
                BigDecimal priceWithoutDiscount = new BigDecimal(fillModel.getTotalDiscount()).add(new BigDecimal(fillModel.getTotalAmount()));

                final String priceWithoutDiscountToShow;
                if(currencyPosition.intValue() == 0) {
                    priceWithoutDiscountToShow = currencySymbol + " " +NumberFormatter.format(priceWithoutDiscount.toString());
                } else {
                    priceWithoutDiscountToShow = NumberFormatter.format(priceWithoutDiscount.toString()) + " "+currencySymbol;
                }
                final String discountCurrency;
                if(currencyPosition.intValue() == 0) {
                    discountCurrency = currencySymbol + " " + NumberFormatter.format(fillModel.getTotalDiscount());
                } else {
                    discountCurrency = NumberFormatter.format(fillModel.getTotalDiscount()) + " " +currencySymbol;
                }
                final String discountTotalPriceCurrency;
                if(currencyPosition.intValue() == 0) {
                    discountTotalPriceCurrency = currencySymbol + " " +NumberFormatter.format(fillModel.getTotalAmount());
                } else {
                    discountTotalPriceCurrency = NumberFormatter.format(fillModel.getTotalAmount()) + " " +currencySymbol;
                }

                discountDetails.setText(discountCurrency);
                discountTotalPriceDetails.setText(discountTotalPriceCurrency);
                discountPriceDetails.setText(priceWithoutDiscountToShow);
            }

            // The amount paid is written to priceDetails in both branches, whichever container is
            // visible.
            final String priceTotal;
            if(currencyPosition.intValue() == 0) {
                priceTotal = currencySymbol + " " + NumberFormatter.format(fillModel.getTotalAmount());
            }else{
                priceTotal = NumberFormatter.format(fillModel.getTotalAmount())+" "+currencySymbol;
            }
            priceDetails.setText(priceTotal);
        }
    }

    @Override
    protected final void sendToEmail() {
        // When the Apptentive feature is enabled, the engagement event is posted one second later
        // on the current thread's looper using the application context, so the delayed call does
        // not hold this activity; the main payment screen is started at once regardless.
        if (AppSettings.isFeatureEnabled(FeatureEnum.Apptentive)) {

            Handler handler = new Handler();
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    Apptentive.engage(PhoenixApplication.getInstance(), "PaymentSuccesfulTransaction");
                }
            };
            handler.postDelayed(runnable, 1000);
        }
        MpMainActivity.start(this, null, false, true);
    }

    @Override
    public void onBackPressed() {
        // backPressEnabled belongs to the base class; while it is false, back presses are ignored
        // entirely.
        if (!backPressEnabled) {
            return;
        }
        // Home is started first and the main payment screen second, so the latter ends up on top
        // before this screen finishes.
        if (commingFromConnectedCar) {
            ZalmevoHomeActivity.start(this, null);
            MpMainActivity.start(this);
            finish();
        } else {

            boolean dialogShown = false;

            //the consent dialog has already been added
            boolean dialogAdded = getFragmentManager().findFragmentByTag("marketingdialog") != null;

            if (PaymentStateHolder.shouldShowMarketingConsent() && !dialogAdded) {
                dialogShown = true;
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                MarketingConsentDialogFragment consentDialogFragment = MarketingConsentDialogFragment.newInstance(this);
                consentDialogFragment.show(ft, "marketingdialog");
            }
            // Result 34 is set and the screen finished only when no dialog was shown; otherwise
            // the screen stays until onConsentChosen runs.
            if (!dialogShown) {
                setResult(34);
                finish();
            }
        }
    }

    @Override
    public final void onConsentChosen(boolean consents, boolean dontShowAgain) {
        // After storing the choice, the back logic runs again and finishes with result 34 unless
        // shouldShowMarketingConsent still holds and no "marketingdialog" fragment remains
        // attached.
        PaymentStateHolder.setMarketingConsent(consents, dontShowAgain);
        onBackPressed();
    }
}
