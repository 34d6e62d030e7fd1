/*
 * Shows a payment error screen for a bare error code string, then either opens the station finder
 * or just closes when the user leaves. start passes the code and a CpPayload as extras and
 * launches for a result with request code 947. onCreateBase picks the title and message from the
 * code. handleBack returns the code as a RESULT_OK result and then chooses where to go.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Arrays;
import java.util.List;

public class CpErrorActivity_B2C extends BaseActivity implements View.OnClickListener {

    private ImageView errorImage;
    private TextView titleView;
    private TextView messageView;
    private ImageView backButton;
    private String errorCode;
    private CpPayload payload;


    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_mobile_payment_error);

        errorImage = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(com.google.android.gms.R.id.text);
        backButton = (ImageView) findViewById(R.id.img_back);

        errorCode = (String) getIntent().getSerializableExtra("cp_error_key");
        payload = (CpPayload) getIntent().getSerializableExtra("payload_key");

        // A missing code gets the generic message with no code appended. FSR00099 and 185 each get
        // their own text. Any other code gets the generic text with the code in brackets, so
        // SIP00009 ends the message with "(SIP00009)".
        if (errorCode == null) {
            errorImage.setImageResource(R.drawable.no_connection_icon);
            titleView.setText("支付出错");
            messageView.setText("非常抱歉，由于系统问题无法完成本次交易，请前往店内收银台寻求帮助");
        } else if (errorCode.equals("FSR00099")) {
            errorImage.setImageResource(R.drawable.no_connection_icon);
            titleView.setText("系统出错");
            messageView.setText("请进店向收银员出示您的支付记录，避免重复支付。(" + errorCode + ")");
        } else if (errorCode.equals("185")) {
            errorImage.setImageResource(R.drawable.no_connection_icon);
            titleView.setText("支付出错");
            messageView.setText("该预付卡不支持便利店商品购买(" + errorCode + ")");
        } else {
            errorImage.setImageResource(R.drawable.no_connection_icon);
            titleView.setText("支付出错");
            messageView.setText("非常抱歉，由于系统问题无法完成本次交易，请前往店内收银台寻求帮助(" + errorCode + ")");
        }

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            handleBack();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("cp_error_key", errorCode);
        // The result is set before any navigation, so the caller gets the code whichever branch
        // runs.
        setResult(RESULT_OK, returnIntent);

        // Any code that starts with FSR, or is listed in getSupportedErrorCodes, opens the
        // multi-station finder, and this branch does not call finish. For example, CTT00005 opens
        // the finder. SIP00001 is not in the list, so it falls to the next test, matches the SIP
        // prefix and finishes.
        if (errorCode != null && (errorCode.equals("FSR00099") || errorCode.startsWith("FSR")
                || getSupportedErrorCodes().contains(errorCode))) {
            CpFindStationsContainerActivity.startForMultipleStations(this, hasValidStationLetter());
        } else if (errorCode != null && (errorCode.startsWith("SIP") || errorCode.startsWith("B2C")
                || errorCode.length() == 3 || errorCode.startsWith("MS"))) {
            finish();
        } else {
            finish();
        }
    }

    public static void start(Activity context, String error, CpPayload payload) {
        try {
            Intent intent = new Intent(context, CpErrorActivity_B2C.class);
            intent.putExtra("cp_error_key", error);
            intent.putExtra("payload_key", payload);
            context.startActivityForResult(intent, 947);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    /**
     * Builds a new fixed list on each call; only its contains check is used.
     */
    private static List<String> getSupportedErrorCodes() {
        return Arrays.asList(
                "SIP00009",
                "SIP00011",
                "SIP00012",
                "SIP00015",
                "SIP00016",
                "SIP00019",
                "FSR00099",
                "CPE00001",
                "CTT00001",
                "CTT00005");
    }

    /**
     * Returns true when StringUtils.isBlank finds the payload's station letter blank, and that
     * value goes straight to startForMultipleStations.
     */
    private boolean hasValidStationLetter() {
        return StringUtils.isBlank(payload.getStationLetter());
    }
}
