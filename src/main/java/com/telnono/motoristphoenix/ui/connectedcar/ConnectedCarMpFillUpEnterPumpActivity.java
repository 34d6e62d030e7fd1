/*
 * Collects a pump number on a car-display screen through an on-screen keypad and passes it on to
 * payment authorisation. start() packs the chosen amount, station and a flag into the intent, and
 * onCreateBase reads them back, sets up the confirm button, builds the keypad after the grid's
 * first layout and starts a blinking underline. Each keypad press goes to onKeyClick, which edits
 * the digit boxes and switches the confirm button and underline between their empty and filled
 * looks. Confirming needs network access, pads the entry with zeros and opens the authorising
 * screen.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.TextView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.utils.connectedcar.ConnectedCarAnalytics;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

public class ConnectedCarMpFillUpEnterPumpActivity extends BaseConnectedCarActionBarActivity implements View.OnClickListener, KeyboardAdapter.OnKeyClickListener {
    private TextView confirmButton;
    private BoxLayout pumpIdLayout;
    private GridView keyboardGridView;
    private View pumpCodeLine;
    private KeyboardAdapter keyboardAdapter;
    private PaymentValue paymentValue;
    private boolean showCodeKey;
    private Animation blinkAnimation;
    private Station station;

    /**
     * The extra keys written here are the ones onCreateBase reads back, so both places must change
     * together.
     */
    public static final void start(Activity activity, Serializable selectedAmount, Station station, boolean showCodeKey) {
        Intent intent = new Intent(activity, ConnectedCarMpFillUpEnterPumpActivity.class);
        intent.putExtra("selected_amount", selectedAmount);
        intent.putExtra("selected_station", station);
        intent.putExtra("show_code_key", showCodeKey);
        activity.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        // carFlowEnabled is assigned before super.onCreateBase, so its value is already in place
        // while the base setup runs.
        carFlowEnabled = true;
        super.onCreateBase(savedInstanceState);

        setTitles(T.paymentsEnterCode.topTitle, T.paymentsEnterCode.topSubtitle);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults: paymentValue and station stay null and
        // showCodeKey stays false.
        if (bundle != null) {
            paymentValue = (PaymentValue) bundle.get("selected_amount");
            station = bundle.getParcelable("selected_station");
            showCodeKey = bundle.getBoolean("show_code_key", false);
            setCurrentStation(station);
        }

        // Get views references and AdapterViews listeners
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        keyboardGridView = (GridView) findViewById(R.id.keyboard_gridview);
        pumpIdLayout = (BoxLayout) findViewById(R.id.mpp_pump_id_layout);
        pumpCodeLine = findViewById(R.id.line_below_pump_code);

        confirmButton.setOnClickListener(this);
        confirmButton.setText(T.paymentsEnterCode.buttonConfirmPump);
        // The confirm button starts disabled and grey; onKeyClick enables it on the first digit
        // and disables it again when the last digit is cleared.
        confirmButton.setEnabled(false);
        confirmButton.setTextColor(getResources().getColor(R.color.inactive_light_grey));
        confirmButton.setBackgroundColor(getResources().getColor(R.color.very_pale_grey));

        // Filling every box triggers no action here; the user still has to press confirm.
        pumpIdLayout.setListener(new BoxLayout.BoxLayoutListener() {
            @Override
            public final void onFilled() {
            }
        });

        ViewTreeObserver keyboardgridviewObserver = keyboardGridView.getViewTreeObserver();
        // The keypad adapter is created only once the grid has gone through a global layout pass,
        // and the listener then removes itself so later layout passes do not build a new adapter
        // each time.
        keyboardgridviewObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                keyboardAdapter = new KeyboardAdapter(ConnectedCarMpFillUpEnterPumpActivity.this);
                keyboardGridView.setAdapter(keyboardAdapter);
                keyboardAdapter.setListener(ConnectedCarMpFillUpEnterPumpActivity.this);
                removeLayoutListener(keyboardGridView, this);
            }
        });

        // The box count comes from the mobile payments config; padPumpId reads the same value, so
        // a shorter entry is zero-filled on confirm.
        final Integer pumpCodeLength = ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength();
        pumpIdLayout.setLength(pumpCodeLength);
        pumpIdLayout.setMasked(false);

        blinkAnimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkAnimation.setDuration(500); // duration - half a second
        blinkAnimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkAnimation.setRepeatCount(Animation.INFINITE);        // Repeat animation infinitely
        // REVERSE combined with infinite repeats fades from 1 to 0 and back, half a second each
        // way, so one full blink takes one second.
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        View blinkingLine = findViewById(R.id.line_below_pump_code_blinking);
        blinkingLine.startAnimation(blinkAnimation);
        GAEvent.CCShowPumpNumberInput.send(ConnectedCarAnalytics.getCarBrand());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_connectedcar_pump_id;
    }

    @Override
    protected final void onStopBase() {
        super.onStopBase();
    }

    @Override
    public final void onKeyClick(KeyboardEnum key) {
        // KEY_CLEAR removes the last digit, KEY_EMPTY is ignored, and every other key is appended
        // as a digit.
        if (KeyboardEnum.KEY_CLEAR.equals(key)) {
            if (pumpIdLayout.isEmpty() == false) {
                pumpIdLayout.deleteLast();

                // Only when a clear leaves the boxes empty does the screen return to its starting
                // look: disabled grey confirm button, red static line, and the blinking line
                // visible again at full alpha.
                if (pumpIdLayout.isEmpty()) {
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(getResources().getColor(R.color.inactive_light_grey));
                    confirmButton.setBackgroundColor(getResources().getColor(R.color.very_pale_grey));
                    pumpCodeLine.setBackgroundColor(getResources().getColor(R.color.red));

                    // The static line is set to GONE so that only the blinking line shows while
                    // nothing is entered.
                    blinkAnimation.start();
                    findViewById(R.id.line_below_pump_code_blinking).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_below_pump_code_blinking).setAlpha(1);
                    findViewById(R.id.line_below_pump_code).setVisibility(View.GONE);
                }
            }
        } else if (!KeyboardEnum.KEY_EMPTY.equals(key)) {
            // Every digit press reapplies the filled look: yellow enabled confirm button, light
            // grey static line shown, and the blinking line cancelled and hidden.
            pumpIdLayout.addKey(key);

            confirmButton.setEnabled(true);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.yellow));
            confirmButton.setTextColor(getResources().getColor(R.color.dark_grey));
            pumpCodeLine.setBackgroundColor(getResources().getColor(R.color.lightest_grey));

            blinkAnimation.cancel();
            findViewById(R.id.line_below_pump_code_blinking).setVisibility(View.GONE);
            findViewById(R.id.line_below_pump_code_blinking).setAlpha(0);
            findViewById(R.id.line_below_pump_code).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.confirm_button:
                // Offline, nothing is sent and only the no-internet popup appears.
                if (NetworkUtils.isNetworkAvailable()) {
                    logWithTag("PumpId = " + pumpIdLayout.getText());
                    final int pumpIdLength = ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength();

                    String pumpId = pumpIdLayout.getText();

                    // The stored value is compared with the amount this screen was started with; a
                    // differing non-null stored value only sends an analytics event, because the
                    // authorising screen still receives this.paymentValue.
                    PaymentValue paymentValue = PaymentValueStore.getPaymentValue();
                    if (paymentValue != null) {
                        if (paymentValue.getValue() != null &&
                                !paymentValue.getValue().equals(this.paymentValue.getValue())) {
                            GAEvent.ChangeSetAmountFillUpGoChangeSetAmount.send("ScanQR");
                        }
                    }
                    // With a configured length of 4, an entry of "12" is sent as "0012".
                    pumpId = padPumpId(pumpId);
                    ConnectedCarMpAuthorisingActivity.start(ConnectedCarMpFillUpEnterPumpActivity.this,
                            station.getMppStationId(), pumpId, this.paymentValue);
                    // finish removes this screen, so leaving the authorising screen does not
                    // return to pump entry.
                    finish();

                } else {
                    showPopup(ConnectedCarGenericPopupFragment.ConnectedCarPopupType.NO_INTERNET);
                }
                break;
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Offline on resume, secondaryButton is shown; this method does not hide it again once the
        // network is back.
        if (!NetworkUtils.isNetworkAvailable()) {
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    // Left-pads the pump id with zeros up to the configured length
    private String padPumpId(String pumpId) {
        // Each pass adds one leading zero and rereads the configured length; an id already at or
        // above that length is returned unchanged, so "12345" with length 4 stays "12345".
        while (pumpId.length() < ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength()) {
            pumpId = "0" + pumpId;
        }
        return pumpId;
    }

    @Override
    protected final void navigateToPayment() {
        // Opens the manual code entry screen with the amount that came in the intent.
        MpFillUpEnterCodeManuallyActivity.startEnterCode(this, paymentValue);
    }

    @TargetApi(16)
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
        // deprecated removeGlobalOnLayoutListener; @TargetApi(16) stops lint flagging the newer
        // call behind this version check.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
