/*
 * Shows a help menu with three rows: payment, call us and FAQ. onCreateBase creates a
 * CpHelpMenuPresenter, binds the rows and their labels, and then starts the presenter, which fills
 * the labels through the set*Label methods. A tap on a row goes through onClick to a presenter
 * callback. The presenter answers by calling dialPhone, openFaq, openWalkthrough or
 * showErrorMessage.
 */
package com.telnono.motoristphoenix.ui.alvovio.help;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.motoristphoenix.ui.alvovio.tutorial.CpWalkthroughActivity;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.sitibv.zalmevo.china.R;


public class CpHelpMenuActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {

    private ViewGroup shellPaymentLayout;
    private ViewGroup callUsLayout;
    private ViewGroup faqLayout;
    private TextView shellPaymentText;
    private TextView callUsText;
    private TextView faqText;
    private CpHelpMenuPresenter presenter;

    private void bindViews() {
        // Each row layout is the click target, and the TextView inside it only carries the label.
        // All three layouts share this activity as their listener.
        this.shellPaymentLayout = (ViewGroup) findViewById(R.id.helpcenter_shell_payment_layout);
        this.callUsLayout = (ViewGroup) findViewById(R.id.helpcenter_call_us_layout);
        this.faqLayout = (ViewGroup) findViewById(R.id.helpcenter_faq_layout);

        this.shellPaymentText = (TextView) findViewById(R.id.helpcenter_shell_payment);
        this.callUsText = (TextView) findViewById(R.id.helpcenter_call_us);
        this.faqText = (TextView) findViewById(R.id.helpcenter_faq);

        this.shellPaymentLayout.setOnClickListener(this);
        this.callUsLayout.setOnClickListener(this);
        this.faqLayout.setOnClickListener(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CpHelpMenuActivity.class));
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        this.presenter = new CpHelpMenuPresenter(this);

        // Views are bound before start because the label setters use the text views. If the
        // presenter sets a label during start without them, a NullPointerException is thrown.
        bindViews();
        this.presenter.start();
    }

    public void dialPhone(Uri phoneUri) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(phoneUri);

        startActivity(dialIntent);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The three cases match the layouts registered in bindViews,
        // and any other id falls through with no action.
        switch (view.getId()) {
            case R.id.helpcenter_shell_payment_layout:
                this.presenter.onShellPaymentClicked();
                break;
            case R.id.helpcenter_call_us_layout:
                this.presenter.onCallUsClicked();
                break;
            case R.id.helpcenter_faq_layout:
                this.presenter.onFaqClicked();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_help_menu;
    }

    public void openFaq() {
        CpFaqActivity.start(this);
    }

    public void openWalkthrough() {
        // Opens the walkthrough through its help-center entry point, with the flag set to true.
        CpWalkthroughActivity.startFromHelpCenter(this, true);
    }

    public void setCallUsLabel(String label) {
        this.callUsText.setText(label);
    }

    public void setFaqLabel(String label) {
        this.faqText.setText(label);
    }

    public void setShellPaymentLabel(String label) {
        this.shellPaymentText.setText(label);
    }

    public void showErrorMessage(String errorMessage) {
        displayError(errorMessage);
    }
}
