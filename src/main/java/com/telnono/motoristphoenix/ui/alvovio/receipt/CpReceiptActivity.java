/*
 * Shows one fuel payment receipt built from a CpPayload passed in the launching Intent. start
 * stores the payload under "payload_key", and onCreateBase reads it back and hands it to a
 * CpReceiptPresenter. onCreateBase then binds every view and asks the presenter for the receipt.
 * The public show, add and clear methods fill the fixed rows, the two discount containers, the
 * goods list and the reward texts, and some of them read the payload's fields directly. The back
 * key and the header cross both lead to the station finder rather than closing the screen.
 */
package com.telnono.motoristphoenix.ui.alvovio.receipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.china.payments.CpDiscountFormatter;
import app.log.Logger;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.model.alvovio.message.PrintMessages;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.translations.PaymentsReceipt;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptPresenter;

import java.util.List;

public class CpReceiptActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {

    private TextView stationName;
    private TextView stationAddress;
    /**
     * Titles take translated labels from T.paymentsReceipt, and values take text formatted by
     * CpDiscountFormatter.
     */
    private TextView dateTitle;
    private TextView dateValue;
    private TextView nozzleNumberTitle;
    private TextView nozzleNumberValue;
    private TextView priceTitle;
    private TextView priceValue;
    private TextView totalTitle;
    private TextView totalValue;
    private TextView fuelAmountTitle;
    private TextView fuelAmountValue;
    private TextView loyaltyPointsTitle;
    private TextView loyaltyPointsValue;
    /**
     * showDiscounts fills discountsContainer through CpDiscountFormatter, and addDiscount fills
     * discountsElseContainer; each one is emptied only by its own clear method.
     */
    private ViewGroup discountsContainer;
    private ViewGroup discountsElseContainer;
    private TextView thanksText;
    private TextView rewardCouponText;
    private TextView instantRewardText;
    private TextView warningText;
    private TextView goodsTitle;
    private LinearLayout goodsContainer;
    private View goodsLine;



    // open up the receipt activity and send it the payload
    // which CpReceiptActivity should hydrate itself from.
    public static void start(Activity from, CpPayload receiptsPayload) {
        // The payload travels as a Serializable extra under "payload_key", which onCreateBase
        // reads back, and request code 101 comes back to the caller's onActivityResult. A failure
        // to start is logged and swallowed, so the caller gets no signal that the screen did not
        // open.
        try {
            Intent intent = new Intent(from, CpReceiptActivity.class);
            intent.putExtra("payload_key", receiptsPayload);
            from.startActivityForResult(intent, 101);
        }
        catch (Exception e) {
            Log.e("CpReceiptActivity", "Could not start receipt screen", e);
        }
    }

    /**
     * Created in onCreateBase with this activity and the payload, before any view is bound.
     */
    private CpReceiptPresenter presenter;
    /**
     * Read once from the launch Intent; addDiscount and showRewardCoupon dereference it directly,
     * so it must be non-null before they run.
     */
    private CpPayload payload;


    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        Logger.logInfo("single-sign-on", "CPCP");
        GAEvent.CpShowReceiptScreen.send();
        // getSerializableExtra returns null when the activity is started without this extra.
        payload = (CpPayload) getIntent().getSerializableExtra("payload_key");
        presenter = new CpReceiptPresenter(this, payload);
        // Views are bound before requestReceipt and start, so any show method the presenter calls
        // from them finds its fields already set.
        bindViews();
        presenter.requestReceipt();
        presenter.start();
    }


    private void bindViews() {
        stationName = (TextView) findViewById(R.id.receipt_station_name);
        stationAddress = (TextView) findViewById(R.id.receipt_station_address);
        dateTitle = (TextView) findViewById(R.id.receipt_date_title);
        dateValue = (TextView) findViewById(R.id.receipt_date_value);
        nozzleNumberTitle = (TextView) findViewById(R.id.receipt_nozzle_number_title);
        nozzleNumberValue = (TextView) findViewById(R.id.receipt_nozzle_number_value);
        fuelAmountTitle = (TextView) findViewById(R.id.receipt_fuel_amount_title);
        fuelAmountValue = (TextView) findViewById(R.id.receipt_fuel_amount_value);
        loyaltyPointsTitle = (TextView) findViewById(R.id.receipt_loyalty_points_earned_title);
        loyaltyPointsValue = (TextView) findViewById(R.id.receipt_loyalty_points_earned_value);
        priceTitle = (TextView) findViewById(R.id.receipt_price_title);
        totalTitle = (TextView) findViewById(R.id.receipt_total_title);
        priceValue = (TextView) findViewById(R.id.receipt_price_value);
        totalValue = (TextView) findViewById(R.id.receipt_total_value);
        discountsContainer = (ViewGroup) findViewById(R.id.receipt_discounts);
        discountsElseContainer = (ViewGroup) findViewById(R.id.receipt_discounts_else);
        thanksText = (TextView) findViewById(R.id.receipt_thanks);
        rewardCouponText = (TextView) findViewById(R.id.reward_coupon);
        instantRewardText = (TextView) findViewById(R.id.instant_reward);
        warningText = (TextView) findViewById(R.id.receipt_warning);
        goodsTitle = (TextView) findViewById(R.id.receipt_goods_title);
        goodsContainer = (LinearLayout) findViewById(R.id.receipt_goods_item);
        goodsLine = findViewById(R.id.receipt_goods_line);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_receipt;
    }

    @Override
    public void onClick(View v) {
        // Only the header cross registers this listener (see showHeader), so every click here
        // leaves the receipt through the presenter.
        presenter.returnToStations();
    }

    /**
     * Adds one row only when price parses to a positive number, and price does nothing more than
     * gate the row. The amount shown is the payload's tender promotion divided by 100: a promotion
     * of "1250" is passed to formatYen as 12.5. With an empty title the row is still added, but
     * its text is never set. A zero or negative price hides the whole container, including rows
     * added earlier. Unparseable text is logged and changes nothing.
     */
    public void addDiscount(String title, String price) {
        try {
            double newPrice = Double.valueOf(price);
            if (newPrice > 0) {
                View discountView = LayoutInflater.from(CpReceiptActivity.this).inflate(R.layout.layout_cp_discount_text_view, null);
                TextView discountTv = ((TextView) discountView.findViewById(R.id.discount_text));
                if (!LegalTermsUtils.isEmpty(title)) {
                    double price2 = Double.valueOf(payload.getTenderPromotion()).doubleValue() / 100;
                    discountTv.setText(title + " -" + CpDiscountFormatter.formatYen(price2) );
                }
                discountsElseContainer.addView(discountView);
                discountsElseContainer.setVisibility(View.VISIBLE);
            } else {
                discountsElseContainer.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            Log.e("CpReceiptActivity", "Could not parse discount amount", e);
        }
    }

    public void showStation(String name, String address) {
        stationName.setText(name);
        stationAddress.setText(address);
    }

    /**
     * Shows the last data entry of the first type "2" print message whose last text is not blank,
     * and returns at once. Every other message hides the view and the loop goes on, including type
     * "2" messages with no data or blank text. So types "2" (text "X") then "1" end visible with
     * "X", while "1" alone ends hidden. A null or empty list also hides it.
     */
    public void showInstantReward(PrintMessages message) {
        if (message != null && message.getPrintMessages() != null && message.getPrintMessages().size() != 0) {
            for (PrintMessages.PrintMessage message1 : message.getPrintMessages()) {
                if ("2".equals(message1.getMessageType())) {
                    // temp is the data count, so index temp - 1 is the last entry; it is reached
                    // only after the zero-size check.
                    int temp = 0;
                    temp = message1.getMessageData().size();
                    if (message1.getMessageData().size() == 0) {
                        instantRewardText.setVisibility(View.GONE);
                    } else if (!LegalTermsUtils.isBlankString(message1.getMessageData().get(temp - 1).getText())) {
                        instantRewardText.setVisibility(View.VISIBLE);
                        String temp2 = message1.getMessageData().get(temp - 1).getText();
                        instantRewardText.setText(temp2);
                        return;
                    } else {
                        instantRewardText.setVisibility(View.GONE);
                    }
                } else {
                    instantRewardText.setVisibility(View.GONE);
                }
            }
        } else {
            instantRewardText.setVisibility(View.GONE);
        }
    }

    /**
     * For any tender code other than "B2C", the first type "3" message settles visibility and
     * returns: visible if it carries data, hidden if not. If no message is type "3", or the list
     * is null or empty, the view is hidden and then shown again when any payload discount is
     * TYPE_REWARD_COUPON. For "B2C" only that discount check runs. The check never hides the view,
     * so its earlier state remains.
     */
    public void showRewardCoupon(PrintMessages message) {
        if (!TextUtils.equals(payload.getTenderCode(), "B2C")) {
            if (message != null && message.getPrintMessages() != null && message.getPrintMessages().size() != 0) {
                for (PrintMessages.PrintMessage message1 : message.getPrintMessages()) {
                    if ("3".equals(message1.getMessageType())) {
                        if (message1.getMessageData().size() == 0) {
                            rewardCouponText.setVisibility(View.GONE);
                            return;
                        } else {
                            rewardCouponText.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                     rewardCouponText.setVisibility(View.GONE);
                    }
                }
            } else {
                rewardCouponText.setVisibility(View.GONE);
            }
            for (int i = 0; i < payload.getDiscounts().size(); i++)
                if (payload.getDiscounts().get(i).getType() == CpPayloadDiscount.TYPE_REWARD_COUPON) {
                    rewardCouponText.setVisibility(View.VISIBLE);
                }
            return;
        }
        for (int i = 0; i < payload.getDiscounts().size(); i++)
            if (payload.getDiscounts().get(i).getType() == CpPayloadDiscount.TYPE_REWARD_COUPON) {
                rewardCouponText.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Reuses the discount row layout for a goods line, tinted with the inactive button colour;
     * rows pile up until clearGoodsItems runs.
     */
    public void addGoodsItem(String name) {
        View view = LayoutInflater.from(CpReceiptActivity.this).inflate(R.layout.layout_cp_discount_text_view, null);
        ((TextView) view.findViewById(R.id.discount_text)).setTextColor(getResources().getColor(R.color.mp_inactive_button_text));
        ((TextView) view.findViewById(R.id.discount_text)).setText(name);
        goodsContainer.addView(view);
    }

    public void openFindStations() {
        // Passes on whether the presenter reports a station letter.
        CpFindStationsContainerActivity.startForMultipleStations(this, presenter.hasStationLetter());
    }

    public void clearDiscounts() {
        discountsContainer.removeAllViews();
    }

    public void clearDiscountsElse() {
        // addDiscount only appends, so this must run before a refill or old rows stay.
        discountsElseContainer.removeAllViews();
    }

    public void clearGoodsItems() {
        goodsContainer.removeAllViews();
    }

    /**
     * No method in this class hides the goods title, list or separator again.
     */
    public void showGoodsSection() {
        goodsTitle.setVisibility(View.VISIBLE);
        goodsContainer.setVisibility(View.VISIBLE);
        goodsLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        openFindStations();
    }


    public void showHeader() {
        // Swaps the inherited back button's icon for a cross and routes its clicks to onClick.
        PaymentsReceipt trans = T.paymentsReceipt;
        setTitles(trans.title, trans.subtitle);
        backButton.setImageResource(R.drawable.ic_2_cross);
        backButton.setOnClickListener(this);
    }

    public void showThanks() {
        thanksText.setText(T.paymentsReceipt.thanks);
        warningText.setText(T.paymentsReceipt.warning);
    }

    public void showDate(long timestamp) {
        dateTitle.setText(T.paymentsReceipt.date);
        dateValue.setText(CpDiscountFormatter.formatDateTime(timestamp));
    }

    /**
     * Shows the coupon note when any entry is TYPE_REWARD_COUPON but never hides it, so a visible
     * state set earlier by showRewardCoupon is kept.
     */
    public void showDiscounts(List<CpPayloadDiscount> addedDiscounts) {
        CpDiscountFormatter.showDiscounts(this, discountsContainer, addedDiscounts);
        for (int i = 0; i < addedDiscounts.size(); i++) {
            if (addedDiscounts.get(i).getType() == CpPayloadDiscount.TYPE_REWARD_COUPON) {
                rewardCouponText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showFuelAmount(double litres, String grade) {
        fuelAmountTitle.setText(T.paymentsReceipt.fuelAmount);
        fuelAmountValue.setText(CpDiscountFormatter.formatLitres(litres, grade));

    }

    public void showLoyaltyPoints(int amount) {
        loyaltyPointsTitle.setText(T.paymentsReceipt.loyaltyPointsEarned);
        loyaltyPointsValue.setText(CpDiscountFormatter.formatPoints(amount));
    }

    public void showNozzleNumber(int nozzleNumber, String nozzleType) {
        nozzleNumberTitle.setText(T.paymentsReceipt.nozzleNumber);
        nozzleNumberValue.setText(CpDiscountFormatter.formatNozzle(this, nozzleNumber, nozzleType));
    }


    /**
     * grossPrice fills the price row and tenderAmountYen the total row, both through the same yen
     * formatter.
     */
    public void showAmounts(double grossPrice, double tenderAmountYen) {
        priceTitle.setText(T.paymentsReceipt.price);
        totalTitle.setText(T.paymentsReceipt.totalToPay);
        priceValue.setText(CpDiscountFormatter.formatYen(grossPrice));
        totalValue.setText(CpDiscountFormatter.formatYen(tenderAmountYen));
    }




}
