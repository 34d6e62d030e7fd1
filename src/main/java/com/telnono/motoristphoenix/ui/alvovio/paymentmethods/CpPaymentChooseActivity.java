/*
 * Lets the user pick a payment method for a CpPayload received under "payload_key". start opens
 * the screen with request code 101. Rows are appended to the payment_methods container by
 * addPaymentMethodView. A row's discount type decides whether it shows a discount, looks disabled,
 * or can be tapped. A tapped row, or the back button, finishes the screen and may return a tender
 * code under "payload_key" with RESULT_OK. The presenter owns the selection state used on back.
 * While the screen is resumed, PhoenixApplication's initialized flag is set true, and it is set
 * false on pause.
 */
package com.telnono.motoristphoenix.ui.alvovio.paymentmethods;

import android.app.Activity;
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
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import presenters.PaymentChoosePresenter;

public class CpPaymentChooseActivity extends BaseActivity implements View.OnClickListener
{
    private ViewGroup paymentMethodsContainer;
    private ImageView backButton;
    private PaymentChoosePresenter presenter;
    private CpPayload payload;

    /**
     * Uses startActivityForResult with 101, so the calling Activity gets the chosen tender code in
     * onActivityResult; the payload is read back by the same key in onCreateBase.
     */
    public static void start(Activity context, CpPayload payload) {
        Intent intent = new Intent(context, CpPaymentChooseActivity.class);
        intent.putExtra("payload_key", payload);
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_cp_payment_choose);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        paymentMethodsContainer = (ViewGroup) findViewById(R.id.payment_methods);

        payload = (CpPayload) getIntent().getSerializableExtra("payload_key");

        // Created after the container is found, so rows the presenter adds through this activity
        // have somewhere to go.
        presenter = new PaymentChoosePresenter(this, payload);
        presenter.loadPaymentMethods();
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
        // Cleared on every pause and set again in onResumeBase, so the flag is true only while
        // this screen is in the foreground.
        PhoenixApplication.setInitialized(false);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        PhoenixApplication.setInitialized(true);
    }

    /**
     * Inflates one row and appends it, so rows appear in call order. discountType 0 hides the
     * discount and makes the row tappable; 1 shows the discount and makes it tappable; 2 greys the
     * row and shows the discount but adds no click listener. Any other value leaves the discount
     * view as inflated and the row not tappable.
     */
    public void addPaymentMethodView(PaymentMethod method, int discountType, String discount, boolean isMethodSelected, boolean isFirstTime) {
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with a null parent, so layout parameters on the row's root are not applied
        // until addView gives it the container's defaults.
        View layoutView = inflater.inflate(R.layout.layout_cp_payment_method, null);
        TextView tvName = (TextView) layoutView.findViewById(R.id.pm_name);
        TextView tvDiscount = (TextView) layoutView.findViewById(R.id.pm_discount);
        ImageView imgIcon = (ImageView) layoutView.findViewById(R.id.pm_icon);
        ImageView imageIconOnRight = (ImageView) layoutView.findViewById(R.id.pm_icon_on_right);

        ImageView imgCheck = (ImageView) layoutView.findViewById(R.id.pm_check);
        if (isMethodSelected) {
            imgCheck.setBackgroundResource(R.drawable.icon_pay_check);
        } else {
            imgCheck.setBackgroundResource(R.drawable.icon_pay_uncheck);
        }

        imgIcon.setImageResource(method.getIconResId());
        imageIconOnRight.setImageResource(method.getLogoResId());

        // The right-hand logo is shown only when it is a different resource from the left icon, so
        // the same image never appears twice.
        if (method.getLogoResId() != method.getIconResId()) {
            imageIconOnRight.setVisibility(View.VISIBLE);
        } else {
            imageIconOnRight.setVisibility(View.GONE);
        }

        tvName.setText(method.getTextToShow());

        switch (discountType) {
            case 0:
                tvDiscount.setVisibility(View.GONE);
                setMethodClickListener(method, layoutView, isMethodSelected, isFirstTime);
                break;
            case 1:
                tvDiscount.setText(discount);
                tvDiscount.setVisibility(View.VISIBLE);
                setMethodClickListener(method, layoutView, isMethodSelected, isFirstTime);
                break;
            case 2:
                disableMethodView(tvName, tvDiscount, imgIcon);
                tvDiscount.setText(discount);
                tvDiscount.setVisibility(View.VISIBLE);
                break;
        }

        paymentMethodsContainer.addView(layoutView);
    }

    /**
     * Greys the name and discount text and fades the icon to 30% alpha. It sets no listener; the
     * caller decides whether the row stays tappable.
     */
    public void disableMethodView(TextView tvName, TextView tvDiscount, ImageView imgIcon) {
        tvDiscount.setVisibility(View.VISIBLE);
        tvDiscount.setEnabled(false);

        int disabledColor = Color.parseColor("#7F7F7F");
        tvName.setTextColor(disabledColor);
        tvDiscount.setTextColor(disabledColor);
        imgIcon.setAlpha(0.3f);
    }

    @Override
    public void onBackPressed() {
        // Returns the presenter's tender code only when the selection changed and the code is not
        // empty; otherwise it finishes without setting a result, so the caller gets
        // RESULT_CANCELED unless a row tap already set one.
        if (presenter.isSelectionChanged() && !LegalTermsUtils.isEmpty(presenter.getSelectedTenderCode())) {
            Intent intent = new Intent();
            intent.putExtra("payload_key", presenter.getSelectedTenderCode());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * Sets a result only on the first visit or when the tapped row is not the current selection.
     * Example: isFirstTime false and isMethodSelected true closes the screen without a new result.
     * Every tap finishes the activity.
     */
    private void setMethodClickListener(final PaymentMethod method, View layoutView, final boolean isMethodSelected, final boolean isFirstTime) {
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirstTime || !isMethodSelected) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("payload_key", method.getTenderCode());
                    setResult(Activity.RESULT_OK, resultIntent);
                }
                CpPaymentChooseActivity.this.finish();
            }
        });
    }
}
