/*
 * Payment confirmation screen for a fuel purchase, acting as the view for CpConfirmationPresenter.
 * It is launched for a result with a CpPayload in "payload_key". onCreateBase binds the views,
 * then asks the presenter to refresh the receipt and select a payment method; the presenter fills
 * price, amount, goods and discount rows through the add, show, hide and clear methods. The add
 * methods set hasDiscounts, which onResumeBase reads to choose the top padding. A disabled confirm
 * button counts as a payment in progress, and it blocks back, close and exit after a result.
 */
package com.telnono.motoristphoenix.ui.alvovio.confirmation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.business.AppConfigHelper;
import app.china.payments.CpDiscountFormatter;
import app.alvovio.confirmation.CpConfirmationPresenter;
import ralsatra.GlobalH5ContainerFragment;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.payments.CmbApi;
import com.telnono.motoristphoenix.ui.alvovio.paymentmethods.CpPaymentChooseActivity;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.DimensionUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is the one that corresponds to the confirmation screen for the payment fuel.
 */
public class CpConfirmationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fuel amount value.
     */
    private TextView fuelAmountValue;

    /**
     * THe fuel price value.
     */
    private TextView fuelPriceValue;

    /**
     * The view that will display the nozzle number.
     */
    private TextView nozzleNumber;

    private ImageView closeButton;

    private ImageView paymentWayIcon;

    private ImageView paymentWayCheck;

    private TextView paymentWayText;

    /**
     * The view that will display the grade fuel.
     */
    private TextView fuelGrade;

    /**
     * The confirmation button.
     */
    private MpButton confirmButton;

    /**
     * The confirmation payment presenter
     */
    private CpConfirmationPresenter presenter;

    private RelativeLayout rootLayout;

    private RelativeLayout goodsLayout;

    private TextView goodsValue;

    private LinearLayout goodsItem;

    private RelativeLayout oilDiscountsLayout;

    private TextView oilDiscountsValue;

    private LinearLayout oilDiscountsItem;

    private RelativeLayout goodsDiscountsLayout;

    private TextView goodsDiscountsValue;

    private LinearLayout goodsDiscountsItem;

    /**
     * Starts false and is set to true only by the three add methods. It is read only in
     * onResumeBase.
     */
    private boolean hasDiscounts = false;

    private String logTag = "mylog";

    /**
     * Starts the screen for a result with request code 101. FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities above an existing instance in the task; onNewIntent stores the intent delivered
     * to that instance.
     */
    public static void start(Activity activity, CpPayload payload) {
        Intent intent = new Intent(activity, CpConfirmationActivity.class);
        intent.putExtra("payload_key", payload);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent,101);
    }

    /**
     * Binds views and wires close, payment-way check and confirm. Confirm always calls
     * presenter.checkPreconditionsAndPay. It starts enabled and active because its enabled state
     * is later read as the not-busy signal.
     */
    private void bindViews() {

        rootLayout = (RelativeLayout) findViewById(R.id.ralat_all);

        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        paymentWayText = (TextView) findViewById(R.id.tv_payment_way);
        paymentWayIcon = (ImageView) findViewById(R.id.img_payment_way);
        paymentWayCheck = (ImageView) findViewById(R.id.img_payment_way_check);
        paymentWayCheck.setOnClickListener(this);

        fuelAmountValue = (TextView) findViewById(R.id.fuel_amount_value);
        nozzleNumber = (TextView) findViewById(R.id.nozzle_number);
        fuelGrade = (TextView) findViewById(R.id.fuel_grade);
        fuelPriceValue = (TextView) findViewById(R.id.fuel_price_value);

        confirmButton = (MpButton) findViewById(R.id.confirmation_confirm_button);
        confirmButton.setLabel(T.paymentsConfirmPayment.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkPreconditionsAndPay();
            }
        });
        confirmButton.setEnabled(true);
        confirmButton.setActive(true);

        goodsLayout = (RelativeLayout) findViewById(R.id.confirmation_screen_goods_layout);
        goodsValue = (TextView) findViewById(R.id.goods_value);
        goodsItem = (LinearLayout) findViewById(R.id.goods_item);

        oilDiscountsLayout = (RelativeLayout) findViewById(R.id.confirmation_screen_oil_discounts_layout);
        oilDiscountsValue = (TextView) findViewById(R.id.oil_discounts_value);
        oilDiscountsItem = (LinearLayout) findViewById(R.id.oil_discounts_item);

        goodsDiscountsLayout = (RelativeLayout) findViewById(R.id.confirmation_screen_goods_discounts_layout);
        goodsDiscountsValue = (TextView) findViewById(R.id.goods_discounts_value);
        goodsDiscountsItem = (LinearLayout) findViewById(R.id.goods_discounts_item);
    }

    /**
     * Inflates one discount row and shows both texts in the reminder colour, with the value after
     * " - ", so 5.0 yuan shows " - " followed by formatYen(5.0). With a null parent, the row
     * root's XML layout params are dropped, and addView applies defaults.
     */
    private View createItemView(String discountTitle, double amountOfYuan) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cp_confirmation,null);
        TextView titleTv = (TextView)view.findViewById(R.id.tv_cpconfirmation_name);
        titleTv.setTextColor(getResources().getColor(R.color.reminder_today));
        titleTv.setText(discountTitle);
        TextView valueTv = (TextView)view.findViewById(R.id.tv_cpconfirmation_price);
        valueTv.setTextColor(getResources().getColor(R.color.reminder_today));
        valueTv.setText(" - " + CpDiscountFormatter.formatYen(amountOfYuan));
        return view;
    }


    /**
     * Sets the icon as the ImageView background rather than its image, and sets the label text.
     */
    public void setPaymentWay(int resId, String name) {
        paymentWayIcon.setBackgroundResource(resId);
        paymentWayText.setText(name);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_cp_confirmation_screen);
        // Exceptions during setup are printed and swallowed, and the activity stays open.
        try{
            CpPayload payload = (CpPayload) getIntent().getSerializableExtra("payload_key");
            // With no payload a toast is shown and the activity finishes. The presenter is not
            // created and the views are not bound.
            if(payload == null) {
                Toast.makeText(this,"获取支付方式异常, 请退出重试",Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // bindViews runs before refreshReceipt and selectPaymentMethod, so any view
                // callbacks they make find bound views. The payment method is selected with an
                // empty string.
                presenter = new CpConfirmationPresenter(this, payload);
                bindViews();
                presenter.refreshReceipt();
                presenter.selectPaymentMethod("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        if(hasDiscounts){
            setTopPadding(150);
        }else{
            setTopPadding(300);
        }
    }

    public void addGoodsDiscount(String disName,double disPrice){
        hasDiscounts = true;
        goodsDiscountsItem.addView(createItemView(disName,disPrice));
    }

    /**
     * Unlike discount rows, a goods row takes name, count and price as preformatted strings and
     * keeps the layout's default colours. It still sets hasDiscounts.
     */
    public void addGoodsItem(String goodsName,String goodsNumber,String goodsPrice){
        hasDiscounts = true;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cp_confirmation,null);
        TextView nameTv = (TextView)view.findViewById(R.id.tv_cpconfirmation_name);
        nameTv.setText(goodsName);
        TextView numberTv = (TextView)view.findViewById(R.id.tv_cpconfirmation_num);
        numberTv.setText(goodsNumber);
        TextView priceTv = (TextView)view.findViewById(R.id.tv_cpconfirmation_price);
        priceTv.setText(goodsPrice);
        goodsItem.addView(view);
    }

    public void addOilDiscount(String disName,double disPrice){
        hasDiscounts = true;
        oilDiscountsItem.addView(createItemView(disName,disPrice));

    }

    /**
     * Finishes this screen right after starting the receipt, so back from the receipt does not
     * return here.
     */
    public void openReceipt(CpPayload payload) {
        CpReceiptActivity.start(this, payload);
        this.finish();
    }

    public void openPaymentChoose(CpPayload payload) {
        // Forces 300 dp top padding before the chooser opens. The next onResumeBase resets it to
        // 150 or 300 dp depending on hasDiscounts.
        rootLayout.setPadding(0,DimensionUtils.dpToPx(this,300),0,0);
        CpPaymentChooseActivity.start(this, payload);

    }

    /**
     * Builds the web payment URL with the amount as an integer count of hundredths. The price is
     * rounded to two decimals using US symbols, parsed back, multiplied by 100, and formatted with
     * no decimals. For example, 123.456 becomes "123.46", then about 12346, then "12346". The SIP
     * transaction id and this amount are appended as query parameters to the prepaid base URL,
     * which opens in GlobalH5ContainerActivity along with the payload.
     */
    public void openH5Payment(CpPayload payload){
        //Open H5 Payment Activity
        DecimalFormat payFormat = new DecimalFormat("0.00;-0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Parsing the rounded string back means only two fraction digits reach the multiplication.
        Double pay = new Double(payFormat.format(payload.getFuelPriceToPay())) * 100;

        // The "0" pattern rounds away any binary error left by the multiplication, so the amount
        // is a whole number.
        DecimalFormat decimalFormat =new  DecimalFormat("0;-0", DecimalFormatSymbols.getInstance(Locale.US));
        String transactionAmount = decimalFormat.format(pay);
        String transactionNumber = payload.getSipTransactionId();
        String baseUrl = AppConfigHelper.getPrepaidBaseUrl();
        String url = baseUrl + "/Mobile/Payment?transactionNumber=" + transactionNumber + "&transactionAmount=" + transactionAmount;
        GlobalH5ContainerActivity.startWithPayload(this,GlobalH5ContainerFragment.class, url, null, true, payload,null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            Intent result = new Intent();
            result.putExtra("payload_key", data.getStringExtra("payload_key"));
            setResult(RESULT_OK, result);
            // A disabled confirm button means a payment is in progress. The screen then stays open
            // with a toast instead of calling exitPayment(false).
            if(!confirmButton.isEnabled()){
                Toast.makeText(this, "支付中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.exitPayment(false);
        }

        // Whatever the request code, a result carrying a "pay_result" extra is rebroadcast as
        // INTENT_SHELL_UNIONPAY_RESULT, tagged "one_click_refuel". It is sent both system-wide and
        // through LocalBroadcastManager, so receivers registered either way get it.
        if (data != null) {
            if(data != null && data.getExtras() != null ){
                String pay_result = data.getExtras().getString("pay_result");
                if(pay_result != null){
                    //Just delegate the union pay result event here.
                    Intent unionPayPayResult = new Intent();
                    unionPayPayResult.setAction("INTENT_SHELL_UNIONPAY_RESULT");
                    unionPayPayResult.putExtra("pay_result", data.getExtras().getString("pay_result"));
                    unionPayPayResult.putExtra("from", "one_click_refuel");
                    this.sendBroadcast(unionPayPayResult);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(unionPayPayResult);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Same busy check as the result path. When idle, the exit goes through
        // presenter.exitPayment, with true here and false in onActivityResult.
        if(!confirmButton.isEnabled()){
            Toast.makeText(this, "支付中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.exitPayment(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close behaves exactly like back, including the busy check.
            case R.id.img_close:
                this.onBackPressed();
                break;
            case R.id.img_payment_way_check:
                presenter.showOrderSummary();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return this intent. The presenter built in onCreateBase is not
        // rebuilt, so it keeps the original payload.
        setIntent(intent);
    }

    public void setNozzleAndGrade(int nozzle, String grade) {
        // Appending an empty string turns the int into text, so setText does not read it as a
        // resource id.
        nozzleNumber.setText(nozzle + "");
        fuelGrade.setText(grade);
    }

    public void finishActivity() {
        this.finish();
    }

    private void setTopPadding(int height){
        rootLayout.setPadding(0,DimensionUtils.dpToPx(this,height),0,0);
    }

    /**
     * Returns if the activity can be canceled or not.
     *
     * @return Always false.
     */
    public boolean isCancelable() {
        return false;
    }

    public void showLoading() {
        confirmButton.showLoading();
    }

    public void hideLoading() {
        confirmButton.hideLoading();
    }

    public void showFuelPrice(double fuelPrice) {
        fuelPriceValue.setText(CpDiscountFormatter.formatAmount(fuelPrice));
    }

    public void showFuelAmount(double fuelAmount) {
        fuelAmountValue.setText(CpDiscountFormatter.formatYen(fuelAmount));
    }

    /**
     * The hide methods collapse a section with GONE, and the clear methods remove its rows.
     * Neither resets hasDiscounts or the top padding.
     */
    public void hideGoodsDiscountsLayout() {
        goodsDiscountsLayout.setVisibility(View.GONE);
    }

    public void clearGoodsDiscounts() {
        goodsDiscountsItem.removeAllViews();
    }

    public void hideGoodsLayout() {
        goodsLayout.setVisibility(View.GONE);
    }

    public void clearGoodsItems() {
        goodsItem.removeAllViews();
    }

    public void hideOilDiscountsLayout() {
        oilDiscountsLayout.setVisibility(View.GONE);
    }

    public void clearOilDiscounts() {
        oilDiscountsItem.removeAllViews();
    }

    public void showGoodsDiscountValue(String value){
        goodsDiscountsValue.setText(value);
    }

    public void showGoodsValue(String value){
        goodsValue.setText(value);
    }

    public void showOilDiscountsValue(String value){
        oilDiscountsValue.setText(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setmCMBApi(CmbApi cmbApi) {
    }

}
