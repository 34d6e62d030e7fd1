/*
 * Shows the receipt of a finished connected-car fuel transaction. onCreateBase sets the layout,
 * fills the fixed labels from T, picks a brand-based placeholder image, and then fills station,
 * date, time, quantity and price from the TransactionDetails held by MpUserSession. If the session
 * holds no details yet, it requests user transactions from MpRetrieveInfoManager and fills the
 * views from the session in the callback. Otherwise it fills them at once and still refreshes the
 * transactions without a listener. The close button and the vehicle-data callback both open the
 * thank-you message screen with siteLabel and finish, so that label is null until
 * showTransactionDetails has run.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bosch.myspin.serversdk.vehicledata.a_2;
import com.dramebex.wallet.service.fuelingpayment.type.ProductDetails;
import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpTransactionDetailsActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Currency;

/**
 * Displays the receipt of the connected car transaction
 */
public class ConnectedCarReceiptActivity extends BaseConnectedCarActivity {

    /**
     * Built as "name, address": for example, site name "Central" and address "1 High St" give
     * "Central, 1 High St". Only showTransactionDetails assigns it.
     */
    private String siteLabel;
    //the station name
    private TextView stationNameView;

    //the station address
    private TextView stationAddressView;

    //the date
    private TextView dateView;

    //the time
    private TextView timeView;

    //the fuel amount
    private TextView fuelAmountView;

    //the price
    private TextView priceView;

    /**
     * Launch the {@link ConnectedCarReceiptActivity}
     *
     * @param activity current activity
     */
    public static void start(Activity activity) {
        // No extras are put on the intent, because everything shown comes from MpUserSession.
        Intent intent = new Intent(activity, ConnectedCarReceiptActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Assigned before super.onCreateBase so the flag is already set while the base class runs its
        // own creation.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_connectedcar_new_receipt);

        stationNameView = (TextView) findViewById(R.id.station_name);
        stationAddressView = (TextView) findViewById(R.id.station_address);
        dateView = (TextView) findViewById(R.id.date);
        timeView = (TextView) findViewById(R.id.time);
        fuelAmountView = (TextView) findViewById(R.id.fuel_amount);
        priceView = (TextView) findViewById(R.id.price);

        final PhoenixTextViewLoading closeButton = (PhoenixTextViewLoading) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing moves forward to the thank-you screen instead of back, and finish drops
                // the receipt from the back stack.
                ConnectedCarMessageActivity.launchWithAddress(
                        ConnectedCarReceiptActivity.this,
                        ConnectedCarMessageActivity.ConnectedCarErrorType.THANK_YOU_SCREEN, siteLabel);
                finish();
            }
        });
        TextView screenTitle = (TextView) findViewById(R.id.screen_title);
        TextView screenSubtitle = (TextView) findViewById(R.id.screen_sub_title);
        TextView dateTitle = (TextView) findViewById(R.id.date_title);
        TextView timeTitle = (TextView) findViewById(R.id.time_title);
        TextView litresTitle = (TextView) findViewById(R.id.litres_title);
        TextView priceTitle = (TextView) findViewById(R.id.price_title);
        PhoenixImageView image = (PhoenixImageView) findViewById(R.id.image);
        // The brand match is exact and case-sensitive: "LandRover" gets the Land Rover placeholder
        // and every other value gets the Jaguar one. The configured receipt image URL is the same
        // in both branches.
        if (ConnectedCarAnalytics.getCarBrand().equals("LandRover")) {
            image.setImageUrl(AppSettings.getConfig().getMobilePayments()
                            .getConnectedCarReceiptScreenImage(),
                    R.drawable.receipt_placeholder_land_rover, R.drawable.receipt_placeholder_land_rover);
        } else {
            image.setImageUrl(AppSettings.getConfig().getMobilePayments()
                            .getConnectedCarReceiptScreenImage(),
                    R.drawable.receipt_placeholder_jaguar, R.drawable.receipt_placeholder_jaguar);
        }
        screenTitle.setText(T.connectedCar.transactionDetailsReceiptTitle);
        screenSubtitle.setText(T.paymentsTransactionDetails.topSubtitle);
        closeButton.setText(T.connectedCar.receiptButtonText);
        dateTitle.setText(T.paymentsTransactionDetails.textDate);
        timeTitle.setText(T.paymentsTransactionDetails.textTime);
        litresTitle.setText(T.paymentsTransactionDetails.textQuantity);
        priceTitle.setText(T.paymentsTransactionDetails.textPrice);
        TransactionDetails transactionDetails = MpUserSession.getInstance().getTransactionDetails();
        // When details are already in the session they are shown immediately, and the retrieve
        // call passes a null listener, so its result is not awaited here.
        if (transactionDetails != null) {
            showTransactionDetails(transactionDetails);
            MpRetrieveInfoManager.retrieve(null, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS);
        } else {
            MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                @Override
                public void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
                    UserTransaction[] userTransactions =
                            retrievedInfo.getTransactions();
                    // Only a non-null transaction array triggers display, and the details are then
                    // reread from MpUserSession rather than taken from retrievedInfo. If the
                    // session still holds null, showTransactionDetails ignores it.
                    if (userTransactions != null) {
                        showTransactionDetails(MpUserSession.getInstance().getTransactionDetails());
                    }
                }

                @Override
                public void onError(int error) {
                }
            }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS);
        }

        GAEvent.CCShowReceipt.send(ConnectedCarAnalytics.getCarBrand());
        GAEvent.CCReceiptScreenReceiptShown.send(ConnectedCarAnalytics.getCarBrand());

    }

    /**
     * Does nothing for null, so the asynchronous path may pass whatever the session holds.
     * Otherwise it fills every detail view and sends two analytics events keyed by site address
     * and car brand.
     */
    private void showTransactionDetails(TransactionDetails transaction) {
        if (transaction != null) {
            GAEvent.CCReceiptScreenSuccessfulTransaction.send(transaction.getSiteAddress(), ConnectedCarAnalytics.getCarBrand());
            siteLabel = transaction.getSiteName() + ", " + transaction.getSiteAddress();
            stationNameView.setText(transaction.getSiteName());
            stationAddressView.setText(transaction.getSiteAddress());
            dateView.setText(DateUtil.formatDate(transaction.getTimeStamp()));
            timeView.setText(DateUtil.formatTime(transaction.getTimeStamp()));
            GAEvent.TransDetailsFillUpGoSuccessTransDetails.send(transaction.getSiteAddress(),
                    ConnectedCarAnalytics.getCarBrand());
            String amount = "";
            String unityOfMeasure = "";

            ProductDetails[] lines = transaction.getProductDetailLines();
            // Only the first product line is shown: volume "35.2" with unit "L" reads "35.2 L".
            // With null or empty lines both parts stay empty and the view shows a single space.
            if (lines != null && lines.length != 0) {
                ProductDetails firstProduct = lines[0];
                firstProduct.getProductDescription();
                amount = firstProduct.getVolumeQuantity();
                unityOfMeasure = firstProduct.getUnitOfMeasure();
            }
            fuelAmountView.setText(amount + " " + unityOfMeasure);
            // Position 0 puts the symbol first: symbol "$" and total "12.50" give "$ 12.50", while
            // any other position gives "12.50 $". The Integer is unboxed for the comparison.
            Integer positionOfSymbol = ZalmevoConfig.getInstance().getCurrencySymbolPosition();
            // Currency.getInstance expects an ISO 4217 code and throws for an unknown or null one,
            // and the symbol returned depends on the default locale.
            String symbol = Currency.getInstance(transaction.getCurrency()).getSymbol();
            String totalAmount = positionOfSymbol == 0 ? symbol + " " + transaction.getTotalAmount() : transaction.getTotalAmount() + " " + symbol;
            priceView.setText(totalAmount);
        }
    }

    @Override
    protected final void navigateToPayment() {
        MpFillUpTransactionDetailsActivity.launch(this, true);
    }

    @Override
    public final void showNoInternetPopup() {
    }

    @Override
    public final void a(long vehicleDataIdentifier, a_2 vehicleData) {
        // Acts only for identifier 2 while carFlowEnabled is set, and only when
        // vehicleData.a("value") holds and b("value") is true. It then does exactly what the close
        // button does.
        if (vehicleDataIdentifier == 2 && carFlowEnabled) {
            if (vehicleData.a("value") && (Boolean) vehicleData.b("value")) {
                ConnectedCarMessageActivity.launchWithAddress(this, ConnectedCarMessageActivity.ConnectedCarErrorType.THANK_YOU_SCREEN, siteLabel);
                finish();
            }
        }
    }
}
