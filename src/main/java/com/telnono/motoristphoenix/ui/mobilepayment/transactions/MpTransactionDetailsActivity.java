/*
 * Shows the receipt for one fuel-payment transaction. It reads the id from the launch intent,
 * starts a wallet request for the full details, and meanwhile titles the screen from whatever
 * MpUserSession already holds. On success the details are cached in the session and drawn,
 * including the discount and VAT rows. On failure the screen falls back to cached full details, or
 * else to the summary transaction, which hides the VAT table. Each money value is shown with its
 * currency symbol before or after the number, depending on the configured symbol position.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.transactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramebex.wallet.service.fuelingpayment.listener.IGetUserTransactionDetails;
import com.dramebex.wallet.service.fuelingpayment.listener.ISendReceiptEmail;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransactionDetails;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.format.NumberFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * This activity is in charge of load the transaction details.
 */
public class MpTransactionDetailsActivity extends MpAbstractTransactionDetailsActivity {

    /**
     * Appended to the formatted tax rate in the VAT table, so a rate formatted as "20" is shown as
     * "20%".
     */
    private String percentSign = "%";

    /**
     * Set in onCreateBase from the "transaction_id" extra. It stays null when the intent has no
     * extras, and then sendToEmail does nothing.
     */
    private String transactionId;

    /**
     * Call this method to launch this activity.
     *
     * @param baseActivity the baseActivity.
     * @param transactionId       the transaction id that will be retrieved.
     */
    public static void launch(BaseActivity baseActivity, String transactionId) {
        // The extra key must match the one read in onCreateBase. Request code 201 is also the one
        // MpTransactionsActivity.launch uses.
        Intent intent = new Intent(baseActivity, MpTransactionDetailsActivity.class);
        intent.putExtra("transaction_id", transactionId);
        baseActivity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            transactionId = extras.getString("transaction_id");
            if (!StringUtils.isEmpty(transactionId)) {
                // The request is issued first, and then the title is set from data already in the
                // session. This gives the screen a date while loading or if the request fails.
                // Cached full details win over the summary from the transaction list, and with
                // neither the base titles are kept.
                makeTransactionDetailsRequest(transactionId);
                UserTransactionDetails details = MpUserSession.getInstance().getTransactionDetails(transactionId);
                if (details != null) {
                    setTitles(DateUtil.formatDate(details.getTimestamp()),
                            T.paymentsTransactionDetails.topSubtitle);
                } else {
                    UserTransaction trans = MpUserSession.getInstance().getTransaction(transactionId);
                    if (trans != null) {
                        setTitles(DateUtil.formatDate(trans.getTimestamp()),
                                T.paymentsTransactionDetails.topSubtitle);
                    }
                }
            }
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Labels of the VAT breakdown table, whose values are filled in fillDetails.
        tableTitle.setText(T.paymentsTransactionDetails.titleVatCell);
        vatRateLabel.setText(T.paymentsTransactionDetails.textVatRate);
        exclVatLabel.setText(T.paymentsTransactionDetails.textExVat);
        vatLabel.setText(T.paymentsTransactionDetails.textVat);
        inclVatLabel.setText(T.paymentsTransactionDetails.textIncVat);
    }

    /**
     * Makes the api call to retrieved the transaction details.
     */
    protected final void makeTransactionDetailsRequest(final String transactionId) {
        logWithTag("makeTransactionDetailsRequest");
        // The loader is hidden again on each exit: completion, the error callback, or a
        // non-success result returned right away.
        setLoaderVisible(true);
        IMcsaResult result = MpWalletServices.fuelingPaymentService
                .getUserTransactionDetails(transactionId, new IGetUserTransactionDetails() {
                    @Override
                    public void onComplete(UserTransactionDetails userTransactionDetails) {
                        logWithTag("makeTransactionDetailsRequest completed id = " + userTransactionDetails.getProductId());
                        setLoaderVisible(false);
                        // Caching before drawing lets a later failure for the same id, and the
                        // next onCreateBase, reuse these details through loadCachedDetails.
                        MpUserSession.getInstance().storeTransactionDetails(transactionId, userTransactionDetails);
                        fillDetails(userTransactionDetails);
                    }

                    @Override
                    public void onError(int iWalletError, Object o) {
                        logWithTag("makeTransactionDetailsRequest onError " + iWalletError);
                        // Cached data is drawn before the dialog so the screen is not blank behind
                        // it. With a network the wallet error is mapped to a cancelable dialog;
                        // without one the no-internet dialog is shown.
                        loadCachedDetails(transactionId);
                        setLoaderVisible(false);
                        if(NetworkUtils.isNetworkAvailable()) {
                            GenericDialogParam dialogParam = WalletErrorMapper.getError(iWalletError);
                            dialogParam.setCancelable(true);
                            DialogUtils.show(MpTransactionDetailsActivity.this, dialogParam, null);
                        } else {
                            DialogUtils.showNoInternetDialog(MpTransactionDetailsActivity.this);
                        }
                    }
                });
        // The service can also refuse the call through the returned result. In that case the same
        // cached fallback is applied, but with the generic error dialog.
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            logWithTag("makeTransactionDetailsRequest error " + result.getErrorCode());
            loadCachedDetails(transactionId);
            setLoaderVisible(false);
            DialogUtils.show(this, WalletErrorMapper.getGenericError(), null);
        }
    }

    /**
     * Fills the views with the transaction data stored in the session.
     */
    private void loadCachedDetails(String transactionId) {
        // Full details are preferred. The summary transaction has no product description, discount
        // or VAT fields, so only the total is shown and the table is hidden. With neither cached,
        // the views stay untouched.
        UserTransactionDetails transDetails = MpUserSession.getInstance().getTransactionDetails(transactionId);
        if (transDetails != null) {
            fillDetails(transDetails);
        } else {
            UserTransaction trans = MpUserSession.getInstance().getTransaction(transactionId);
            if (trans != null) {
                setTitles(DateUtil.formatDate(trans.getTimestamp()),
                        T.paymentsTransactionDetails.topSubtitle);
                stationName.setText(trans.getSiteName());
                stationDetails.setText(trans.getSiteName());
                logWithTag("fillModel timestamp = " + trans.getTimestamp());
                logWithTag("dateValue = " + DateUtil.formatDate(trans.getTimestamp()));
                dateDetails.setText(DateUtil.formatDate(trans.getTimestamp()));
                logWithTag("timeValue = " + DateUtil.formatTime(trans.getTimestamp()));
                timeDetails.setText(DateUtil.formatTime(trans.getTimestamp()));
                litresDetails.setText(NumberFormatter.format(trans.getVolumeQty()) + " " +
                        trans.getUnitOfMeasure());
                // Position 0 puts the symbol first, for example "€ 12.50". Any other value puts it
                // after, as in "12.50 €". The symbol comes from the transaction's currency code
                // through java.util.Currency.
                Integer symbolPosition = ZalmevoConfig.getInstance().getCurrencySymbolPosition();
                String typeCurrencySymbol = Currency.getInstance(trans.getCurrency()).getSymbol();
                String price;
                if (symbolPosition == 0) {
                    price = typeCurrencySymbol + " " + NumberFormatter.format(trans.getTotalAmount());
                } else {
                    price = NumberFormatter.format(trans.getTotalAmount()) + " " + typeCurrencySymbol;
                }
                priceDetails.setText(price);
                // Hidden because the summary carries no VAT breakdown. fillDetails makes it
                // visible again.
                detailsTable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fill the corresponding views with the {@link UserTransactionDetails} data.
     */
    protected final void fillDetails(UserTransactionDetails userTransactionDetails) {
        // With null nothing is changed, so earlier content stays on screen.
        if (userTransactionDetails != null) {
            setTitles(DateUtil.formatDate(userTransactionDetails.getTimestamp()),
                    T.paymentsTransactionDetails.topSubtitle);
            stationName.setText(userTransactionDetails.getSiteName());
            stationDetails.setText(userTransactionDetails.getSiteAddress());
            logWithTag("fillDetailsModel timestamp = " + userTransactionDetails.getTimestamp());
            logWithTag("dateValue = " + DateUtil.formatDate(userTransactionDetails.getTimestamp()));
            dateDetails.setText(DateUtil.formatDate(userTransactionDetails.getTimestamp()));
            logWithTag("timeValue = " + DateUtil.formatTime(userTransactionDetails.getTimestamp()));
            timeDetails.setText(DateUtil.formatTime(userTransactionDetails.getTimestamp()));
            litresName.setText(
                    userTransactionDetails.getProductDescription()
            );
            litresDetails.setText(NumberFormatter
                    .format(userTransactionDetails.getVolumeQty()) + " " +
                    userTransactionDetails.getUnitOfMeasure());
            Integer symbolPosition = ZalmevoConfig.getInstance().getCurrencySymbolPosition();
            String typeCurrencySymbol = Currency.getInstance(userTransactionDetails.getCurrency()).getSymbol();
            // Without a discount a single price row shows the total amount. With a discount the
            // price before discount is rebuilt as discount plus total: a discount of "2.00" and a
            // total of "48.00" give 50.00, shown next to the discount and the amount paid.
            if (userTransactionDetails.getTotalDiscount() == null) {
                priceContainer.setVisibility(View.VISIBLE);
                discountContainer.setVisibility(View.GONE);
                String price;
                if (symbolPosition == 0) {
                    price = typeCurrencySymbol + " " + NumberFormatter.format(userTransactionDetails.getTotalAmount());
                } else {
                    price = NumberFormatter.format(userTransactionDetails.getTotalAmount()) + " " + typeCurrencySymbol;
                }
                priceDetails.setText(price);
                litresPriceContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                priceContainer.setVisibility(View.GONE);
                discountContainer.setVisibility(View.VISIBLE);
                // A missing total is treated as "0" so the BigDecimal constructor gets a number.
                // This writes "0" into the passed object itself.
                if (userTransactionDetails.getTotalAmount() == null) {
                    userTransactionDetails.setTotalAmount("0");
                }
                // BigDecimal parses the decimal strings exactly, so adding discount and total has
                // no binary floating-point rounding.
                BigDecimal bigDecimalPrice = new BigDecimal(userTransactionDetails.getTotalDiscount());
                bigDecimalPrice = bigDecimalPrice.add(new BigDecimal(userTransactionDetails.getTotalAmount()));
                String price;
                if (symbolPosition == 0) {
                    price = typeCurrencySymbol + " " + NumberFormatter.format(bigDecimalPrice.toString());
                } else {
                    price = NumberFormatter.format(bigDecimalPrice.toString()) + " " + typeCurrencySymbol;
                }
                String discount;
                if (symbolPosition == 0) {
                    discount = typeCurrencySymbol + " " +
                            NumberFormatter.format(userTransactionDetails.getTotalDiscount());
                } else {
                    discount = NumberFormatter.format(userTransactionDetails.getTotalDiscount()) +
                            " " + typeCurrencySymbol;
                }
                String totalPrice;
                if (symbolPosition == 0) {
                    totalPrice = typeCurrencySymbol + " " + NumberFormatter.format
                            (userTransactionDetails.getTotalAmount());
                } else {
                    totalPrice = NumberFormatter.format(userTransactionDetails.getTotalAmount()) +
                            " " + typeCurrencySymbol;
                }
                discountDetails.setText(discount);
                discountTotalPriceDetails.setText(totalPrice);
                discountPriceDetails.setText(price);
                discountContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            // Shown on both branches, which undoes the GONE set by the summary path of
            // loadCachedDetails.
            detailsTable.setVisibility(View.VISIBLE);
            vatRateValue.setText(NumberFormatter.format(userTransactionDetails.getTaxRate()) + percentSign);
            String exclVat;
            if (symbolPosition == 0) {
                // Excluding VAT uses the net amount, VAT uses the tax amount, and including VAT
                // uses the same total amount shown as the price paid.
                exclVat = typeCurrencySymbol + " " + NumberFormatter.format(userTransactionDetails.getNetAmount());
            } else {
                exclVat = NumberFormatter.format(userTransactionDetails.getNetAmount()) + " " + typeCurrencySymbol;
            }
            String vat;
            if (symbolPosition == 0) {
                vat = typeCurrencySymbol + " " + NumberFormatter.format(userTransactionDetails.getTaxAmount());
            } else {
                vat = NumberFormatter.format(userTransactionDetails.getTaxAmount()) +
                        " " + typeCurrencySymbol;
            }
            String inclVat;
            if (symbolPosition == 0) {
                inclVat = typeCurrencySymbol + " " + NumberFormatter.format(userTransactionDetails.getTotalAmount());
            } else {
                inclVat = NumberFormatter.format(userTransactionDetails.getTotalAmount()) + " " + typeCurrencySymbol;
            }
            exclVatValue.setText(exclVat);
            vatValue.setText(vat);
            inclVatValue.setText(inclVat);
        }
    }

    /**
     * Makes the api call to send the receipt email.
     */
    @Override
    protected final void sendToEmail() {
        // Sends only when an id exists and checkInternetWithDialog returns true. The analytics
        // event fires only when a request is about to be made.
        if (transactionId != null && checkInternetWithDialog((DialogListener) null)) {
            GAEvent.ReceiptDetailReceiptsMailReceipt.send();
            logWithTag("makeSendEmailRequest");
            // The button animation is stopped on each outcome: completion, the error callback, or
            // an immediate non-success result.
            buttonView.startLoadingAnimation();
            IMcsaResult result = MpWalletServices.fuelingPaymentService.sendReceiptEmail(transactionId, new ISendReceiptEmail() {
                @Override
                public void onComplete() {
                    logWithTag("makeSendEmailRequest completed");
                    buttonView.stopLoadingAnimation();
                    GenericDialogParam dialogParam = new GenericDialogParam();
                    dialogParam.setDialogText(T.paymentsTransactionDetails.alertMessageEmailSent);
                    dialogParam.setDialogPositiveButtonText(T.generalAlerts.buttonOk);
                    DialogUtils.show(MpTransactionDetailsActivity.this, dialogParam, null);
                }

                @Override
                public void onError(int iWalletError, Object o) {
                    logWithTag("makeSendEmailRequest onError " + iWalletError);
                    buttonView.stopLoadingAnimation();
                    DialogUtils.show(
                            MpTransactionDetailsActivity.this,
                            WalletErrorMapper.getError(iWalletError),
                            null
                    );
                }
            });
            // A refusal returned right away gets the generic error, not a mapped wallet error.
            if (result.getErrorCode() != ErrorCode.SUCCESS) {
                logWithTag("makeSendEmailRequest error " + result.getErrorCode());
                buttonView.stopLoadingAnimation();
                DialogUtils.show(this, WalletErrorMapper.getGenericError(), null);
            }
        }
    }

}
