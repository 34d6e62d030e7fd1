/*
 * Shows the current wallet user's first name, last name, email and a masked password, and opens an
 * edit screen for whichever row is tapped. onCreateBase binds the views and labels once and makes
 * this activity the click listener for the rows. onResumeBase refills the values from
 * MpUserSession each time the screen comes back, so edits made in the child screens appear once
 * those screens close. onClick picks the child screen by view id. onStartBase and onStopBase
 * register and unregister the content view with ViewUtils as a pair.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityProtectionBaseActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordMasker;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpChangeUserDetailsActivity extends MpSecurityProtectionBaseActivity implements View.OnClickListener {

    private MGTextView firstNameLabel;
    private MGTextView firstNameValue;
    private MGTextView lastNameLabel;
    private MGTextView lastNameValue;
    private MGTextView emailLabel;
    private MGTextView emailValue;
    private MGTextView passwordLabel;
    private MGTextView passwordValue;
    private View firstNameLayout;
    private View lastNameLayout;
    private View emailLayout;
    private View passwordLayout;
    private View loaderView;

    /**
     * Started with request code 201, so the caller gets this screen's result in its
     * onActivityResult under that code.
     */
    public static void start(BaseActivity currentActivity){
        Intent intent = new Intent(currentActivity, MpChangeUserDetailsActivity.class);
        currentActivity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setTitle(T.paymentsSettingsDetails.topTitle);

        firstNameLabel = (MGTextView) findViewById(R.id.mp_first_name_label);
        firstNameValue = (MGTextView) findViewById(R.id.mp_first_name_value);
        lastNameLabel = (MGTextView) findViewById(R.id.mp_last_name_label);
        lastNameValue = (MGTextView) findViewById(R.id.mp_last_name_value);
        emailLabel = (MGTextView) findViewById(R.id.mp_email_label);
        emailValue = (MGTextView) findViewById(R.id.mp_email_value);
        passwordLabel = (MGTextView) findViewById(R.id.mp_password_label);
        passwordValue = (MGTextView) findViewById(R.id.mp_password_value);

        firstNameLayout = findViewById(R.id.mp_first_name_layout);
        lastNameLayout = findViewById(R.id.mp_last_name_layout);
        emailLayout = findViewById(R.id.mp_email_layout);
        passwordLayout = findViewById(R.id.mp_password_layout);
        loaderView = findViewById(R.id.loader_view);

        // Only the labels are filled here, from T text constants; the value fields are left to
        // onResumeBase.
        firstNameLabel.setText(T.paymentsSettingsDetails.firstName);
        lastNameLabel.setText(T.paymentsSettingsDetails.lastName);
        emailLabel.setText(T.paymentsSettingsDetails.email);
        passwordLabel.setText(T.paymentsSettingsDetails.password);

        // The password row and the password value view each get this listener, and onClick handles
        // both ids the same way.
        firstNameLayout.setOnClickListener(this);
        lastNameLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        passwordValue.setOnClickListener(this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_change_user_details_relative;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Reading the session in onResumeBase rather than onCreateBase picks up changes saved by
        // MpChangeFieldActivity or MpChangePasswordFieldActivity. If there is no wallet user, the
        // value fields keep whatever text they already had.
        WalletUser currentUser = MpUserSession.getInstance().getWalletUser();
        if(currentUser != null){
            firstNameValue.setText(currentUser.getFirstName());
            lastNameValue.setText(currentUser.getLastName());
            emailValue.setText(currentUser.getEmail());
            // The password field shows the text from PasswordMasker, not anything read from
            // currentUser.
            passwordValue.setText(PasswordMasker.getMaskedPassword());
        }

        // Runs whether or not a wallet user was found.
        showNoInternetHeaderIfNoNetwork(findViewById(android.R.id.content));
    }

    @Override
    public final void onStopBase() {
        super.onStopBase();
        // Pairs with the registerView call in onStartBase, so the content view is registered only
        // while the activity is started.
        ViewUtils.unregisterView(findViewById(android.R.id.content));
    }

    @Override
    public final void onStartBase() {
        super.onStartBase();
        ViewUtils.registerView(findViewById(android.R.id.content));
    }


    @Override
    public void onClick(final View view) {
        // Each name or email case passes the text the value field currently shows, which is
        // whatever onResumeBase last set, as the starting value for the edit screen.
        switch (view.getId()) {
            case R.id.mp_first_name_layout:
                MpChangeFieldActivity.start(this, MpChangeFieldActivity.ChangeFiledType.FIRST_NAME_FIELD, firstNameValue.getText().toString());
                break;
            case R.id.mp_last_name_layout:
                MpChangeFieldActivity.start(this, MpChangeFieldActivity.ChangeFiledType.LAST_NAME_FIELD, lastNameValue.getText().toString());
                break;
            case R.id.mp_email_layout:
                // Only the email and password cases send an analytics event; the name cases do
                // not.
                GAEvent.YourDetailsSettingsClickChangeMail.send();
                MpChangeFieldActivity.start(this, MpChangeFieldActivity.ChangeFiledType.EMAIL_FIELD, emailValue.getText().toString());
                break;
            case R.id.mp_password_layout:
            case R.id.mp_password_value:
                GAEvent.YourDetailsSettingsClickChangePassword.send();
                MpChangePasswordFieldActivity.start(this);
                break;

            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }

}
