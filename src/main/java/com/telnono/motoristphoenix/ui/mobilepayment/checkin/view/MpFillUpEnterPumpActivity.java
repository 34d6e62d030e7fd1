/*
 * Lets the user type a pump number into a row of digit boxes with an on-screen keyboard, then
 * either hands that number back to the caller or moves on to the transaction confirmation screen.
 * The static start methods pack the amount, station, flags and an optional prefilled pump id into
 * the intent, and onCreateBase reads them back into fields. onKeyClick edits the boxes and
 * switches the confirm button and the blinking underline between an empty and a filled look.
 * onClick left-pads the entered number with zeros before using it. onActivityResult can replace
 * the boxes' contents with a pump number returned by a child screen.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.checkin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import butterknife.ButterKnife;

import com.telnono.motoristphoenix.ZalmevoApplication;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;
import com.telnono.motoristphoenix.ui.mobilepayment.checkin.binding.PumpEntryBinding;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpEnterCodeManuallyActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.MpFillUpScanQrCodeActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.helpcenter.MpHelpCenterActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionConfirmActivity;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.CustomDialogFragment;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

public class MpFillUpEnterPumpActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener, KeyboardAdapter.OnKeyClickListener
{

    /**
     * Amount read from the "selected_amount" extra. On confirm it is compared with the amount in
     * PaymentValueStore and is passed on to the confirmation screen.
     */
    private PaymentValue paymentValue;

    /**
     * Station read from the "selected_station" extra. Its double site id is shown when showCode is
     * set, and it is passed to the confirmation screen.
     */
    private Station station;

    private boolean showCode;

    private PumpEntryBinding binding;

    private KeyboardAdapter adapter;

    /**
     * Source label read from the extras and sent with the screen-entry analytics event.
     */
    private String comingFromAnalytics;

    /**
     * When true, confirming returns the pump number to the caller as a result instead of opening
     * the confirmation screen.
     */
    private boolean expectResult;

    /**
     * Alpha animation on the underline below the boxes. It runs while the boxes are empty and is
     * cancelled once a digit is added.
     */
    private Animation blinkAnimation;

    public MpFillUpEnterPumpActivity()
    {
    }


    /**
     * Starts the activity with the given bundle.
     *
     * @param activity The activity calling
     * @param code     The request code
     */
    public static void start(final Activity activity, Serializable chosenAmount, Station selectedStation, boolean showCode, int code, boolean storePumpForAnalytics, String comingFromAnalytics)
    {
        // Same as the full overload, with expectResult set to false and no prefilled pump id.
        start(activity, chosenAmount, selectedStation, showCode, code, storePumpForAnalytics, comingFromAnalytics, false, null);
    }


    /**
     * Starts the activity with the given bundle.
     *
     * @param activity The activity calling
     * @param code     The request code
     * @param comingFromAnalytics Where the user has opened the pump screen from. For analytics purposes.
     */
    public static void start(final Activity activity, Serializable chosenAmount, Station selectedStation, boolean showCode, int code, boolean storePumpForAnalytics, String comingFromAnalytics, boolean expectResult, String prePopulatePumpId)
    {
        // The extra keys used here must match the ones read back in onCreateBase and onClick.
        Intent intent = new Intent(activity, MpFillUpEnterPumpActivity.class);
        intent.putExtra("selected_amount", chosenAmount);
        intent.putExtra("selected_station", selectedStation);
        intent.putExtra("show_code_key", showCode);
        intent.putExtra("expect_result", expectResult);
        intent.putExtra("request_code", code);
        intent.putExtra("pump_id", prePopulatePumpId);
        intent.putExtra("pump_number_analytics", storePumpForAnalytics);
        intent.putExtra("coming_from_analytics", comingFromAnalytics);
        // Started for a result so that, in expectResult mode, the caller receives the
        // "pump_number" extra.
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);

        setTitles(T.paymentsCheckInStationAndPumpSelection.titleEnterPumpNumber,
                T.paymentsCheckInStationAndPumpSelection.subtitleEnterPumpNumber);

        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setImageResource(R.drawable.info_icon);

        secondaryButton.setOnClickListener(this);

        // When there are no extras, the fields keep their defaults: null objects and false flags.
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Read with a generic get and a cast, because start stores the amount as a
            // Serializable.
            paymentValue = (PaymentValue) extras.get("selected_amount");
            station = extras.getParcelable("selected_station");
            showCode = extras.getBoolean("show_code_key", false);
            expectResult = extras.getBoolean("expect_result", false);
            comingFromAnalytics = extras.getString("coming_from_analytics");
        }

        binding = new PumpEntryBinding(this);
        binding.confirmButton.setOnClickListener(this);
        binding.confirmButton.setText(T.paymentsCheckInStationAndPumpSelection.buttonConfirmPumpNumber);

        binding.enterCodeText.setText(T.paymentsEnterCode.textEnterCode);
        binding.pumpCodeBoxes.setListener(new BoxLayout.BoxLayoutListener()
        {
            @Override
            public void onFilled()
            {

            }
        });
        // The keyboard adapter is built with a different constructor depending on whether QR
        // check-in is the configured method.
        if (!AppSettings.getInstance().getMobilePayments().isQrCheckInMethod())
        {
            adapter = new KeyboardAdapter(this);
        }
        else
        {
            adapter = new KeyboardAdapter(this, true);
        }
        adapter.setListener(this);
        binding.keyboardView.setAdapter(adapter);

        binding.selectionView.setVisibility(View.GONE);

        // The configured pump id length sets how many boxes are shown. formatPumpId uses the same
        // value as its padding target.
        int numberOfDigits = ZalmevoConfig.getInstance().getMobilePayments().getPumpIdLength();
        binding.pumpCodeBoxes.setLength(numberOfDigits);

        // station must be non-null when showCode is set. Without showCode the site id is hidden
        // and the boxes take no focus; the keyboard still types the pump number.
        if (showCode)
        {
            binding.siteIdText.setText(station.getDoubleSiteId());
        }
        else
        {
            binding.siteIdText.setVisibility(View.GONE);
            binding.pumpCodeBoxes.setEditable(false);
        }

        // May be null. fillPumpCode ignores a null id, so the boxes then stay empty.
        String prefilledPumpId = extras.getString("pump_id");

        fillPumpCode(prefilledPumpId);

        // The alpha goes from 1 to 0 over 500 ms, then reverses and repeats, so a full fade-out
        // and fade-in cycle takes one second.
        blinkAnimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkAnimation.setDuration(500); // duration - half a second
        blinkAnimation.setInterpolator(new LinearInterpolator()); // do not alter
        // animation rate
        blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        // Blinking starts as soon as the screen is created.
        findViewById(R.id.line_below_pump_code_blinking).startAnimation(blinkAnimation);

        GAEvent.EnterConfirmPumpScreen.send(comingFromAnalytics);
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.activity_mp_enter_pump_code;
    }

    @Override
    protected final void onResumeBase()
    {
        super.onResumeBase();
        // Checked on every resume, so the no-network header reflects the connection state at that
        // moment.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase()
    {
        super.onStartBase();
        // Views are re-enabled on start because onStopBase disables them.
        ViewUtils.enableViews(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase()
    {
        super.onStopBase();
        // Disabling the content on stop keeps input away while the screen is not visible.
        ViewUtils.disableViews(findViewById(android.R.id.content));
    }

    @Override
    protected final void onDestroyBase()
    {
        super.onDestroyBase();
    }

    @Override
    public final void onKeyClick(KeyboardEnum key)
    {
        // Clear removes the last digit. If that leaves the boxes empty, the empty look returns:
        // confirm is disabled and greyed, the background turns red, and the blinking underline
        // replaces the static one. Clear on already empty boxes does nothing.
        if (KeyboardEnum.KEY_CLEAR.equals(key))
        {
            if (!binding.pumpCodeBoxes.isEmpty())
            {
                binding.pumpCodeBoxes.deleteLast();
                if (binding.pumpCodeBoxes.isEmpty())
                {
                    binding.confirmButton.setEnabled(false);
                    binding.confirmButton.setTextColor(getResources().getColor(R.color.medium_grey));
                    binding.codeBackground.setBackgroundColor(getResources().getColor(R.color.red));

                    blinkAnimation.start();

                    findViewById(R.id.line_below_pump_code_blinking).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_below_pump_code_blinking).setAlpha(1);
                    findViewById(R.id.line_below_pump_code).setVisibility(View.GONE);
                }
            }
        }
        else if (KeyboardEnum.KEY_QR.equals(key))
        {
            // Without camera permission the user is sent to manual code entry with the stored
            // payment value. With permission, the QR scanner opens.
            GAEvent.ConfirmPumpQRClicked.send();
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)
            {
                GAEvent.ScanQRFillUpGoScanQrGoManual.send("ScanQRBanner");
                MpFillUpEnterCodeManuallyActivity.startEnterCode(this,
                        PaymentValueStore.getPaymentValue());
            }
            else
            {
                MpFillUpScanQrCodeActivity.start(this);
            }
        }
        else if (!KeyboardEnum.KEY_EMPTY.equals(key))
        {
            // In QR check-in mode the boxes hold at most two characters. Example: with "12"
            // entered, pressing 3 shows the length-exceeded dialog and the boxes stay "12".
            // KEY_EMPTY keys fall through every branch and are ignored.
            if (binding.pumpCodeBoxes.getText()
                    .length() == 2 && AppSettings.getInstance().getMobilePayments().isQrCheckInMethod())
            {
                GAEvent.ConfirmPumpNoExtraDigits.send();
                CustomDialogFragment dialogFragment = new CustomDialogBuilder(this).setTitle(
                        T.paymentsCheckInStationAndPumpSelection.pumpNumberLengthExceededTitle)
                        .setText(T.paymentsCheckInStationAndPumpSelection.pumpNumberLengthExceededSubtitle)
                        .setButtonOneText(T.paymentsCheckInStationAndPumpSelection.pumpNumberLengthExceededDismiss).build();
                dialogFragment.show(getFragmentManager(), "dialog");
            }
            else
            {
                // Each added digit restores the filled look: confirm is enabled and darkened, the
                // background is light grey, blinking stops, and the static underline shows.
                binding.pumpCodeBoxes.addKey(key);

                binding.confirmButton.setEnabled(true);
                binding.confirmButton.setTextColor(getResources().getColor(R.color.dark_grey));
                binding.codeBackground.setBackgroundColor(getResources().getColor(R.color.lightest_grey));

                blinkAnimation.cancel();

                findViewById(R.id.line_below_pump_code_blinking).setVisibility(View.GONE);
                findViewById(R.id.line_below_pump_code_blinking).setAlpha(0);
                findViewById(R.id.line_below_pump_code).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mpp_confirm_button:
                logWithTag("PumpId = " + binding.pumpCodeBoxes.getText());

                int numberDigits = ZalmevoConfig.getInstance().getMobilePayments()
                        .getPumpIdLength();

                // Example: with a configured length of 3, the entered "7" becomes "007". Analytics
                // and the result both use this padded value.
                String pumpId = formatPumpId(binding.pumpCodeBoxes.getText());
                GAEvent.PumpNumberFillUpGoSubmitPumpNumber.send(pumpId);
                GAEvent.SuccessfulConfirmPump.send();

                // The change-amount event fires only when a stored amount exists and its value
                // differs from the amount this screen received.
                PaymentValue amount = PaymentValueStore.getPaymentValue();
                if (amount != null && amount.getValue() != null)
                {
                    if (!amount.getValue()
                            .equals(paymentValue.getValue()))
                    {
                        GAEvent.ChangeSetAmountFillUpGoChangeSetAmount.send("ScanQR");
                    }
                }
                if (expectResult)
                {
                    Intent intent = new Intent();
                    intent.putExtra("pump_number", pumpId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else
                {
                    Bundle bundle = getIntent().getExtras();
                    // When the caller asked for it, the padded pump number is stored under
                    // "pumpNumber" in the private "payments" preferences. commit writes it
                    // synchronously before the confirmation screen starts.
                    if (bundle.getBoolean("pump_number_analytics"))
                    {
                        SharedPreferences sharedPreferences = ZalmevoApplication.getInstance()
                                .getSharedPreferences("payments", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("pumpNumber", pumpId);
                        editor.commit();
                    }
                    MpTransactionConfirmActivity.start(this, station, pumpId,
                            paymentValue, "ConfirmPump");
                }
                break;

            case R.id.secondaryButton:
                GAEvent.EnterCodeFillUpGoClickHelpCenter.send();
                MpHelpCenterActivity.launchHelpCenter(this);
                break;
        }
    }

    /**
     * Adds leading zeros until the string reaches the configured pump id length. Example: "12"
     * with a length of 4 gives "0012". A string already at or over the length is returned
     * unchanged.
     */
    private String formatPumpId(String pumpId)
    {
        int numberDigits = ZalmevoConfig.getInstance().getMobilePayments()
                .getPumpIdLength();

        while (pumpId.length() < numberDigits)
        {
            pumpId = "0" + pumpId;
        }

        return pumpId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            // A successful result for request 2394 clears the boxes and refills them from the
            // returned "pump_number" extra.
            if (requestCode == 2394)
            {
                binding.pumpCodeBoxes.reset();
                String scannedPumpId = data.getStringExtra("pump_number");
                fillPumpCode(scannedPumpId);
            }
        }
        else if (requestCode != 201)
        {
            // A screen started from here returned without a result
            finish();
        }
    }

    /**
     * Each character is turned into a keyboard key through KeyboardEnum.getKeyFromString and added
     * to the boxes. Confirm is then enabled, but colors and the blinking underline are left
     * unchanged. A null id does nothing; an empty id adds no digits but still enables confirm.
     */
    private void fillPumpCode(String pumpId)
    {
        if (pumpId != null)
        {
            for (int i = 0; i < pumpId.length(); i++)
            {
                String charAsString = String.valueOf(pumpId.charAt(i));
                binding.pumpCodeBoxes.addKey(KeyboardEnum.getKeyFromString(charAsString));
            }
            binding.confirmButton.setEnabled(true);
        }
    }
}
