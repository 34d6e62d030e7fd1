/*
 * Provides the shared screen for one transaction's details. It fixes the layout, looks up every
 * view once in initViews, and fills the static labels, the confirmation banner and the send
 * button. The per-transaction values are left to subclasses through the protected fields.
 * onCreateBase runs the base setup and then initViews, so any override of initViews has to call
 * super before it uses the fields. Pressing the send button goes through onClick to the abstract
 * sendToEmail, and setLoaderVisible switches the loader and the white overlay together.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.transactions;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * This class shows the details of a specific transaction.
 */
public abstract class MpAbstractTransactionDetailsActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {

    /**
     * Protected views are filled in by subclasses with the values of the shown transaction. The
     * private label views only get fixed text in initViews.
     */
    protected MGTextView stationName;
    protected MGTextView stationDetails;
    /**
     * Label view that initViews gives its fixed text; nothing else touches it.
     */
    private MGTextView dateName;
    protected MGTextView dateDetails;
    private MGTextView timeName;
    protected MGTextView timeDetails;
    protected MGTextView litresName;
    protected MGTextView litresDetails;
    private MGTextView priceName;
    protected MGTextView priceDetails;
    private MGTextView confirmationTitle;
    private MGTextView confirmationText;
    private PhoenixImageView confirmationImage;
    /**
     * Send-to-email button. Its clicks come back to this activity's onClick.
     */
    protected PhoenixTextViewLoading buttonView;
    /**
     * Loader and white overlay. setLoaderVisible always gives them the same visibility.
     */
    private View loaderView;
    private View whiteView;
    protected View loyaltyContainer;
    protected MGTextView loyaltyName;
    protected MGTextView loyaltyDetails;
    protected MGTextView discountTotalPriceDetails;

    /**
     * Price and discount containers. They are looked up here and exposed to subclasses, which
     * decide what they show.
     */
    protected LinearLayout priceContainer;
    protected LinearLayout discountContainer;

    //Details table views
    protected LinearLayout litresPriceContainer;
    /**
     * Views of the VAT breakdown table. They are looked up in initViews and left for subclasses to
     * fill.
     */
    protected View detailsTable;
    protected MGTextView tableTitle;
    protected MGTextView vatRateLabel;
    protected MGTextView vatRateValue;
    protected MGTextView exclVatLabel;
    protected MGTextView exclVatValue;
    protected MGTextView vatLabel;
    protected MGTextView vatValue;
    protected MGTextView inclVatLabel;
    protected MGTextView inclVatValue;
    protected MGTextView discountPriceDetails;
    protected MGTextView discountDetails;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        // The base setup runs first, so the layout's views exist before initViews looks them up.
        super.onCreateBase(savedInstanceState);
        initViews();
    }

    @Override
    protected final int getLayoutResId() {
        // Final, so every subclass uses this layout, whose ids initViews expects.
        return R.layout.activity_mp_transaction_details;
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Re-enables all views under the content root on every resume.
        ViewUtils.enableViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onDisconnected() {
        // Final, so subclasses cannot replace the base class's connection handling; both callbacks
        // only delegate to it.
        super.onDisconnected();
    }

    @Override
    public final void onConnected() {
        super.onConnected();
    }

    /**
     * Common init of the transaction details views
     */
    protected void initViews() {
        // Each cast assumes the view type in the layout. A different view under one of these ids
        // fails with ClassCastException.
        stationName = (MGTextView) findViewById(R.id.td_station_name);
        stationDetails = (MGTextView) findViewById(R.id.td_station_details);
        dateName = (MGTextView) findViewById(R.id.td_date_name);
        dateDetails = (MGTextView) findViewById(R.id.td_date_details);
        timeName = (MGTextView) findViewById(R.id.td_time_name);
        timeDetails = (MGTextView) findViewById(R.id.td_time_details);
        litresName = (MGTextView) findViewById(R.id.td_litres_name);
        litresDetails = (MGTextView) findViewById(R.id.td_litres_details);
        priceName = (MGTextView) findViewById(R.id.td_price_name);
        priceDetails = (MGTextView) findViewById(R.id.td_price_details);
        confirmationTitle = (MGTextView) findViewById(R.id.td_confirmation_title);
        confirmationText = (MGTextView) findViewById(R.id.td_confirmation_text);
        confirmationImage = (PhoenixImageView) findViewById(R.id.td_confirmation_image);
        buttonView = (PhoenixTextViewLoading) findViewById(R.id.td_button_view);
        loaderView = findViewById(R.id.loader_view);
        whiteView = findViewById(R.id.white_view);
        loyaltyContainer = findViewById(R.id.td_loyalty_container);
        loyaltyName = (MGTextView) findViewById(R.id.td_loyalty_name);
        loyaltyDetails = (MGTextView) findViewById(R.id.td_loyalty_details);
        litresPriceContainer = (LinearLayout) findViewById(R.id.td_litres_price_container);
        detailsTable = findViewById(R.id.td_details_table);
        tableTitle = (MGTextView) findViewById(R.id.td_table_title);
        vatRateLabel = (MGTextView) findViewById(R.id.td_table_vat_rate_label);
        vatRateValue = (MGTextView) findViewById(R.id.td_table_vat_rate_value);
        exclVatLabel = (MGTextView) findViewById(R.id.td_table_excl_vat_label);
        exclVatValue = (MGTextView) findViewById(R.id.td_table_excl_vat_value);
        vatLabel = (MGTextView) findViewById(R.id.td_table_vat_label);
        vatValue = (MGTextView) findViewById(R.id.td_table_vat_value);
        inclVatLabel = (MGTextView) findViewById(R.id.td_table_incl_vat_label);
        inclVatValue = (MGTextView) findViewById(R.id.td_table_incl_vat_value);

        priceContainer = (LinearLayout) findViewById(R.id.td_price_container);
        discountContainer = (LinearLayout) findViewById(R.id.td_discount_container);
        discountPriceDetails = (MGTextView) findViewById(R.id.discount_price_details);
        discountDetails = (MGTextView) findViewById(R.id.discount_discount_details);
        discountTotalPriceDetails = (MGTextView) findViewById(R.id.discount_total_price_details);

        // Only the row labels are set here. The matching detail views stay for subclasses.
        dateName.setText(T.paymentsTransactionDetails.textDate);
        timeName.setText(T.paymentsTransactionDetails.textTime);
        litresName.setText(T.paymentsTransactionDetails.textQuantity);
        priceName.setText(T.paymentsTransactionDetails.textPrice);

        confirmationTitle.setText(T.paymentsTransactionDetails.titleShellCell);
        confirmationText.setText(T.paymentsTransactionDetails.subtitleShellCell);
        // Uses the configured banner image URL when there is one, otherwise the bundled drawable.
        if (ZalmevoConfig.getConfig().getMobilePayments().getBannerImageUrl() != null) {
            confirmationImage.setImageUrl(ZalmevoConfig.getConfig().getMobilePayments().getBannerImageUrl());
        } else {
            confirmationImage.setImageResource(R.drawable.pecten_pull_up_menu);
        }
        buttonView.setText(T.paymentsTransactionDetails.buttonSendToEmail);
        // The activity itself is the listener, so onClick must keep handling this id.
        buttonView.setOnClickListener(this);
    }

    /**
     * Sets the loader state on the screen.
     *
     * @param visible True to show the loader, false to hide it.
     */
    protected final void setLoaderVisible(boolean visible) {
        // Logs through the base class's tagged logger before switching.
        logWithTag("Loader visibility: " + visible);
        loaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Reads the loader's visibility back, so the overlay always mirrors the loader, e.g. true
        // gives VISIBLE for both and false gives GONE for both.
        whiteView.setVisibility(loaderView.getVisibility());
    }

    @Override
    public void onClick(View v) {
        // Only the send button's id acts; clicks from any other view are ignored.
        switch (v.getId()) {
        case R.id.td_button_view:
            sendToEmail();
            break;
        default:
            break;
        }
    }

    /**
     * Called when the send to email button is pressed.
     */
    protected abstract void sendToEmail();
}
