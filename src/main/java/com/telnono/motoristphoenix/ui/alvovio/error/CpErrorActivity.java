/*
 * Shows a payment error screen for a CpError passed in the intent, then returns that same error to
 * the caller as a RESULT_OK result when the user leaves. start launches the screen for a result
 * with request code 947 and puts the error under cp_error_key. onCreateBase reads that extra
 * first, because every text on the screen comes from it.
 */
package com.telnono.motoristphoenix.ui.alvovio.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class CpErrorActivity extends BaseActivity implements View.OnClickListener {

    private ImageView errorImage;
    private TextView titleView;
    private TextView messageView;
    private ImageView backButton;

    private CpError error;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_mobile_payment_error);

        errorImage = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(com.google.android.gms.R.id.text);
        backButton = (ImageView) findViewById(R.id.img_back);

        // start must have supplied this extra, since the next lines call methods on it with no
        // null check.
        error = (CpError) getIntent().getSerializableExtra("cp_error_key");

        errorImage.setImageResource(R.drawable.no_connection_icon);
        String errorTitle = error.getTitle();
        // Only a title of exactly "-" is replaced with a fixed Chinese default; any other title is
        // shown as it is.
        if ("-".equals(errorTitle)) {
            errorTitle = "系统出错";
        }
        titleView.setText(errorTitle);
        messageView.setText(error.getMessage());

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == backButton.getId()) {
            returnResult();
        }
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    /**
     * Both the back button and the system back key end here, so either path returns the error
     * under the same key it arrived with.
     */
    private void returnResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("cp_error_key", error);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public static void start(Activity context, CpError error) {
        Intent intent = new Intent(context, CpErrorActivity.class);
        intent.putExtra("cp_error_key", error);
        context.startActivityForResult(intent, 947);
    }
}
