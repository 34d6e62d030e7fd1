/*
 * Shows the details of one FRN transaction, looked up by its reference id. start passes the
 * transaction's reference id in the intent. onCreateBase binds the views, sets fixed texts and,
 * when that id is present and non-empty, asks FrnBusinessHelper for the details. The callback
 * switches between loader, empty layout and details through showDetailsState, then picks the
 * issuance and redemption records from the result. bindDetails fills the main section from one
 * record; when both exist the issuance also fills a second block, and bindOffers lists the
 * issuance's earned offers. On failure a dialog is shown if the response carries an error.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.model.frn.FrnAddress;
import com.telnono.motoristphoenix.model.frn.FrnErrorResponse;
import com.telnono.motoristphoenix.model.frn.FrnOffer;
import com.telnono.motoristphoenix.model.frn.FrnOfferItem;
import com.telnono.motoristphoenix.model.frn.FrnTransaction;
import com.telnono.motoristphoenix.model.frn.FrnTransactionDetails;
import com.telnono.motoristphoenix.model.frn.FrnTransactionType;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.request.FrnTransactionDetailsRequest;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * The activity to show transaction details.
 */
public class FrnTransactionDetailsActivity extends BaseActionBarActivity
{
    @InjectView(R.id.transaction_details_station_name)
    protected MGTextView stationName;

    @InjectView(R.id.transaction_details_station_address)
    protected MGTextView stationAddress;

    @InjectView(R.id.transaction_details_transaction_label)
    protected MGTextView transactionLabel;

    @InjectView(R.id.transaction_details_transaction_number)
    protected MGTextView transactionNumber;

    @InjectView(R.id.transaction_details_amount_label)
    protected MGTextView amountLabel;

    @InjectView(R.id.transaction_details_amount_value)
    protected MGTextView amountValue;

    @InjectView(R.id.transaction_details_date_label)
    protected MGTextView dateLabel;

    @InjectView(R.id.transaction_details_date_value)
    protected MGTextView dateValue;

    @InjectView(R.id.transaction_details_eligible_label)
    protected MGTextView elegibleLabel;

    @InjectView(R.id.transaction_details_eligible_value)
    protected MGTextView elegibleValue;

    @InjectView(R.id.transaction_details_card_label)
    protected MGTextView cardLabel;

    @InjectView(R.id.transaction_details_card_value)
    protected MGTextView cardValue;

    @InjectView(R.id.transaction_details_rewards_label)
    protected MGTextView rewardsLabel;

    @InjectView(R.id.transaction_details_rewards_value)
    protected MGTextView rewardsValue;

    @InjectView(R.id.transaction_details_type_label)
    protected MGTextView typeLabel;

    @InjectView(R.id.transaction_details_type_value)
    protected MGTextView typeValue;

    @InjectView(R.id.transaction_details_second_type_layout)
    protected LinearLayout secondTypeLayout;

    @InjectView(R.id.transaction_details_second_rewards_label)
    protected MGTextView secondRewardsLabel;

    @InjectView(R.id.transaction_details_second_rewards_value)
    protected MGTextView secondRewardsValue;

    @InjectView(R.id.transaction_details_second_type_label)
    protected MGTextView secondTypeLabel;

    @InjectView(R.id.transaction_details_second_type_value)
    protected MGTextView secondTypeValue;

    @InjectView(R.id.transaction_details_offers_label)
    protected MGTextView offersLabel;

    @InjectView(R.id.transaction_details_offers_container)
    protected LinearLayout offersContainer;

    @InjectView(R.id.transaction_details_offers_layout)
    protected LinearLayout offersLayout;

    @InjectView(R.id.transactions_details_loader_view)
    protected View loaderView;

    @InjectView(R.id.transactions_details_empty_layout)
    protected View emptyLayout;

    @InjectView(R.id.empty_title)
    protected MGTextView emptyTitle;

    @InjectView(R.id.empty_text)
    protected MGTextView emptyText;

    @InjectView(R.id.transaction_details_layout)
    protected View detailsLayout;

    /**
     * Set in onCreateBase and used only by bindOffers, so bindOffers must not run before
     * onCreateBase.
     */
    private LayoutInflater inflater;

    /**
     * Launch the activity.
     *
     * @param activity    The activity.
     * @param transaction The transaction to show the details for.
     */
    public static void start(Activity activity, FrnTransaction transaction)
    {
        // Only the reference id travels in the intent, under the key referenceId, which
        // onCreateBase reads back. The rest of the details are requested by the new activity.
        Intent intent = new Intent(activity, FrnTransactionDetailsActivity.class);
        intent.putExtra("referenceId", transaction.getReferenceId());
        activity.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_frn_transaction_details;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        // Injection and the inflater must be set before the request, because the callbacks write
        // to the injected views and bindOffers uses the inflater.
        ButterKnife.inject(this);
        inflater = getLayoutInflater();
        titleView.setText(T.frnTransactions.titleTransactionDetails);
        emptyTitle.setText(T.frnTransactions.noTransactionsTitle);
        emptyText.setText(T.frnTransactions.noTransactionsSubtitle);

        Bundle extras = getIntent().getExtras();
        // Without extras, or with a null or empty reference id, no request is made.
        // showDetailsState is then never called, and the views keep the visibility the layout
        // gives them.
        if (extras != null)
        {
            String referenceId = extras.getString("referenceId");
            if (referenceId != null && !referenceId.isEmpty())
            {
                FrnBusinessHelper.getTransactionDetails(
                        new FrnTransactionDetailsRequest(referenceId),
                        new WebServiceCallback()
                        {
                            @Override
                            public void onSuccess(Object response)
                            {
                                // The response is cast to a list of details. An empty list shows
                                // the empty layout; any other list makes the details layout
                                // visible before it is filled.
                                List<FrnTransactionDetails> details = (List<FrnTransactionDetails>) response;
                                showDetailsState(false, details.isEmpty());
                                // findTransactionByType looks up one record of each type in the
                                // list. The branches below treat a null result as absent.
                                FrnTransactionDetails issuance = FrnBusinessHelper.findTransactionByType(details, FrnTransactionType.ISSUANCE_TYPE);
                                FrnTransactionDetails redemption = FrnBusinessHelper.findTransactionByType(details, FrnTransactionType.REDEMPTION_TYPE);

                                // When both types are present, the redemption fills the main
                                // section, and the issuance fills the second block and the offers.
                                // For example, a list holding one redemption and one issuance
                                // shows the redemption's station and amounts at the top, the
                                // issuance's type and reward in the second block, and its offers
                                // below.
                                if (issuance != null && redemption != null)
                                {
                                    bindDetails(redemption);
                                    secondTypeLayout.setVisibility(View.VISIBLE);
                                    secondTypeLabel.setText(T.frnTransactions.textTransactionDetailsType);
                                    secondTypeValue.setText(issuance.getTransactionType().getName());
                                    String rewardsLabel = FrnBusinessHelper.getRewardsLabel(issuance);
                                    secondRewardsLabel.setText(rewardsLabel);
                                    secondRewardsValue.setText(T.frnTransactions.currencySymbol +
                                            " " + StringUtils.formatAmount(issuance.getReward().doubleValue()));
                                    bindOffers(issuance.getRewardsEarned());
                                }
                                else if (issuance != null)
                                {
                                    // With an issuance only, the second block keeps its layout
                                    // visibility and the issuance supplies both the main section
                                    // and the offers.
                                    bindDetails(issuance);
                                    bindOffers(issuance.getRewardsEarned());
                                }
                                else if (redemption != null)
                                {
                                    // With a redemption only, no offers are listed. If a non-empty
                                    // list holds neither type, no branch runs and the visible
                                    // details layout keeps its layout texts.
                                    bindDetails(redemption);
                                }
                            }

                            @Override
                            public void onStart()
                            {
                                // The empty argument is ignored while loading, and the empty
                                // layout's visibility is not changed.
                                showDetailsState(true, true);
                            }

                            @Override
                            public void onFailure(WebServiceFailure failure)
                            {
                                // The empty layout is shown before any dialog, so the screen does
                                // not stay on the loader.
                                showDetailsState(false, true);
                                // The failure's response object is cast to FrnErrorWrapper. A
                                // dialog appears only when it is non-null, with the error message,
                                // an OK button and no listener.
                                FrnErrorWrapper error = (FrnErrorWrapper) failure.getResponseObject();
                                if (error != null)
                                {
                                    FrnErrorResponse errorResponse = error.getError();
                                    GenericDialogParam dialogParam = new GenericDialogParam();
                                    dialogParam.setDialogText(errorResponse.getMessage());
                                    dialogParam.setDialogPositiveButtonText(T.frnTransactions.alertButtonOk);
                                    DialogUtils.showDialog(FrnTransactionDetailsActivity.this, dialogParam, null);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Fills every main-section field from one record. The address is the street, city, state code
     * and zip code joined with single spaces, so parts A, B, C and D give "A B C D". Money values
     * are the currency symbol, a space and StringUtils.formatAmount of the doubleValue, so symbol
     * S with formatted amount F shows as "S F".
     */
    private void bindDetails(FrnTransactionDetails details)
    {
        stationName.setText(details.getSiteName());
        FrnAddress address = details.getSiteAddress();
        stationAddress.setText(address.getStreet1() + " " + address.getCity() + " " + address.getStateCode() + " " + address.getZipCode());
        transactionLabel.setText(T.frnTransactions.textTransactionDetailsTransactionNumber);
        transactionNumber.setText(details.getReferenceId());
        amountLabel.setText(T.frnTransactions.textTransactionDetailsAmount);
        amountValue.setText(T.frnTransactions.currencySymbol + " " + StringUtils.formatAmount(details.getTransactionAmount().doubleValue()));
        dateLabel.setText(T.frnTransactions.textTransactionDetailsDate);
        dateValue.setText(DateUtil.formatDate(details.getTransactionDateTime()));
        elegibleLabel.setText(T.frnTransactions.textTransactionDetailsEligible);
        elegibleValue.setText(T.frnTransactions.currencySymbol + " " + StringUtils.formatAmount(details.getEligibleAmount().doubleValue()));
        cardLabel.setText(T.frnTransactions.textTransactionDetailsCardUsed);
        cardValue.setText(details.getCardNumber());
        typeLabel.setText(T.frnTransactions.textTransactionDetailsType);
        typeValue.setText(details.getTransactionType().getName());
        // The label text comes from FrnBusinessHelper for each record. this.rewardsLabel is needed
        // because the local string shadows the field.
        String rewardsLabel = FrnBusinessHelper.getRewardsLabel(details);
        this.rewardsLabel.setText(rewardsLabel);
        rewardsValue.setText(T.frnTransactions.currencySymbol + " " + StringUtils.formatAmount(details.getReward().doubleValue()));
    }

    /**
     * Adds one row per offer under offersContainer and shows the offers section. A null or empty
     * list leaves the section's visibility unchanged.
     */
    private void bindOffers(List<FrnOfferItem> offers)
    {
        if (offers != null && !offers.isEmpty())
        {
            offersLayout.setVisibility(View.VISIBLE);
            offersLabel.setText(T.frnTransactions.textTransactionDetailsOfferDetails);

            // Rows are appended without removing earlier ones, so each call adds to whatever the
            // container already holds.
            for (FrnOfferItem item : offers)
            {
                // The row is inflated with offersContainer as parent but attachToRoot false, so it
                // gets the container's layout parameters and is attached only by addView below.
                LinearLayout offerItem = (LinearLayout) inflater.inflate(R.layout.layout_frn_transaction_offer_detail, offersContainer, false);
                MGTextView offerLabel = (MGTextView) offerItem.findViewById(R.id.transaction_details_offer_label);
                MGTextView offerValue = (MGTextView) offerItem.findViewById(R.id.transaction_details_offer_name);
                MGTextView offerRewardsLabel = (MGTextView) offerItem.findViewById(R.id.transaction_details_offer_rewards_label);
                MGTextView offerRewardsValue = (MGTextView) offerItem.findViewById(R.id.transaction_details_offer_rewards_value);
                offerLabel.setText(T.frnTransactions.textTransactionDetailsOfferName);

                // Each item must carry an offer, since its description and reward amount are read
                // directly.
                FrnOffer offer = item.getOffer();
                offerValue.setText(offer.getOfferDescription());
                offerRewardsLabel.setText(T.frnTransactions.textTransactionDetailsRewardsEarned);
                offerRewardsValue.setText(T.frnTransactions.currencySymbol + " " +
                        StringUtils.formatAmount(offer.getRewardAmount().doubleValue()));

                offersContainer.addView(offerItem);
            }
        }
    }

    /**
     * Show the loading screen or not.
     *
     * @param loadingVisible Indicate if the loading screen is visible or not.
     * @param empty          Indicate if there are no details to show.
     */
    protected final void showDetailsState(final boolean loadingVisible, final boolean empty)
    {
        // Loading hides the details and shows the loader. Finishing shows exactly one of the empty
        // layout and the details layout, chosen by empty, and hides the loader. For example,
        // (false, false) leaves only the details visible, while (false, true) leaves only the
        // empty layout.
        if (loadingVisible)
        {
            detailsLayout.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            detailsLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
            loaderView.setVisibility(View.GONE);
        }
    }
}
