/*
 * Completion screen shown after a fuel payment. It reads a CpPayload from the "payload_key" intent
 * extra, gives it to a CpCompletionPresenter, and then acts as that presenter's view. The
 * presenter is created before the views are bound, and start runs only after bindViews, because
 * the show and hide methods write to the bound views. Button taps and the back key go to presenter
 * callbacks, and the presenter leads on through openFindStations or openReceipt.
 */
package com.telnono.motoristphoenix.ui.alvovio.completion;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.china.payments.CpDiscountFormatter;
import app.alvovio.completion.CpCompletionPresenter;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class CpCompletionActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {

    private CpCompletionPresenter presenter;

    private TextView okButton;
    private TextView receiptButton;
    private TextView litresTitle;
    private TextView litresValue;
    private TextView totalTitle;
    private TextView totalValue;
    private TextView priceTitle;
    private TextView priceValue;
    private TextView savingsTitle;
    private TextView savingsValue;
    private ViewGroup savingsLayout;
    private TextView mainText;

    /**
     * Looks up every view, sets the fixed texts from T.paymentsReceipt, and points both buttons at
     * this activity's onClick. The show and hide methods below dereference these fields, so none
     * of them may run before this method.
     */
    private void bindViews() {
        mainText = (TextView) findViewById(R.id.completion_main_text);
        okButton = (TextView) findViewById(R.id.completion_ok_button);
        receiptButton = (TextView) findViewById(R.id.completion_receipt_button);
        litresTitle = (TextView) findViewById(R.id.completion_litres_title);
        litresValue = (TextView) findViewById(R.id.completion_litres_value);
        totalTitle = (TextView) findViewById(R.id.completion_total_title);
        totalValue = (TextView) findViewById(R.id.completion_total_value);
        priceTitle = (TextView) findViewById(R.id.completion_price_title);
        priceValue = (TextView) findViewById(R.id.completion_price_value);
        savingsTitle = (TextView) findViewById(R.id.completion_savings_title);
        savingsValue = (TextView) findViewById(R.id.completion_savings_value);
        savingsLayout = (ViewGroup) findViewById(R.id.completion_savings_layout);

        mainText.setText(T.paymentsReceipt.completionOverviewTitle);
        okButton.setText(T.paymentsReceipt.completionOverviewDone);
        // A span from 0 to the full length underlines the whole receipt label.
        SpannableString content = new SpannableString(T.paymentsReceipt.completionOverviewReceipt);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        receiptButton.setText(content);

        okButton.setOnClickListener(this);
        receiptButton.setOnClickListener(this);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Read without a null check and passed to the presenter as is.
        CpPayload payload = (CpPayload) getIntent().getSerializableExtra("payload_key");
        presenter = new CpCompletionPresenter(this, payload);
        bindViews();
        presenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_completion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Done maps to presenter.onCancel and the receipt link maps to presenter.onPayNow.
            // Which screen comes next is decided by the presenter.
            case R.id.completion_ok_button:
                presenter.onCancel();
                break;

            case R.id.completion_receipt_button:
                presenter.onPayNow();
                break;
        }
    }

    /**
     * Sets only the title and the amount. Making the row visible is a separate step through
     * showSavingsLayout.
     */
    public void showSavings(double saving) {
        savingsTitle.setText(T.paymentsReceipt.completionOverviewTotalSavings);
        savingsValue.setText(CpDiscountFormatter.formatYen(saving));
    }

    public void showLitres(double litres, String fuelGradeWithNozzle) {
        litresTitle.setText(T.paymentsReceipt.fuelAmount);
        // Both the litres and the grade-with-nozzle label are formatted together by
        // CpDiscountFormatter.formatLitres.
        litresValue.setText(CpDiscountFormatter.formatLitres(litres, fuelGradeWithNozzle));
    }

    public void showPriceAndTotal(double price, double total) {
        priceTitle.setText(T.paymentsReceipt.completionOverviewPrice);
        totalTitle.setText(T.paymentsReceipt.completionOverviewTotalAmount);
        priceValue.setText(CpDiscountFormatter.formatYen(price));
        totalValue.setText(CpDiscountFormatter.formatYen(total));
    }

    public void openFindStations() {
        // Passes the presenter's hasStationLetter result through to the station finder.
        CpFindStationsContainerActivity.startForMultipleStations(this,presenter.hasStationLetter());
    }

    public void openReceipt(CpPayload payload) {
        CpReceiptActivity.start(this, payload);
    }

    public void hideSavingsLayout() {
        savingsLayout.setVisibility(View.GONE);
    }

    public void showSavingsLayout() {
        savingsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides back without calling super, so the screen closes only if presenter.onDismiss
     * closes it.
     */
    @Override
    public void onBackPressed() {
        presenter.onDismiss();
    }
}
