/*
 * Shows the amount to pay and a list of payment methods for the CpPayload from "payload_key", and
 * starts payment for the method the user taps. PaymentMethodsPresenter is created with that
 * payload and loads the methods. addPaymentMethod appends one row per method. Non-B2C rows are
 * always tappable. A B2C row is tappable only when the card is registered, the selected goods
 * allow prepaid cards, and the payload result is "0". A B2C tap opens the prepaid web payment page
 * with the amount in hundredths; other taps send an analytics event and call
 * presenter.startPayment. Results come back through onActivityResult, and a finished payment goes
 * through onPaymentComplete to the receipt screen.
 */
package com.telnono.motoristphoenix.ui.alvovio.paymentmethods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.model.alvovio.payments.CmbApi;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.help.CpHelpMenuActivity;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAAction;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import app.business.AppConfigHelper;
import app.china.payments.CpDiscountFormatter;
import ralsatra.GlobalH5ContainerFragment;
import timing.GaTimingHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethodsPresenter;

public class CpPaymentMethodsActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {

    /**
     * Last discount text written by the B2C branches of addPaymentMethod; each write is read
     * straight back into the row's text.
     */
    private String discountText;
    private TextView totalLabel, totalValue;
    private ImageView infoButton;
    private CpPayload payload;
    private PaymentMethodsPresenter presenter;

    /**
     * Looks the views up in the current content, so it must run after the layout is in place. It
     * also shows the secondaryButton with the info icon; onClick routes a tap on it to the help
     * menu.
     */
    private void bindTotal(CpPayload payload) {
        totalLabel = (TextView) findViewById(R.id.total_to_pay_label);
        totalValue = (TextView) findViewById(R.id.total_to_pay_value);
        infoButton = (ImageView) findViewById(R.id.secondaryButton);
        totalLabel.setText(T.paymentsSelectPaymentMethod.totalToPay);
        // The total shown comes from getFuelPriceToPay, the same value openWebPayment sends as the
        // amount.
        totalValue.setText(CpDiscountFormatter.formatYen(payload.getFuelPriceToPay()));
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setImageResource(R.drawable.ic_cp_actionbar_info);
        infoButton.setOnClickListener(this);
    }

    /**
     * Rounds the price to two decimals, multiplies by 100 and formats that as a whole number, so
     * the page gets an integer amount in hundredths. Example: 1.1 formats to "1.10", 1.10 * 100
     * gives 110.00000000000001, and "0;-0" prints "110". The second format removes the binary
     * error left by the multiplication.
     */
    private void openWebPayment() {
        String pattern = "0.00;-0.00";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        String transactionAmount = decimalFormat.format(payload.getFuelPriceToPay());
        // Double.valueOf accepts only '.' as the decimal separator. The US symbols make
        // DecimalFormat emit '.' whatever the default locale is.
        Double payAmount = Double.valueOf(transactionAmount) * 100;
        // Also uses US symbols, and the pattern has no grouping, so the amount is digits only
        // whatever the default locale.
        pattern = "0;-0";
        decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        String payCountStr = decimalFormat.format(payAmount);
        // Query values are the SIP transaction id and the amount in hundredths, appended to
        // getPaymentUrl().
        String url = getPaymentUrl() + "?transactionNumber=" + payload.getSipTransactionId() + "&transactionAmount=" + payCountStr + "";
        // Passes the payload into the H5 container with the URL.
        GlobalH5ContainerActivity.startWithPayload(this, GlobalH5ContainerFragment.class, url, null, true, payload, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_payment_methods;
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // The intent must carry the payload; bindTotal and the presenter both use it right away,
        // and a null payload makes bindTotal throw.
        payload = (CpPayload) getIntent().getSerializableExtra("payload_key");
        setTitle(T.paymentsSelectPaymentMethod.topTitle);
        bindTotal(payload);
        presenter = new PaymentMethodsPresenter(this, payload);
        presenter.loadPaymentMethods();
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
        // Same flag handling as CpPaymentChooseActivity: false while paused, true again in
        // onResumeBase.
        PhoenixApplication.setInitialized(false);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        PhoenixApplication.setInitialized(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code CpPaymentChooseActivity.start uses; an OK result there closes
        // this screen with RESULT_OK as well.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 947) {
            if (resultCode == RESULT_OK) {
                CpError cpError = (CpError) data.getSerializableExtra("cp_error_key");
                presenter.handleError(cpError);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.secondaryButton) {
            GAEvent.CpMobileTransactionPaymentMethodInformation.send();
            CpHelpMenuActivity.start(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setmCMBApi(CmbApi mCMBApi) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one. The payload field
        // read in onCreateBase stays as it was.
        this.setIntent(intent);
    }

    /**
     * Adds one row for a method. The discount shows only if the method both has one and it is
     * valid. The row is added to the container before the B2C checks, so a disabled B2C row is
     * still listed.
     */
    public void addPaymentMethod(PaymentMethod paymentMethod) {
        LayoutInflater inflater = LayoutInflater.from(this);

        View layout = inflater.inflate(R.layout.layout_cp_payment_method, null);
        TextView tvName = (TextView) layout.findViewById(R.id.pm_name);
        TextView tvDiscount = (TextView) layout.findViewById(R.id.pm_discount);
        ImageView imgIcon = (ImageView) layout.findViewById(R.id.pm_icon);

        imgIcon.setImageResource(paymentMethod.getIconResId());

        tvName.setText(paymentMethod.getTextToShow());

        NumberFormat.getInstance();

        if (paymentMethod.isThereDiscount() && paymentMethod.isDiscountValid()) {
            tvDiscount.setText(paymentMethod.getDiscount());
            tvDiscount.setVisibility(View.VISIBLE);
        } else {
            tvDiscount.setVisibility(View.GONE);
        }

        ViewGroup containerLayout = findViewById(R.id.payment_methods);
        containerLayout.addView(layout);
        // Local payload taken from the presenter; inside this method it hides the field of the
        // same name.
        CpPayload payload = presenter.getPayload();

        // B2C rows are gated in order: an unregistered card disables the row; selected goods that
        // do not support prepaid cards disable it; otherwise the payload result code decides.
        if (paymentMethod.getName().equals("B2C")) {
            String result = payload.getResult();
            if (!payload.isB2cRegister()) {
                tvDiscount.setText("需要注册壳牌预付卡后才能继续使用");
                disableMethodView(tvName, tvDiscount, imgIcon);
            } else {
                if ((presenter.hasSelectedGoods()==true)&&(presenter.isPrepaidCardSupported()==false)) {
                    tvDiscount.setText("所选商品不支持预付卡支付");
                    disableMethodView(tvName, tvDiscount, imgIcon);
                } else {
                    if ("0".equals(result)) {
                        // Current time in seconds since the epoch. The ten-digit pattern pads with
                        // zeros and parseLong reads the same number back.
                        long nowStamp = System.currentTimeMillis() / 1000;
                        String pattern = "0000000000";
                        DecimalFormat decimalFormats = new DecimalFormat(pattern);
                        String endTimeStamp = decimalFormats.format(nowStamp);
                        // The discount is added only strictly inside the method's time window.
                        // Example: start 100, end 200: now 150 shows balance and discount; now 100
                        // or 200 shows the balance only.
                        if ((Long.parseLong(endTimeStamp) <= paymentMethod.getStartTimeStamp() ) || (Long.parseLong(endTimeStamp) >= paymentMethod.getEndTimeStamp())) {
                            // The card balance is divided by 100 and shown with two decimals.
                            tvDiscount.setText("卡内余额:" + String.format("%.2f", payload.getCardBalance() / 100));
                        } else {
                            // Both the literal text "null" and an empty string count as no
                            // discount, so only the balance is shown.
                            if (("null".equals(paymentMethod.getDiscount())) || ("".equals(paymentMethod.getDiscount()))) {
                                tvDiscount.setText("卡内余额:" + String.format("%.2f", payload.getCardBalance() / 100));
                            } else {
                                discountText = paymentMethod.getDiscount();
                                tvDiscount.setText("卡内余额:" + String.format("%.2f", payload.getCardBalance() / 100) + "  " + discountText);
                            }
                        }

                        // Result "0" is the only case that leaves the B2C row enabled and gives it
                        // a click listener.
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(true);
                        setMethodClickListener(paymentMethod, layout);
                    } else if ("1".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("未绑定设备");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("未绑定设备" + "  " + discountText);
                        }

                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    } else if ("2".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("卡账号异常(" + payload.getAccountStatus() + ")");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("卡账号异常(" + payload.getAccountStatus() + ")" + "  " + discountText);
                        }

                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    } else if ("3".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("获取卡余额失败(" + payload.getActionCode() + ")");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("获取卡余额失败(" + payload.getActionCode() + ")" + "  " + discountText);
                        }

                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    } else if ("4".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("卡余额不足" + String.format("%.2f", payload.getCardBalance() / 100));
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("卡余额不足" + String.format("%.2f", payload.getCardBalance() / 100) + "  " + discountText);
                        }
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    } else if ("5".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("未知错误");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("未知错误" + "  " + discountText);
                        }
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                    } else if ("6".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("获取卡信息出错");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("获取卡信息出错" + "  " + discountText);
                        }
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    } else if ("7".equals(result)) {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("需要注册壳牌预付卡后才能继续使用");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("需要注册壳牌预付卡后才能继续使用" + "  " + discountText);
                        }
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    } else {
                        if (("null".equals(paymentMethod.getDiscount()))||("".equals(paymentMethod.getDiscount()))) {
                            tvDiscount.setText("未知错误");
                        } else {
                            discountText = paymentMethod.getDiscount();
                            tvDiscount.setText("未知错误" + "  " + discountText);
                        }
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setEnabled(false);
                        int tvNameColor = Color.parseColor("#7F7F7F");
                        tvName.setTextColor(tvNameColor);
                        tvDiscount.setTextColor(tvNameColor);
                        imgIcon.setAlpha((float) 0.3);
                    }
                }
            }
        } else {
            // Non-B2C rows get a listener whatever their discount state.
            setMethodClickListener(paymentMethod, layout);
        }
    }

    /**
     * Stops both transaction timing measures, opens the receipt for the given payload, then
     * finishes with RESULT_OK.
     */
    public void onPaymentComplete(CpPayload payload) {
        GaTimingHelper.stopMeasuring(GAAction.TransactionTimeStartToComplete.toString(), null);
        GaTimingHelper.stopMeasuring(GAAction.SearchTransactionTimeStartToComplete.toString(), null);
        CpReceiptActivity.start(this, payload);
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * Same greyed look as CpPaymentChooseActivity.disableMethodView. Callers here skip
     * setMethodClickListener for rows they grey.
     */
    public void disableMethodView(TextView tvName, TextView tvDiscount, ImageView imgIcon) {
        tvDiscount.setVisibility(View.VISIBLE);
        tvDiscount.setEnabled(false);

        int disabledColor = Color.parseColor("#7F7F7F");
        tvName.setTextColor(disabledColor);
        tvDiscount.setTextColor(disabledColor);
        imgIcon.setAlpha((float) 0.3);
    }

    /**
     * Static so it can be used without an instance; the base comes from the app config at each
     * call.
     */
    public static String getPaymentUrl() {
        return AppConfigHelper.getPrepaidBaseUrl() + "/Mobile/Payment";
    }

    /**
     * A B2C tap goes straight to openWebPayment with no analytics event. Any other tap sends an
     * event named after the method, copies its description into the payload, then asks the
     * presenter to start the payment.
     */
    private void setMethodClickListener(final PaymentMethod paymentMethod, View layoutView) {
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentMethod.isB2C()) {
                    openWebPayment();
                } else {

                    if (paymentMethod.isAlipay()) {
                        GAEvent.CpMobileTransactionSelectPayment.send("Alipay");
                    } else if (paymentMethod.isWeChat()) {
                        GAEvent.CpMobileTransactionSelectPayment.send("WeChat");
                    } else if (paymentMethod.isCMB()) {
                        GAEvent.CpMobileTransactionSelectPayment.send("CMB");
                    } else if (paymentMethod.isB2C()) {
                        GAEvent.CpMobileTransactionSelectPayment.send("B2C");
                    }

                    // Written to this activity's payload field before startPayment is called.
                    payload.setDescription(paymentMethod.getDescription());
                    presenter.startPayment(paymentMethod);

                }
            }
        });
    }
}
