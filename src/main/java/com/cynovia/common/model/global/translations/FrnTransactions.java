package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Final class holding 27 public String fields, all null until assigned. currencySymbol,
 * measurement and rewardSymbol are plain text like the rest. This class does no number or currency
 * formatting, so any amount shown beside them has to come from another source. The annotation
 * value "button_view_all_rewards" also appears in FrnRewardsInProgress. "alert_button_ok" also
 * appears in SolForgotPassword and SolRegisterCard. Each class keeps its own field, so setting one
 * leaves the others unchanged.
 */
public final class FrnTransactions {
    /**
     * View all rewards button label
     */
    @SerializedName("button_view_all_rewards")
    public String buttonViewAllRewards;
    /**
     * Transactions section title
     */
    @SerializedName("title_transactions")
    public String titleTransactions;
    /**
     * Updated date label
     */
    @SerializedName("updated")
    public String updated;
    /**
     * Transactions section no transactions title message
     */
    @SerializedName("no_transactions_title")
    public String noTransactionsTitle;
    /**
     * Transactions section no transactions subtitle message
     */
    @SerializedName("no_transactions_subtitle")
    public String noTransactionsSubtitle;
    /**
     * TransactionDetails section title
     */
    @SerializedName("title_transaction_details")
    public String titleTransactionDetails;
    /**
     * TransactionDetails section amount label
     */
    @SerializedName("text_transaction_details_amount")
    public String textTransactionDetailsAmount;
    /**
     * TransactionDetails section transaction number label
     */
    @SerializedName("text_transaction_details_transaction_number")
    public String textTransactionDetailsTransactionNumber;
    /**
     * TransactionDetails section date label
     */
    @SerializedName("text_transaction_details_date")
    public String textTransactionDetailsDate;
    /**
     * TransactionDetails section card used label
     */
    @SerializedName("text_transaction_details_card_used")
    public String textTransactionDetailsCardUsed;
    /**
     * TransactionDetails section rewards earned label
     */
    @SerializedName("text_transaction_details_rewards_earned")
    public String textTransactionDetailsRewardsEarned;
    /**
     * TransactionDetails section earned label
     */
    @SerializedName("text_transaction_details_earned")
    public String textTransactionDetailsEarned;
    /**
     * TransactionDetails section eligible label
     */
    @SerializedName("text_transaction_details_eligible")
    public String textTransactionDetailsEligible;
    /**
     * TransactionDetails section redeemed label
     */
    @SerializedName("text_transaction_details_redemeed")
    public String textTransactionDetailsRedemeed;
    /**
     * TransactionDetails section type label
     */
    @SerializedName("text_transaction_details_type")
    public String textTransactionDetailsType;
    /**
     * TransactionDetails section offer details label
     */
    @SerializedName("text_transaction_details_offer_details")
    public String textTransactionDetailsOfferDetails;
    /**
     * TransactionDetails section offer name label
     */
    @SerializedName("text_transaction_details_offer_name")
    public String textTransactionDetailsOfferName;
    /**
     * Amount label
     */
    @SerializedName("text_transactions_amount")
    public String textTransactionsAmount;
    /**
     * Reward label
     */
    @SerializedName("text_transactions_reward")
    public String textTransactionsReward;
    /**
     * Date label
     */
    @SerializedName("text_transactions_date")
    public String textTransactionsDate;
    /**
     * Currency symbol
     */
    @SerializedName("currency_symbol")
    public String currencySymbol;
    /**
     * Measurement unit abbreviation
     */
    @SerializedName("measurement")
    public String measurement;
    /**
     * Abbreviation for rewards
     */
    @SerializedName("reward_symbol")
    public String rewardSymbol;
    /**
     * Text for from date selector
     */
    @SerializedName("text_date_from")
    public String textDateFrom;
    /**
     * Text for to date selector
     */
    @SerializedName("text_date_to")
    public String textDateTo;
    /**
     * Title for alert service not available
     */
    @SerializedName("alert_service_not_available")
    public String alertServiceNotAvailable;
    /**
     * Text for ok button
     */
    @SerializedName("alert_button_ok")
    public String alertButtonOk;
}
