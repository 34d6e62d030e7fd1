/*
 * Collects a station id and a pump id on a custom number keyboard and, once both have their
 * configured lengths, starts ConnectedCarMpAuthorisingActivity with them and the amount from the
 * intent. Key presses fill siteIdBox until it is full, then pumpIdBox. The confirm button starts
 * out disabled and is enabled by pumpIdBox's onFilled callback. A clear key disables it again and
 * deletes from the pump box first. On confirm, no network leads to a popup; a wrong length of
 * either id leads to an INVALID_CODE message screen. A valid entry is recorded as a
 * crash-reporting event before the activity hands over and finishes.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Connected car activity for enter code manually .
 *
 */
public class ConnectedCarMpFillUpEnterCodeManuallyActivity extends BaseConnectedCarActionBarActivity implements View.OnClickListener, KeyboardAdapter.OnKeyClickListener {

    /**
     * Amount passed in through the "selected_amount" extra; it stays null if the intent has no
     * extras, and it is forwarded unchanged to authorisation and to navigateToPayment.
     */
    private PaymentValue selectedAmount;
    private BoxLayout siteIdBox;
    private boolean ready = false;
    private View dividerView;
    private BoxLayout pumpIdBox;
    private TextView confirmButton;
    private GridView keyboardGrid;

    /**
     * Goes to this activity.
     *
     * @param activity     the current activity
     * @param paymentValue the payment value
     */
    public static void start(Activity activity, Serializable paymentValue) {
        Intent intent = new Intent(activity, ConnectedCarMpFillUpEnterCodeManuallyActivity.class);
        intent.putExtra("selected_amount", paymentValue);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // Set before super.onCreateBase so the flag is already in place during the base setup.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is cast straight to PaymentValue, so start must be given a PaymentValue
            // even though its parameter type is Serializable.
            selectedAmount = (PaymentValue) extras.get("selected_amount");
        }

        setTitles(T.paymentsCheckInStationAndPumpSelection.titleEnterPumpNumber, T.paymentsCheckInStationAndPumpSelection.subtitleEnterPumpNumber);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);

        siteIdBox = (BoxLayout) findViewById(R.id.mpp_site_id_layout);
        pumpIdBox = (BoxLayout) findViewById(R.id.mpp_pump_id_layout);
        dividerView = findViewById(R.id.mp_divider_view);
        // Box counts come from the mobile payments config, so the same lengths limit input here
        // and are checked again in onClick.
        int siteIdLength = ZalmevoConfig.getInstance().getMobilePayments().getSiteIdLength();
        siteIdBox.setLength(siteIdLength);
        int pumpIdLength = ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength();
        pumpIdBox.setLength(pumpIdLength);
        ((MGTextView) dividerView.findViewById(R.id.mp_box_text_item)).setText("#");

        final View linearBoxes = findViewById(R.id.linear_boxes);
        LayoutUtils.runOnLayout(linearBoxes, new Runnable() {

            @Override
            public void run() {
                // The width is split evenly among every site box, every pump box and one extra
                // slot for the "#" divider. For example, a width of 900 with 4 site boxes and 2
                // pump boxes gives 900 / 7 = 128 pixels per box after integer division. The
                // divider gets the same square size.
                int boxSize = linearBoxes.getWidth() / (pumpIdBox.getBoxCount() + siteIdBox.getBoxCount() + 1);
                siteIdBox.setBoxSize(boxSize);
                pumpIdBox.setBoxSize(boxSize);
                dividerView.setLayoutParams(new FrameLayout.LayoutParams(boxSize, boxSize));
                LayoutUtils.runOnLayout(siteIdBox, new Runnable() {

                    @Override
                    public void run() {
                        // The boxes are made visible only after siteIdBox has been laid out again
                        // with its new size, so they do not first appear at the old size.
                        linearBoxes.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        confirmButton = (TextView) findViewById(R.id.confirm_button);
        keyboardGrid = (GridView) findViewById(R.id.keyboard_gridview);


        confirmButton.setOnClickListener(this);
        confirmButton.setText(T.paymentsCheckInStationAndPumpSelection.buttonConfirmPumpNumber);
        // Confirm starts disabled and greyed; only pumpIdBox reaching full length enables it and
        // switches it to yellow with dark text.
        confirmButton.setEnabled(false);
        confirmButton.setTextColor(getResources().getColor(R.color.inactive_light_grey));
        confirmButton.setBackgroundColor(getResources().getColor(R.color.very_pale_grey));

        pumpIdBox.setListener(new BoxLayout.BoxLayoutListener() {
            @Override
            public final void onFilled() {
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundColor(getResources().getColor(R.color.yellow));
                confirmButton.setTextColor(getResources().getColor(R.color.dark_grey));
            }
        });

        final ViewTreeObserver vto2 = keyboardGrid.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The keyboard adapter is built on the first global layout, once the grid has been
                // measured. The listener then removes itself, so later layout passes do not create
                // new adapters.
                KeyboardAdapter keyboardAdapter = new KeyboardAdapter(ConnectedCarMpFillUpEnterCodeManuallyActivity.this);
                keyboardGrid.setAdapter(keyboardAdapter);
                keyboardAdapter.setListener(ConnectedCarMpFillUpEnterCodeManuallyActivity.this);
                removeLayoutListener(keyboardGrid, this);
            }
        });

        GAEvent.CCShowStationPumpNumberInput.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_connectedcar_complete_pump_id;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    public static void removeLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the deprecated removeGlobalOnLayoutListener exists;
        // removeOnGlobalLayoutListener is used from API 16 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
        else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                // Validate that all the input have a valid value
                boolean isConnected = NetworkUtils.isConnected();
                // Without a network connection nothing is validated; only the NO_INTERNET popup is
                // shown.
                if (isConnected) {
                    logWithTag("SiteId = " + siteIdBox.getText());
                    int siteIdLength = ZalmevoConfig.getInstance().getMobilePayments().getSiteIdLength();
                    // The length must match exactly. For example, with a configured length of 4,
                    // "123" fails and leads to the INVALID_CODE message screen while this activity
                    // stays open.
                    boolean isValidSiteId = siteIdBox.getText().length() == siteIdLength;
                    if (isValidSiteId) {
                        logWithTag("PumpId = " + pumpIdBox.getText());
                        int pumpIdLength = ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength();
                        boolean isValidPumpId = pumpIdBox.getText().length() == pumpIdLength;
                        if (isValidPumpId) {

                            String siteId = siteIdBox.getText();
                            String pumpId = pumpIdBox.getText();
                            Map<String, Object> metrics = new HashMap<>();
                            metrics.put("stage", "startTransaction");
                            metrics.put("status", "enterCodeSuccess");
                            // Falls back to an empty string when there is no session, wallet user
                            // or customer id, so the metrics map always holds a customerId entry.
                            String customerId = "";
                            if (MpUserSession.getInstance() != null && MpUserSession.getInstance().getWalletUser() != null && MpUserSession.getInstance().getWalletUser().getCustomerId() != null) {
                                customerId = MpUserSession.getInstance().getWalletUser().getCustomerId();
                            }
                            metrics.put("customerId", customerId);
                            metrics.put("stationId", siteId);
                            metrics.put("pumpId", pumpId);
                            CrashReporting.getInstance().recordEvent(metrics, "MPPEvent", "enterCode");

                            PaymentValue paymentValue = PaymentValueStore.getSelectedPaymentValue();
                            // The change-amount event fires only when the stored payment value
                            // exists, has a non-null value and is not equal to the amount from the
                            // intent. Authorisation still uses the intent amount.
                            if (paymentValue != null && paymentValue.getValue() != null && !paymentValue.equals(selectedAmount)) {
                                GAEvent.ChangeSetAmountFillUpGoChangeSetAmount.send("ScanQR");
                            }
                            ConnectedCarMpAuthorisingActivity.start(ConnectedCarMpFillUpEnterCodeManuallyActivity.this, siteId, pumpId, selectedAmount);
                            // The activity finishes after handing over, so going back from
                            // authorisation does not return to this keyboard.
                            finish();
                        }
                        else {
                            // An invalid pump id and an invalid site id are handled the same way:
                            // one analytics event and one INVALID_CODE message screen.
                            GAEvent.CCShowInvalidNumber.send(ConnectedCarAnalytics.getCarBrand());
                            ConnectedCarMessageActivity.launch(ConnectedCarMpFillUpEnterCodeManuallyActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.INVALID_CODE);
                        }
                    }
                    else {
                        GAEvent.CCShowInvalidNumber.send(ConnectedCarAnalytics.getCarBrand());
                        ConnectedCarMessageActivity.launch(ConnectedCarMpFillUpEnterCodeManuallyActivity.this, ConnectedCarMessageActivity.ConnectedCarErrorType.INVALID_CODE);
                    }
                }
                else {
                    showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
                }
                break;
            case R.id.secondaryButton:
                GAEvent.EnterCodeFillUpGoClickHelpCenter.send();
                MpHelpCenterActivity.launchHelpCenter(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void navigateToPayment() {
        // Payment navigation goes to the standard manual entry screen, carrying the same selected
        // amount.
        MpFillUpEnterCodeManuallyActivity.startEnterCode(this, selectedAmount);
    }

    @Override
    public final void onKeyClick(KeyboardEnum key) {
        // Any deletion leaves pumpIdBox short of full, so confirm is always disabled and greyed
        // again here.
        if (KeyboardEnum.KEY_CLEAR.equals(key)) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(getResources().getColor(R.color.inactive_light_grey));
            confirmButton.setBackgroundColor(getResources().getColor(R.color.very_pale_grey));
            // Deletion runs back to front. For example, with site "1234" and pump "5", the first
            // clear removes "5" and the next one removes "4" from the site box.
            if (!pumpIdBox.isEmpty()) {
                pumpIdBox.deleteLast();
            }
            else {
                siteIdBox.deleteLast();
            }
        }
        else if (!KeyboardEnum.KEY_EMPTY.equals(key)) {
            // KEY_EMPTY is ignored. Other keys go to the site box until it reaches its length,
            // then to the pump box.
            if (!siteIdBox.isFull()) {
                siteIdBox.addKey(key);
            }
            else {
                pumpIdBox.addKey(key);
            }

        }
    }
}
