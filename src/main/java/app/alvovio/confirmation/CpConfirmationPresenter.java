/*
 * Drives a payment confirmation screen. It fills the receipt from a shared payload, lets the user
 * pick a payment method, and starts the payment. Paying first goes through a connectivity check.
 * It then matches the chosen tender code to a method from the session's payment method list. The
 * code either opens an H5 page for "B2C" or calls AlvoVioBusiness.pay. Failures are turned into a
 * CpErrorApiName and passed to a handler from CpPaymentDispatcher, with this presenter as its
 * callback. The payload is mutable state shared by every step: selectPaymentMethod writes its
 * chosen code, and startPayment writes its payment method and description.
 */
package app.alvovio.confirmation;

import android.app.Activity;
import android.text.TextUtils;

import app.china.payments.CpDiscountFormatter;
import app.china.payments.PaymentMethodHolder;
import app.log.ConnectionErrorHelper;

import error.ApiError;

import callback.AnySuccessCallback;

import valbedor.errors.CpErrorHandler;

import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpGoodsItems;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadCMBResponse;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscountChargeItems;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.model.alvovio.payments.CpPayment;
import com.telnono.motoristphoenix.ui.alvovio.confirmation.CpConfirmationActivity;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.cynovia.common.PhoenixApplication;

import pelbevan.CpPaymentDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback for the error handlers it creates, so a reported error ends the payment
 * flow through onError.
 */
public class CpConfirmationPresenter implements CpErrorHandler.Callback {

    private CpConfirmationActivity confirmationActivity;
    private CpPayload payload;
    private PaymentMethodHolder paymentMethodsHolder;

    public CpConfirmationPresenter(CpConfirmationActivity activity, CpPayload payload) {

        confirmationActivity = activity;

        this.payload = payload;

        // The session manager doubles as the payment method source; startPayment and
        // selectPaymentMethod look it up again if this is null.
        paymentMethodsHolder = PhoenixApplication.getInstance().getSessionManager();


    }



    /**
     * Pushes a preconditions failure through the same handler a failed CMB payment uses, by
     * building an ApiError whose response carries result status "-4". It does nothing for any
     * other tender code. It reads the payment method that startPayment stored on the payload.
     */
    private void reportCmbFailure() {

        String tenderCode = payload.getPaymentMethod().getTenderCode();

        if (tenderCode.equals("CMB")) {
            ApiError apiError = new ApiError();
            CpPayloadCMBResponse response = new CpPayloadCMBResponse();
            response.setResultStatus("-4");
            apiError.setResponse(response);

            CpPaymentDispatcher.createHandler(CpErrorApiName.PAY_WITH_CMB).handleResponse(confirmationActivity, payload, apiError, this);
        }


    }

    private void startPayment() {

        // pay calls this when its preconditions are not met, before any payment request result
        // arrives.
        CpPayment.OnPreconditionsErrorCallback errorCallback = new CpPayment.OnPreconditionsErrorCallback() {
            @Override
            public void onPreconditionsError() {
                reportCmbFailure();
            }
        };

        // The B2C branch and both pay callbacks hide the loading indicator again.
        confirmationActivity.showLoading();

        if (paymentMethodsHolder == null) {
            paymentMethodsHolder = PhoenixApplication.getInstance().getSessionManager();
        }

        // Resolves the chosen tender code to a full PaymentMethod. The first match wins. If
        // nothing matches, the payload keeps whatever payment method it already had.
        final List<PaymentMethod> paymentMethods = paymentMethodsHolder.getPaymentMethods();
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (TextUtils.equals(paymentMethod.getTenderCode(), payload.getChoosePayment())) {
                payload.setPaymentMethod(paymentMethod);
                // B2C methods leave the payload's description untouched.
                if (!paymentMethod.isB2C()){
                    payload.setDescription(paymentMethod.getDescription());
                }
                break;
            }
        }


        // The B2C check uses the chosen code itself, not the matched method, and skips pay
        // entirely.
        if (TextUtils.equals("B2C", payload.getChoosePayment())){
            confirmationActivity.openH5Payment(payload);
            confirmationActivity.hideLoading();
        } else {
            AlvoVioBusiness.getInstance().pay(confirmationActivity, payload, errorCallback, new AnySuccessCallback<CpPayload>() {
                @Override
                public void onFailure(ApiError error) {

                    confirmationActivity.hideLoading();
                    CpErrorApiName apiName;
                    // Maps the failing API onto the handler type. FINALIZE_TRANSACTION goes to
                    // FINALIZE_TRANSACTION_AND_OFFER, and every name not listed falls back to
                    // CREATE_MERCHANT_ORDER.
                    switch (error.getApiName()) {
                        case PAY_WITH_WECHAT:
                            apiName = CpErrorApiName.PAY_WITH_WECHAT;
                            break;
                        case PAY_WITH_ALIPAY:
                            apiName = CpErrorApiName.PAY_WITH_ALI_PAY;
                            break;
                        case PAY_WITH_CMB:
                            apiName = CpErrorApiName.PAY_WITH_CMB;
                            break;
                        case PAY_WITH_B2C:
                            apiName = CpErrorApiName.PAY_WITH_B2C;
                            break;
                        case PAY_WITH_UNIONPAY:
                            apiName = CpErrorApiName.PAY_WITH_UNIONPAY;
                            break;
                        case FINALIZE_TRANSACTION:
                            apiName = CpErrorApiName.FINALIZE_TRANSACTION_AND_OFFER;
                            break;
                        default:
                            apiName = CpErrorApiName.CREATE_MERCHANT_ORDER;
                            break;
                    }
                    // Passing this presenter means a handler that reports an error triggers
                    // exitPayment(true).
                    CpPaymentDispatcher.createHandler(apiName).handleResponse(confirmationActivity, payload, error, CpConfirmationPresenter.this);

                }

                @Override
                public void onAnySuccess(CpPayload data) {
                    confirmationActivity.hideLoading();
                    // The receipt is opened with the payload returned by pay, not with the
                    // presenter's own payload.
                    confirmationActivity.openReceipt(data);
                }
            });
        }
    }

    /**
     * Fills the receipt view from the payload. Goods item totals and discount charge amounts are
     * integers in hundredths and are divided by 100 before display. For example, a goods item
     * total of 1250 shows as 12.5.
     */
    private void populateReceipt() {
        confirmationActivity.setNozzleAndGrade(payload.getNozzleNumber(), payload.getFuelGrade());
        confirmationActivity.showFuelAmount(payload.getFuelPrice());
        confirmationActivity.showFuelPrice(payload.getFuelPriceToPay());
        // A zero goods price hides the goods section and skips listing the items.
        if (payload.getGoodsPrice() == 0) {
            confirmationActivity.hideGoodsLayout();
        } else {
            confirmationActivity.showGoodsValue(CpDiscountFormatter.formatYen(payload.getGoodsPrice()));
            confirmationActivity.clearGoodsItems();
            if (payload.getGoodsItems()!=null) {
                for (CpGoodsItems goodsItem : payload.getGoodsItems()) {
                    confirmationActivity.addGoodsItem(goodsItem.getGradeName(), "*" + goodsItem.getQuantity(), CpDiscountFormatter.formatYen(Double.valueOf(goodsItem.getTotalAmount()) / 100d));
                }
            }
        }

        // Product codes of the bought goods. A discount charge item whose item code matches one of
        // them counts as a goods discount, and every other charge item counts as fuel.
        List<String> onlyGoodsProductCodes = new ArrayList<>();

        if (payload.getGoodsItems()!=null && payload.getGoodsItems().size()>0){
            for (int i = 0; i < payload.getGoodsItems().size(); i++) {
                CpGoodsItems goodsItem = payload.getGoodsItems().get(i);
                onlyGoodsProductCodes.add(goodsItem.getAdditionalProductCode());
            }
        }

        // Running totals are kept in hundredths as ints and converted back only for display.
        if (payload.getDiscounts() != null) {

            int totalOilDiscountAmount = 0;
            int totalGoodsDiscountAmount = 0;

            confirmationActivity.clearOilDiscounts();
            confirmationActivity.clearGoodsDiscounts();
            for (CpPayloadDiscount discount : payload.getDiscounts()) {

                // Discounts that are not money type are neither shown nor added to any total.
                if (discount.isMoneyType()) {

                    // Splits this discount between fuel and goods by its charge items. For
                    // example, items "300" (unmatched) and "150" (a goods code) add a fuel line of
                    // 3.0 and a goods line of 1.5 under the same name.
                    if (discount.getDiscountChargeItems() != null && discount.getDiscountChargeItems().size() > 0) {
                        int oilDiscountAmount = 0;
                        int goodsDiscountAmount = 0;
                        for (int i = 0; i < discount.getDiscountChargeItems().size(); i++) {
                            CpPayloadDiscountChargeItems discountChargeItem = discount.getDiscountChargeItems().get(i);
                            // Charge items count as fuel unless their code is found among the
                            // goods codes.
                            boolean isAddedAsFuel = true;

                            for (int j = 0; j < onlyGoodsProductCodes.size(); j++) {
                                String goodsProductCode = onlyGoodsProductCodes.get(j);
                                if (TextUtils.equals(discountChargeItem.getItemCode(), goodsProductCode)) {
                                    isAddedAsFuel = false;
                                    break;
                                }
                            }

                            // Empty amounts are skipped, and amounts that fail to parse as
                            // integers are silently dropped without affecting the totals.
                            if (!TextUtils.isEmpty(discountChargeItem.getAmount())) {
                                try {
                                    if (isAddedAsFuel) {
                                        oilDiscountAmount += Integer.parseInt(discountChargeItem.getAmount());
                                    } else {

                                        goodsDiscountAmount += Integer.parseInt(discountChargeItem.getAmount());
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                        }

                        // Only non-zero parts are listed, so one discount can appear in the fuel
                        // list, the goods list, or both.
                        if (oilDiscountAmount > 0) {
                            totalOilDiscountAmount += oilDiscountAmount;
                            confirmationActivity.addOilDiscount(discount.getDiscountName(), Double.valueOf(oilDiscountAmount) / 100d);
                        }
                        if (goodsDiscountAmount > 0) {
                            totalGoodsDiscountAmount += goodsDiscountAmount;
                            confirmationActivity.addGoodsDiscount(discount.getDiscountName(), Double.valueOf(goodsDiscountAmount) / 100d);
                        }




                    } else {
                        // With no charge items, the whole discount counts as fuel. It is scaled up
                        // to hundredths and rounded to the nearest whole hundredth.
                        totalOilDiscountAmount += Math.round(discount.getDiscountAmount() * 100);
                        // The amount passed on here is not scaled, because the whole discount is
                        // already in display units.
                        confirmationActivity.addOilDiscount(discount.getDiscountName(), discount.getDiscountAmount());
                    }
                }
            }

            // Each section is hidden when its total is zero; otherwise it shows the total negated.
            // For example, 450 becomes "- " plus formatYen(4.5).
            if (totalOilDiscountAmount == 0) {
                confirmationActivity.hideOilDiscountsLayout();
            } else {
                confirmationActivity.showOilDiscountsValue("- " + CpDiscountFormatter.formatYen(Double.valueOf(totalOilDiscountAmount) / 100D));
            }
            if (totalGoodsDiscountAmount == 0) {
                confirmationActivity.hideGoodsDiscountsLayout();
            } else {
                confirmationActivity.showGoodsDiscountValue("- " + CpDiscountFormatter.formatYen(Double.valueOf(totalGoodsDiscountAmount) / 100D));
            }

        } else {
            // With no discount list at all, both discount sections are hidden.
            confirmationActivity.hideOilDiscountsLayout();
            confirmationActivity.hideGoodsDiscountsLayout();
        }
    }

    /**
     * When the flag is true, this asks the business layer to cancel the payment and, once that
     * succeeds, to remove pending transactions. The activity is finished immediately either way,
     * without waiting for the cancel result.
     */
    public void exitPayment(boolean showDialog) {

        if (showDialog) {
            AlvoVioBusiness.getInstance().cancelPayment(payload, new AnySuccessCallback<CpPayload>() {
                @Override
                public void onAnySuccess(CpPayload data) {
                    AlvoVioBusiness.getInstance().removePendingTransactions(null, false);
                }
            });
        }

        confirmationActivity.finishActivity();

    }

    /**
     * An empty method keeps the previous choice. The first method whose tender code matches has
     * its icon and text shown. If none match, or the holder is still null, the view is left
     * unchanged.
     */
    public void selectPaymentMethod(String method) {

        if (!TextUtils.isEmpty(method)) {
            payload.setChoosePayment(method);
        }



        if (paymentMethodsHolder == null) {
            paymentMethodsHolder = PhoenixApplication.getInstance().getSessionManager();
        }
        if (paymentMethodsHolder != null) {
            for (PaymentMethod paymentMethod : paymentMethodsHolder.getPaymentMethods()) {
                if (TextUtils.equals(paymentMethod.getTenderCode(), payload.getChoosePayment())) {
                    confirmationActivity.setPaymentWay(paymentMethod.getIconResId(), paymentMethod.getTextToShow());
                    return;
                }
            }
        }
    }

    /**
     * A handler reporting success needs no action from this screen.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(CpError error) {
        // Any error reported by a handler cancels the payment and closes the screen.
        exitPayment(true);
    }

    public void refreshReceipt() {
        populateReceipt();
    }

    public void showOrderSummary() {
        confirmationActivity.openPaymentChoose(payload);
    }

    /**
     * Payment starts only from onOnline, so startPayment runs only after ConnectionErrorHelper
     * finds the device online.
     */
    public void checkPreconditionsAndPay() {

        ConnectionErrorHelper.handleConnectionError(confirmationActivity, new ConnectionErrorHelper.ConnectionErrorAction() {
            @Override
            public void onOnline(Activity activity) {
                startPayment();
            }
        });
    }
}
