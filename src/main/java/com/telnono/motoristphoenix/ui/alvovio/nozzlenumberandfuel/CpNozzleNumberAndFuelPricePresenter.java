/*
 * Drives the screen where the user enters a nozzle number and fuel amount, optionally adds goods,
 * and requests a transaction offer before moving to confirmation. initView fills the fields,
 * copies the signed-in account into the payload and calls loadGoodsInfo, which builds goodsList
 * and pages it into rows of three. onConfirm validates both fields, fetches the sign version to
 * set the authorization state, and then submitIfIdle and submitPayment send either a recalculated
 * offer or a transaction-and-loyalty-offer request. Replies go to onOfferReceived or
 * handleFailure, which reconcile stock against goodsList, reopen the goods dialog, show error
 * screens or open confirmation. The payload, goodsList and the submitting flag are shared by all
 * these callbacks.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.model.alvovio.CpGoodsItems;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.GoodsItemsBean;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.service.chinasso.VersionCode;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorActivity;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsRequestBean;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpSendNoticeBean;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.util.ActivityUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

import error.ApiError;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import app.session.AppEnvironment;
import app.session.AppSession;
import app.log.ConnectionErrorHelper;
import valbedor.errors.GetTransactionErrorHandler;
import listener.InputChangeListener;
import pelbevan.CpPaymentDispatcher;
import app.china.payments.PaymentMethodHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The presenter to manage the payment.
 */
public class CpNozzleNumberAndFuelPricePresenter implements InputChangeListener {

    CpNozzleNumberAndFuelPriceActivity activity;

    CpPayload payload;


    /**
     * Rows of at most three goods built by groupIntoRows. They hold the same bean objects as
     * goodsList, so counts changed through a row also change the totals and the request.
     */
    private List<List<CpGoodsBean>> goodsRows;
    /**
     * Spacing in dp, converted to pixels by getOffsetPx.
     */
    private final int dp = 14;
    /**
     * Cached pixel value of dp; 0 means it has not been computed yet.
     */
    private int baseSpacing = 0;
    private Animation translation = null;

    /**
     * Null until loadGoodsInfo succeeds. checkAndApplyStock and markLubeItems loop over it without
     * a null check, so they expect the goods to have been loaded.
     */
    private List<CpGoodsBean> goodsList;
    private String tag = "CpNozzleNumberAndFuelPricePresenterLog";
    /**
     * Row currently being filled by groupIntoRows. A new list is started at each position that is
     * a multiple of three.
     */
    private List<CpGoodsBean> mGoodsList = null;

    // Are we manually filling it in.
    private boolean manual = false;
    private EditText editText;
    /**
     * Constructor
     *
     * @param activity The activity to perform the actions using this presenter.
     * @param payload  The payload.
     */
    public CpNozzleNumberAndFuelPricePresenter(CpNozzleNumberAndFuelPriceActivity activity, CpPayload payload, boolean manual) {
        this.activity = activity;
        this.payload = payload;
        this.manual = manual;
        // Clears the request guard so a fresh screen accepts its first submit.
        submitting = false;
    }

    /**
     * Serializes the goods with a positive count into a JSON array. It uses getNum(true), the same
     * count getGoodsTotal sums, so the amount sent and the total shown match. A non-numeric price
     * throws a NumberFormatException out of this method.
     */
    private String buildRequestGoodsItems() {
        List<GoodsItemsBean> goodsItems = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                CpGoodsBean goodsBean = goodsList.get(i);
                int selectNum = goodsBean.getNum(true);
                if (selectNum > 0) {
                    // Amounts go out as whole cents, rounded to the nearest cent. Price "12.50" with 2
                    // selected gives unit 1250 and line total 2500. Only goods with a positive
                    // count are sent, so nothing selected yields "[]".
                    goodsItems.add(new GoodsItemsBean(goodsBean.getSku(), selectNum, (int) Math.round(Double.parseDouble(goodsBean.getPrice()) * 100), (int) Math.round(Double.parseDouble(goodsBean.getPrice()) * selectNum * 100)));
                }
            }
        }

        Gson gson = new Gson();
        return gson.toJson(goodsItems);
    }


    /**
     * Returns the error body only when it is a CpErrorResponse. Any other body, including null,
     * gives null, which sends callers to the generic error path.
     */
    private CpErrorResponse getErrorResponse(ApiError apiError) {
        Object errObj = apiError.getErrorBody();
        CpErrorResponse cpErrorResponse = null;
        if (errObj instanceof CpErrorResponse) {
            cpErrorResponse = (CpErrorResponse) errObj;
        }

        return cpErrorResponse;
    }


    /**
     * Does nothing once the activity is gone. Otherwise it re-enables the inputs first, then reads
     * the error message as a JSON list of goods items. A non-empty list is reconciled against
     * stock. If some item is short, the goods dialog reopens with the error code and the total is
     * refreshed. In every other case an error dialog is shown. A message that is not such a list,
     * or parses to null, throws and lands in handleError.
     */
    private void handleFailure(ApiError apiError) {
        if (ActivityUtils.isActivityGone(this.activity)) {
            return;
        }
        CpErrorResponse cpErrorResponse = getErrorResponse(apiError);
        resetSubmitting();
        try {
            if (cpErrorResponse != null) {
                List<CpGoodsItems> goodsItemsList = new Gson().fromJson(cpErrorResponse.getErrorMessage(), new TypeToken<List<CpGoodsItems>>() {
                }.getType());
                if (!goodsItemsList.isEmpty()) {
                    boolean sold = true;
                    sold = checkAndApplyStock(goodsItemsList);
                    if (!sold) { //这里只判断sold,为false就是数量不够
                        activity.showGoodsDialog(goodsList, cpErrorResponse.getErrorCode());
                        activity.setTotalAmount(getTotalText());
                    } else {
                        showErrorDialog(apiError, cpErrorResponse.getErrorCode());
                    }
                } else {
                    showErrorDialog(apiError, cpErrorResponse.getErrorCode());
                }
            } else {
                showErrorDialog(apiError, "");
            }
        } catch (Exception e) {
            handleError(apiError, cpErrorResponse);

        }
    }


    /**
     * Saves the offer as a pending transaction before anything else. It then checks the offer's
     * goods items against goodsList. If any is short, the goods dialog reopens and the offer is
     * kept. Otherwise the lube flags are copied onto the items, inputs are re-enabled and
     * confirmation opens with this payload.
     */
    private void onOfferReceived(CpPayload payload) {
        AlvoVioBusiness.getInstance().savePendingTransaction(payload, null);


        boolean sold = true;
        sold = checkAndApplyStock(payload.getGoodsItems());
        if (!sold) { // 库存不足,弹出选择界面
            activity.showGoodsDialog(goodsList, "");
            this.payload = payload;
            activity.setTotalAmount(getTotalText());
        } else {
            markLubeItems(payload.getGoodsItems());

            if (ActivityUtils.isActivityGone(this.activity)) {
                return;
            }
            resetSubmitting();
            this.payload = payload;
            activity.openConfirmation(payload);
        }
    }


    /**
     * Sums count times price over goodsList. For example, 2 × "12.50" plus 1 × "3.00" gives 28.0.
     * A null or empty list gives 0.
     */
    public double getGoodsTotal() {
        double total = 0d;
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                CpGoodsBean goodsBean = goodsList.get(i);
                total += goodsBean.getNum(true) * Double.parseDouble(goodsBean.getPrice());
            }
        }

        return total;
    }


    /**
     * Converts 14 dp to pixels once, rounding half up. Density 2.75 gives (int)(38.5 + 0.5) = 39,
     * and every later call returns the cached 39.
     */
    public int getOffsetPx(Context context) {
        if (baseSpacing == 0) {
            float scale = context.getResources().getDisplayMetrics().density;
            baseSpacing = (int) (dp * scale + 0.5f);
        }
        return baseSpacing;

    }


    /**
     * Builds a horizontal slide from prevItem times the offset to currentItem times the offset
     * over 300 ms. With an offset of 39, prev 0 and current 2 slide from 0 to 78 px. setFillAfter
     * keeps the view at the end position.
     */
    public Animation createSlideAnimation(Context context, int currentItem, int prevItem) {
        translation = new TranslateAnimation(
                getOffsetPx(context) * prevItem,
                getOffsetPx(context) * currentItem,
                0,
                0);
        translation.setFillAfter(true);
        translation.setDuration(300);
        return translation;
    }


    /**
     * Clears earlier field errors and validates both fields. The automatic flow clears any chosen
     * payment before submitting. The request itself starts only after fetchSignVersion succeeds.
     */
    public void onConfirm(boolean manual) {
        activity.clearErrors();
        if (validateInputs()) {
            if (!manual)
                payload.setChoosePayment("");
            fetchSignVersion(manual);
        }
    }


    /**
     * The caller has already replaced payload with the reply, so the dialog shows that reply's
     * warning code.
     */
    private void handleWarning() {
        if (ActivityUtils.isActivityGone(this.activity)) {
            return;
        }
        resetSubmitting();
        showWarningDialog();
    }


    /**
     * Closes the screen after the two fuel-server codes or any error GetTransactionErrorHandler
     * treats as retryable. After other errors the screen stays open so the user can correct the
     * input.
     */
    public void onErrorDismiss(CpError cpError) {
        if (TextUtils.equals(cpError.getCode(), "FSR00215")
                || TextUtils.equals(cpError.getCode(), "FSR00099")
                ||
                GetTransactionErrorHandler.isRetryable(cpError)) {
            activity.finish();
        }
    }


    /**
     * Clears the guard checked by submitIfIdle and re-enables the back button and inputs. It is
     * called on every reply path that should let the user submit again.
     */
    public void resetSubmitting() {
        submitting = false;
        activity.enableBackButton();
        activity.enableInputs();
    }


    /**
     * Compares the remaining quantity, sub = balance minus inventory, with the requested quantity.
     * If sub ≤ 0 (for example balance 5 and inventory 5), the bean becomes type 1 with count 0 and
     * a notice is queued. If 0 < sub < requested (balance 10, inventory 7, quantity 5 gives sub 3
     * < 5), count, max_buy and tag all become 3 and the type becomes 2. If stock is enough but the
     * code is flagged by isCodeError, the type becomes 4 with count 0 and a notice is queued.
     * Returns false in all three cases.
     */
    private boolean checkStock(CpGoodsItems cpGoodsItems, CpGoodsBean goodsBean, List<CpSendNoticeBean> cpSendNoticeBeans) {

        boolean sold = true;

        String errorCode = cpGoodsItems.getErrorCode();

        int sub = Integer.parseInt(cpGoodsItems.getBalanceQty()) - Integer.parseInt(goodsBean.getInventory());
        if (sub <= 0) {
            goodsBean.setStockType(1);
            goodsBean.setNum(0);
            cpSendNoticeBeans.add(new CpSendNoticeBean(goodsBean.getId(), sub + "", errorCode));
            sold = false;
        } else if (Integer.parseInt(cpGoodsItems.getBalanceQty()) - Integer.parseInt(goodsBean.getInventory()) < Integer.parseInt(cpGoodsItems.getQuantity())) {
            int qty = Integer.parseInt(cpGoodsItems.getBalanceQty()) - Integer.parseInt(goodsBean.getInventory());
            goodsBean.setNum(qty);
            goodsBean.setMax_buy(qty + "");
            // Setting tag equal to max_buy is what makes increaseQuantity show the stock-left
            // toast instead of the per-person limit toast.
            goodsBean.setTag(qty + "");

            goodsBean.setStockType(2);
            sold = false;
        } else {
            if (CpGoodsBean.isCodeError(errorCode)) {
                goodsBean.setStockType(4);
                goodsBean.setNum(0);
                cpSendNoticeBeans.add(new CpSendNoticeBean(goodsBean.getId(), sub + "", errorCode));
                sold = false;
            }
        }
        // The server's error code is stored on every bean that reaches this line, whether or not
        // it was short.
        goodsBean.setErrorcode(cpGoodsItems.getErrorCode());
        return sold;
    }


    /**
     * Appends to goodsList, which the caller has just created, and shows the goods section only
     * when there is at least one product.
     */
    private void addProducts(List<CpGoodsBean> products) {

        if (products != null && products.size() > 0) {
            activity.setGoodsVisible(true);
            goodsList.addAll(products);
        } else
            activity.setGoodsVisible(false);
    }


    /**
     * Gives the bean at currentPosition the quantity of each goods item whose product code matches
     * its sku. An unparseable quantity becomes 0, and when several items match, the last one wins.
     */
    private void applyQuantities(int currentPosition, List<CpGoodsItems> goodsItems) {

        if (goodsItems != null && goodsItems.size() > 0) {
            CpGoodsBean goodsBean = goodsList.get(currentPosition);
            for (CpGoodsItems cpGoodsItems : goodsItems) {
                if (TextUtils.equals(goodsBean.getSku(), cpGoodsItems.getAdditionalProductCode())) {
                    int num = 0;
                    try {
                        num = Integer.parseInt(cpGoodsItems.getQuantity());
                    } catch (Exception e) {

                    }
                    goodsBean.setNum(num);
                }
            }
        }
    }

    /**
     * Fallback used when parsing the failure body throws. It passes the error code when a body
     * exists, or "" to reach the generic handler.
     */
    private void handleError(ApiError apiError, CpErrorResponse cpErrorResponse) {
        if (cpErrorResponse != null) {
            showErrorDialog(apiError, cpErrorResponse.getErrorCode());
        } else {
            showErrorDialog(apiError, "");
        }
    }

    /**
     * Sends the queued notices for the payload's station in one call, and only when at least one
     * was queued. Nothing waits for the result.
     */
    private void sendStockNotice(List<CpSendNoticeBean> cpSendNoticeBeans) {
        if (cpSendNoticeBeans != null && cpSendNoticeBeans.size() > 0) {
            AlvoVioBusiness.getInstance().sendNotice(payload.getStationId(), cpSendNoticeBeans, new AnySuccessCallback<String>() {
                @Override
                public void onAnySuccess(String data) {
                    String logTag = tag;
                    String message = "邮件发送 " + data;
                }
            });
        }
    }


    /**
     * For each reply item, only the first bean with a matching sku is checked. Items with no match
     * are ignored. The result is false as soon as any checked bean is short. An exception while
     * checking one bean is swallowed and leaves the result as it was. An empty reply list returns
     * true.
     */
    private boolean checkAndApplyStock(List<CpGoodsItems> cpGoodsItems) {
        boolean sold = true;

        List<CpSendNoticeBean> cpSendNoticeBeans = new ArrayList<>();

        for (CpGoodsItems goodsItems : cpGoodsItems) {
            CpGoodsBean goodsBean;
            for (int i = 0; i < goodsList.size(); i++) {
                goodsBean = goodsList.get(i);
                if (TextUtils.equals(goodsItems.getAdditionalProductCode(), goodsBean.getSku())) {
                    try {
                        boolean inStock = checkStock(goodsItems, goodsBean, cpSendNoticeBeans);
                        if (sold) {
                            if (!inStock) sold = false;
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                    break;
                }
            }

        }


        sendStockNotice(cpSendNoticeBeans);

        return sold;
    }

    // Groups the goods into rows of three.
    private void groupIntoRows(int currentPosition) {
        List<CpGoodsBean> dataList;
        // Position mod 3. Because of this, positions must arrive in order from 0; a row list is
        // created only at 0, 3, 6 and so on.
        int quotient = currentPosition % 3;
        if (quotient == 0) {
            dataList = new ArrayList<>();
            mGoodsList = dataList;
        }

        mGoodsList.add(goodsList.get(currentPosition));
        // Closes the row at its third item or at the last good. Seven goods give rows [0–2], [3–5]
        // and [6].
        if (quotient == 2 || currentPosition == goodsList.size() - 1) {
            dataList = mGoodsList;
            goodsRows.add(dataList);
        }
    }


    private void showGoodsRows() {
        // With no rows, the activity's pages are left untouched.
        if (goodsRows.size() > 0) {
            activity.setGoodsPages(goodsRows);
        }
    }

    /**
     * Copies the matching bean's lube value into each offer item's isFuel field before
     * confirmation. Items with no matching sku are left unchanged.
     */
    private void markLubeItems(List<CpGoodsItems> cpGoodsItems) {
        for (CpGoodsItems goodsItems : cpGoodsItems) {
            for (CpGoodsBean goodsBean : goodsList) {
                if (TextUtils.equals(goodsItems.getAdditionalProductCode(), goodsBean.getSku())) {
                    goodsItems.setIsFuel(goodsBean.getLube());
                    break;
                }
            }
        }
    }

    /**
     * The two fuel-server codes open a fixed error screen. Every other code, including "", is
     * handed to the dispatcher's handler for the transaction-and-loyalty-offer call, together with
     * the current payload.
     */
    private void showErrorDialog(ApiError apiError, String resultCode) {
        if (TextUtils.equals(resultCode, "FSR00215")) {
            CpError info = new CpError("FSR00215",
                    "系统出错",
                    "输入的油枪编号或者加油金额有误，请核实后重输 (FSR00215)。",
                    "确认",
                    CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER
            );
            CpErrorActivity.start(activity, info);
        } else if (TextUtils.equals(resultCode, "FSR00099")) {
            CpError info = new CpError("FSR00099",
                    "系统出错",
                    "连接 Fuel Server 超时(FSR00099)",
                    "确认",
                    CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER
            );
            CpErrorActivity.start(activity, info);
        } else {
            CpPaymentDispatcher.createHandler(CpErrorApiName.GET_TRANSACTION_AND_LOYALTY_OFFER).handleResponse(activity, payload, apiError, null);
        }
    }


    /**
     * Loads payment methods for the station ahead of time. An empty or null list shows a toast,
     * but that list is still installed into the application holder.
     */
    public void preloadPaymentMethods() {
        AlvoVioBusiness.getInstance().preloadRetrievePaymentMethods(new AnySuccessCallback<List<PaymentMethod>>() {
            @Override
            public void onAnySuccess(List<PaymentMethod> paymentMethods) {
                if (paymentMethods == null || paymentMethods.size() == 0) {
                    Toast.makeText(activity, "获取支付方式失败", Toast.LENGTH_SHORT).show();
                }
                PaymentMethodHolder holder = new PaymentMethodHolder();
                holder.setPaymentMethods(paymentMethods);
                PhoenixApplication.getInstance().setSessionManager(holder);
            }
        }, payload.getStationId());
    }


    /**
     * Works on the bean at page currentPosition and slot itemPosition in goodsRows. The first tap
     * on a zero count jumps to min_buy when it is above 1 (min 2 gives 0 → 2, then 3). Once the
     * new count is above max_buy, a toast shows: the stock-left text when tag equals max_buy, as
     * set by checkStock, and the per-person limit text otherwise.
     */
    public void increaseQuantity(NozzleGoodsAdapter adapter, int currentPosition, int itemPosition) {
        CpGoodsBean goodsBean = goodsRows.get(currentPosition).get(itemPosition);
        int max_buy = Integer.parseInt(goodsBean.getMax_buy());
        int min_buy = Integer.parseInt(goodsBean.getMin_buy());
        // Returns without a change once the count already exceeds max_buy. Non-numeric max_buy or
        // min_buy throws a NumberFormatException before this line.
        if (max_buy < goodsBean.getNum(false)) {
            return;
        }
        if (goodsBean.getNum(true) == 0 && min_buy > 1) {
            goodsBean.setNum(min_buy);
        } else
            goodsBean.setNum(goodsBean.getNum(true) + 1);
        if (max_buy < goodsBean.getNum(false)) {

            if (TextUtils.equals(goodsBean.getMax_buy(), goodsBean.getTag())) {
                activity.showToast("库存仅剩" + max_buy + "件");

            } else {
                activity.showToast("每人限购" + max_buy + "件");

            }
        }
        adapter.notifyDataSetChanged();

        activity.setTotalAmount(getTotalText());
    }


    public void decreaseQuantity(NozzleGoodsAdapter adapter, int currentPosition, int itemPosition) {
        CpGoodsBean goodsBean = goodsRows.get(currentPosition).get(itemPosition);
        // Stops at zero. When the count is already zero, nothing is redrawn.
        if (goodsBean.getNum(true) > 0) {

            goodsBean.setNum(goodsBean.getNum(true) - 1);
            adapter.notifyDataSetChanged();
            activity.setTotalAmount(getTotalText());
        }
    }


    /**
     * Cancels without a callback and closes right away, so the cancel result is never observed.
     */
    public void cancelAndFinish() {
        AlvoVioBusiness.getInstance().cancelPayment(payload, null);
        activity.finish();
    }


    /**
     * Sets the titles, focuses the field that fits the flow, clears pending transactions and
     * prefills both fields, showing a zero value as empty. It then loads the account
     * asynchronously.
     */
    public void initView() {
        activity.setTitles(T.enterFuelInfo.title, payload.getStationName());
        // Focus the fuel price field in the manual flow.
        if (manual)
            activity.focusFuelPrice();
        else {
            activity.focusNozzleNumber();
        }
        // Remove all pending transactions.
        removePendingTransactions();
        activity.setNozzleNumber(payload.getNozzleNumber() != 0 ? String.valueOf(payload.getNozzleNumber()) : "");
        activity.setFuelPrice(payload.getFuelPrice() != 0 ? String.valueOf(payload.getFuelPrice()) : "");
        // When the profile is present, its city selects the goods. A missing profile, or any
        // exception while reading the account, loads goods with city "0". The exception path also
        // asks the user to sign in again.
        SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount ssoAccount) {
                try {
                    String uuid = ssoAccount.getUid();
                    String userId = ssoAccount.getUserId();
                    payload.setUuid(uuid);
                    payload.setUserId(userId);
                    SsoProfile ssoProfile = ssoAccount.getProfile();
                    if (ssoProfile != null) {
                        String b2cAccountNumber = ssoProfile.getB2cAccountNumber();
                        payload.setAuthorizationState(ssoProfile.getAuthorizationState());
                        // The account counts as registered only when the account number is
                        // non-null and non-empty.
                        if (b2cAccountNumber == null || b2cAccountNumber.equals("")) {
                            payload.setB2cRegister(false);
                        } else {
                            payload.setB2cRegister(true);
                        }
                        payload.setB2cAccountNumber(b2cAccountNumber);
                        loadGoodsInfo(ssoProfile.getCity());
                    } else {
                        payload.setB2cRegister(false);
                        payload.setB2cAccountNumber(null);

                        loadGoodsInfo("0");
                    }

                } catch (Exception e) {
                    loadGoodsInfo("0");
                    activity.showToast("获取用户信息失败，请重新登录");
                }

            }
        });
    }


    /**
     * Adds the fuel field, or zero, to the goods total and formats the sum to two decimals with a
     * minus sign when negative. A fuel amount of "200" with goods worth 28.0 gives "228.00".
     */
    public String getTotalText() {
        double total = Double.parseDouble(activity.getFuelPriceOrZero()) + getGoodsTotal();
        DecimalFormat decimalFormat = new DecimalFormat("0.00;-0.00");
        return decimalFormat.format(total);
    }

    /**
     * @return double value of fuel price from view.
     */
    final double getFuelPriceValue() {
        // Throws on empty or non-numeric text. The submit path reads it only after validateInputs
        // has matched the configured pattern.
        return Double.parseDouble(activity.getFuelPriceText());
    }

    /**
     * @return int value of nozzle number from view.
     */
    final int getNozzleNumber() {
        // Integer.parseInt throws on empty or non-integer text, the same as the fuel value.
        return Integer.parseInt(activity.getNozzleNumberText());
    }

    /**
     * Remove any pending transactions.
     */
    private void removePendingTransactions() {
        AlvoVioBusiness.getInstance().removePendingTransactions(null, true);
    }

    /**
     * Show the warning dialog.
     */
    private void showWarningDialog() {
        activity.showErrorAlert(payload.getWarningCode().getTitle(), payload.getWarningCode().getSubTitle());
    }

    /**
     * Tells if fuel amount is valid.
     *
     * @param amount The amount.
     * @return True if amount is valid.
     */
    private boolean isFuelAmountValid(String amount) {
        // The allowed format is a regex from local config, so the accepted amounts change with
        // that config and not with this code.
        String pattern = AppSession.getLocalConfig().getMobilePaymentsChina().getFuelAmountRange();
        return matchesRange(amount, pattern);
    }

    /**
     * Tells if the nozzle number is valid.
     *
     * @param NozzleNumber The nozzle number.
     * @return True if nozzle number is valid.
     */
    private boolean isNozzleNumberValid(String NozzleNumber) {
        String pattern = AppSession.getLocalConfig().getMobilePaymentsChina().getNozzleNumberRange();
        return matchesRange(NozzleNumber, pattern);
    }

    /**
     * Tells if the regex matches the value.
     *
     * @param value   The value to match.
     * @param pattern The pattern to match.
     * @return True if the regex matches. False otherwise.
     */
    private boolean matchesRange(String value, String pattern) {
        boolean result = false;
        try {
            if (pattern != null) {
                // Pattern.matches requires the whole value to match. A null pattern gives false,
                // and an invalid regex or a null value throws, which is caught and also gives
                // false.
                if (java.util.regex.Pattern.matches(pattern, value)) {
                    result = true;
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Tells if the nozzle number and fuel price have text.
     *
     * @return True if nozzle number and fuel price have text. False otherwise.
     */
    private boolean hasInputs() {
        // Only checks that both fields are non-empty. The format is checked later, in
        // validateInputs, when the user confirms.
        return !activity.getNozzleNumberText().isEmpty() && !activity.getFuelPriceText().isEmpty();
    }

    /**
     * Gets payload.
     *
     * @return The payload.
     */
    public CpPayload getPayload() {
        return payload;
    }

    /**
     * Tells if there is a station letter.
     *
     * @return True if has station letter or false otherwise.
     */
    public boolean hasStationLetter() {
        return !StringUtils.isBlank(payload.getStationLetter());
    }

    /**
     * Tells if is waiting for response.
     *
     * @return True if request was made.
     */
    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Both fields are always checked, so both errors can show at once, and an analytics yes or no
     * is sent for each. Focus moves to the nozzle field when it is invalid, and to the fuel field
     * only when the nozzle is valid, so it lands on the first bad field.
     */
    private boolean validateInputs() {
        boolean fuelInfoValid = true;
        boolean nozzleNumberValid = true;

        String fuelAmount = activity.getFuelPriceText();

        if (!isNozzleNumberValid(activity.getNozzleNumberText())) {
            GAEvent.CpMobileTransactionNozzleNumberValidation.send("no");
            activity.setNozzleError(T.enterFuelInfo.promptNozzleNumberSyntaxError, true);
            activity.focusNozzleNumber();
            nozzleNumberValid = false;
        } else {

            GAEvent.CpMobileTransactionNozzleNumberValidation.send("yes");
            nozzleNumberValid = true;
        }


        if (!isFuelAmountValid(fuelAmount)) {
            GAEvent.CpMobileTransactionFuelPriceValidation.send("no");
            activity.setFuelPriceError(T.enterFuelInfo.promptFuelAmountSyntaxError, nozzleNumberValid);
            fuelInfoValid = false;
            if (nozzleNumberValid) {
                activity.focusFuelPrice();
            }
        } else {

            GAEvent.CpMobileTransactionFuelPriceValidation.send("yes");
            fuelInfoValid = true;
        }


        return fuelInfoValid
                &&
                nozzleNumberValid
                ;
    }


    /**
     * Writes the nozzle, fuel, goods JSON and goods total into the payload before the call, so the
     * request carries the current selection. The manual flow asks for a recalculated offer; the
     * other flow asks for a transaction and loyalty offer.
     */
    private void submitPayment(boolean manual, int nozzle, final double fuel) {

        payload.setNozzleNumber(nozzle);
        payload.setFuelPrice(fuel);
        payload.setRequestGoodsItems(buildRequestGoodsItems());
        payload.setGoodsPrice(getGoodsTotal());
        if (manual) {
            AlvoVioBusiness.getInstance().getReCalculateOffer(payload, goodsList, new AnySuccessCallback<CpPayload>() {
                @Override
                public void onAnySuccess(CpPayload data) {

                    if (data != null) {
                        onOfferReceived(data);
                    } else {
                        // A null reply only shows a toast and does not go through resetSubmitting.
                        activity.showToast("切换失败，请重试");
                    }
                }

                @Override
                public void onFailure(ApiError apiError) {
                    handleFailure(apiError);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            AlvoVioBusiness.getInstance()
                    .getTransactionAndLoyaltyOffer(payload, goodsList, new AnySuccessCallback<CpPayload>() {
                        @Override
                        public void onAnySuccess(CpPayload data) {

                            GAEvent.CpMobileTransactionConfirmedBE.send("yes");

                            // A non-null warning code whose enum name is not "0" counts as a
                            // warning. The payload is replaced first so that handleWarning shows
                            // the new code.
                            if (data != null && data.getWarningCode() != null && !data.getWarningCode().name().equals("0")) {
                                payload = data;
                                handleWarning();
                            } else {
                                if (data != null) {
                                    onOfferReceived(data);
                                } else {

                                    activity.showToast("获取失败, 请重试");
                                }
                            }

                        }

                        @Override
                        public void onFailure(ApiError apiError) {
                            handleFailure(apiError);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });

        }

    }

    /**
     * Submits the payment unless a request is already in progress.
     */
    final void submitIfIdle(boolean manual, int nozzle, double fuel) {
        // Sets the guard and disables the controls before the request, so further taps are ignored
        // until resetSubmitting clears the flag.
        if (!submitting) {
            submitting = true;
            activity.disableInputs();
            activity.disableBackButton();
            submitPayment(manual, nozzle, fuel);
        }
    }

    /**
     * Sends a GET for the sign version and stores its authorization state in the payload. Only
     * then does the connection helper run onOnline, which reads and parses both fields at that
     * moment and submits. On error, only a generic toast appears and nothing is submitted.
     */
    private void fetchSignVersion(final boolean manual) {
        String url = AppEnvironment.url(getSignVersionUrl());
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that is not valid JSON throws JsonSyntaxException here, and a missing
                // info object throws on the next line, so the submit never starts.
                VersionCode versionCode = new Gson().fromJson(result, VersionCode.class);
                String authorizationState = versionCode.getInfo().getAuthorizationState();

                payload.setAuthorizationState(authorizationState);

                ConnectionErrorHelper.handleConnectionError(activity, new ConnectionErrorHelper.ConnectionErrorAction() {
                    @Override
                    public void onOnline(Activity activity) {
                        submitIfIdle(manual, getNozzleNumber(), getFuelPriceValue());
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Toast.makeText(PhoenixApplication.getInstance(),"Error",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * True from submitIfIdle until resetSubmitting. It guards against sending two requests at
     * once.
     */
    private boolean submitting = false;

    public static String getSignVersionUrl() {
        // Chooses the endpoint by environment group: production, a shared one for UAT and PRE, and
        // the development one for every other group.
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                return "https://prod.payments.example/sso/info/getSignVersion";
            case UAT:
            case PRE:
                return "https://uat.payments.example/sso/info/getSignVersion";
            default:
                return "https://dev.payments.example/sso/info/getSignVersion";
        }
    }

    public void setInputView(View view) {
        // The cast throws ClassCastException if the view is not an EditText.
        this.editText = (EditText) view;
    }

    @Override
    public void onInputChanged(boolean changed) {
        activity.setSubmitEnabled(hasInputs());
    }


    /**
     * Each successful reply replaces goodsList and goodsRows, so loading again does not duplicate
     * goods. Quantities are seeded from the payload's goods items, and rows are built in order
     * from position 0. A JSON error hides the goods section. A reply with no info object changes
     * nothing.
     */
    public void loadGoodsInfo(String city) {
        AlvoVioBusiness.getInstance().getGoodsInfo(payload.getStationId(), city, new AnySuccessCallback<String>() {
            @Override
            public void onAnySuccess(String data) {
                try {
                    CpGoodsRequestBean cpGoodsRequestBean = new Gson().fromJson(data, CpGoodsRequestBean.class);
                    CpGoodsRequestBean.InfoBean infoBean = cpGoodsRequestBean.getInfo();
                    if (infoBean != null) {
                        String preferential = infoBean.getPromotion();
                        // An empty promotion leaves the current text as it is.
                        if (!TextUtils.isEmpty(preferential)) {
                            activity.setPreferentialText(preferential);
                        }
                        int sale_type = infoBean.getSale_type();
                        payload.setSaleType(sale_type);
                        List<CpGoodsItems> goodsItems = payload.getGoodsItems();
                        List<CpGoodsBean> products = infoBean.getProducts();

                        goodsList = new ArrayList<>();
                        addProducts(products);
                        goodsRows = new ArrayList<>();
                        if (goodsList.size() > 0) {
                            for (int i = 0; i < goodsList.size(); i++) {
                                applyQuantities(i, goodsItems);

                                groupIntoRows(i);
                            }
                        }
                        showGoodsRows();
                    }
                } catch (JsonSyntaxException e) {
                    activity.setGoodsVisible(false);
                    e.getLocalizedMessage();
                }

            }
        });

    }


    /**
     * Scales the cached offset by i. An offset of 39 and i = 3 give 117 px.
     */
    public int getScaledPx(Context context, int i) {
        return getOffsetPx(context) * i;
    }


    /**
     * Cancels on the server and re-enables the inputs after either outcome, unless the activity
     * has already gone.
     */
    public void cancelAndReset() {
        AlvoVioBusiness.getInstance().cancelPayment(payload, new AnySuccessCallback<CpPayload>() {

            @Override
            public void onFailure(ApiError apiError) {
                super.onFailure(apiError);
                if (ActivityUtils.isActivityGone(CpNozzleNumberAndFuelPricePresenter.this.activity)) {
                    return;
                }
                resetSubmitting();
            }

            @Override
            public void onAnySuccess(CpPayload data) {
                if (ActivityUtils.isActivityGone(CpNozzleNumberAndFuelPricePresenter.this.activity)) {
                    return;
                }
                resetSubmitting();
            }
        });
    }


    /**
     * Runs onOfferReceived again on the kept payload. That saves it as pending again and re-checks
     * its goods items against the current goodsList before opening confirmation.
     */
    public void retryPayment() {
        onOfferReceived(payload);

    }
}
