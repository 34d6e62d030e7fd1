/*
 * Runs the mobile-payment settings screen. onCreateBase binds the views, labels them with T
 * strings, sends every click to onClick and sets the e-receipt toggle from the session user.
 * onResumeBase refreshes the name, email, phone and stored fuelling amount each time it runs.
 * onClick opens a sub-screen, logs the user out through the wallet service, or flips the e-receipt
 * setting through updateEReceipt. The e-receipt update changes the session WalletUser in place
 * before calling the service and rolls the flag, names and toggle back when the call fails.
 * lockerView is shared by showLoading, hideLoading and setLocked, so both loading and a pending
 * e-receipt update show it.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.listener.IUpdateWalletUser;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.payment.PaymentValueStore;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.settings.loyalty.MpChangeLoyaltyAccountActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.customviews.PhoenixToggleButton;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class MpSettingsActivity extends MpSecurityCheckBaseActionBarActivity implements View.OnClickListener {

    private MGTextView nameView;
    private MGTextView emailView;
    private MGTextView phoneView;
    private MGTextView userDetailsView;
    private MGTextView loyaltyView;
    private MGTextView changePinView;
    private MGTextView fuellingAmountView;
    private MGTextView fuellingAmountValueView;
    private MGTextView fuellingAmountEmptyView;
    private MGTextView paymentView;
    private MGTextView logoutButton;
    private View settingsSpinnerLayout;
    private View fuellingAmountLayout;
    private View loaderView;
    PhoenixToggleButton zalmevoLabelOff;
    PhoenixToggleButton zalmevoLabelOn;
    /**
     * Copy of the session user's first and last name, taken at the start of each e-receipt update.
     * restoreUserName copies these names back when the update fails or the device is offline. It
     * stays null until the first update.
     */
    private WalletUser backupUser;
    private View eReceiptSettingsView;
    /**
     * This locker lock the screen in case we are waiting for a service (like changed the ereceipt)
     */
    private View lockerView;
    /**
     * Opens this screen with request code 201. A successful logout finishes it with result code
     * 12, which the caller receives in its onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MpSettingsActivity.class);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        nameView = (MGTextView) findViewById(R.id.mp_name_view);
        emailView = (MGTextView) findViewById(R.id.mp_email_view);
        phoneView = (MGTextView) findViewById(R.id.mp_phone_view);
        userDetailsView = (MGTextView) findViewById(R.id.mp_user_details_view);
        loyaltyView = (MGTextView) findViewById(R.id.mp_loyalty_view);
        changePinView = (MGTextView) findViewById(R.id.mp_change_pin_view);
        fuellingAmountView = (MGTextView) findViewById(R.id.mp_fuelling_amount_view);
        fuellingAmountValueView = (MGTextView) findViewById(R.id.mp_fuelling_amount_value_view);
        fuellingAmountEmptyView = (MGTextView) findViewById(R.id.mp_fuelling_amount_empty_value);
        paymentView = (MGTextView) findViewById(R.id.mp_payment_view);
        logoutButton = (MGTextView) findViewById(R.id.mp_logout_button);
        settingsSpinnerLayout = findViewById(R.id.mp_settings_spinner_layout);
        fuellingAmountLayout = findViewById(R.id.mp_fuelling_amount_layout);
        loaderView = findViewById(R.id.loader_view);
        zalmevoLabelOff = (PhoenixToggleButton) findViewById(R.id.settings_zalmevo_label_off);
        zalmevoLabelOn = (PhoenixToggleButton) findViewById(R.id.settings_zalmevo_label_on);
        eReceiptSettingsView = findViewById(R.id.e_payments_settings);
        lockerView = findViewById(R.id.locker);

        setTitles(T.paymentsSettings.topTitle, T.paymentsSettings.topSubtitle);

        userDetailsView.setText(T.paymentsSettings.yourDetails);
        loyaltyView.setText(T.paymentsSettings.loyaltyCard);
        changePinView.setText(T.paymentsSettings.changePin);
        fuellingAmountView.setText(T.paymentsSettings.maxAmount);
        fuellingAmountEmptyView.setText(T.paymentsSettings.textSetValue);
        paymentView.setText(T.paymentsSettings.payment);
        logoutButton.setText(T.paymentsSettings.buttonSignout);
        zalmevoLabelOff.setTextOn(T.settings.switchOff);
        zalmevoLabelOn.setTextOn(T.settings.switchOn);



        loyaltyView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        paymentView.setOnClickListener(this);
        fuellingAmountLayout.setOnClickListener(this);
        changePinView.setOnClickListener(this);
        userDetailsView.setOnClickListener(this);
        zalmevoLabelOff.setOnClickListener(this);
        zalmevoLabelOn.setOnClickListener(this);
        // Registering the locker as a click target makes it consume taps while it is visible.
        // onClick has no branch for its id, so those taps do nothing.
        lockerView.setOnClickListener(this);


        // The e-receipt row is hidden only when the config value is 0 and shown for any other
        // value. With no mobile-payments config, or no value in it, the row keeps the visibility
        // the layout gives it.
        if (ZalmevoConfig.getInstance().getMobilePayments()!=null && ZalmevoConfig.getInstance().getMobilePayments().isEReceiptEnabled()!=null) {
            if(ZalmevoConfig.getInstance().getMobilePayments().isEReceiptEnabled()==0) {
                eReceiptSettingsView.setVisibility(View.GONE);
            }else {
                eReceiptSettingsView.setVisibility(View.VISIBLE);
            }
        }
        final WalletUser user;
        // Sets the toggle from the session user: "Y" turns it on and any other value, such as "N",
        // turns it off. When the session, its user or the flag is missing, the toggle defaults to
        // on.
        if(MpUserSession.getInstance()!=null && MpUserSession.getInstance().getWalletUser()!=null && MpUserSession.getInstance().getWalletUser().geteReceiptYn()!=null ) {
            user = MpUserSession.getInstance().getWalletUser();
            final Boolean type = user.geteReceiptYn().equals("Y");
            setToggleState(zalmevoLabelOn,zalmevoLabelOff,type);
        } else {

            setToggleState(zalmevoLabelOn,zalmevoLabelOff,true);
        }


    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // This runs on every resume, so details edited in a sub-screen appear here on return. The
        // phone row is hidden when the number is null or empty.
        final WalletUser user = MpUserSession.getInstance().getWalletUser();
        if (user != null) {
            nameView.setText(user.getFirstName() + " " + user.getLastName());
            emailView.setText(user.getEmail());


            final String phoneNumber = user.getPhoneNumber();
            phoneView.setText(phoneNumber);
            phoneView.setVisibility(phoneNumber != null && !phoneNumber.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // When offline, showLoading disables every view under the content root and shows the
        // locker. The screen stays unusable until a later resume finds a connection.
        if (!NetworkUtils.isConnected()) {
            showLoading();
        } else {
            hideLoading();
        }

        // intValue drops any fractional part, so a stored value of 40.75 is formatted as 40. With
        // no stored value, the placeholder text is shown instead of an amount.
        final PaymentValue paymentValue = PaymentValueStore.getPaymentValue();
        if (paymentValue != null) {
            fuellingAmountValueView.setText(StringUtils.formatAmount(paymentValue.getValue().intValue()));
            fuellingAmountValueView.setVisibility(View.VISIBLE);
            fuellingAmountEmptyView.setVisibility(View.GONE);
        } else {
            fuellingAmountValueView.setVisibility(View.GONE);
            fuellingAmountEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_settings;
    }

    /**
     * Hides only the spinner layout. loaderView, which logout makes visible, is left as it is.
     */
    final void hideSpinner() {
        settingsSpinnerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shared helper state is reset before the base class handles the result of any sub-screen.
        MpActivityHelper.resetState();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        // Disabling every view under the content root, together with the locker, blocks all input
        // while loading. hideLoading reverses both steps.
        ViewUtils.disableViews(findViewById(android.R.id.content));
        setLocked(true);
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        ViewUtils.enableViews(findViewById(android.R.id.content));
        setLocked(false);
    }

    @Override
    public void onClick(View view) {
        // Most branches open nothing unless checkInternetWithDialog passes, and that check shows a
        // dialog when offline. The toggle branches run their check inside updateEReceipt.
        final int id = view.getId();
        if (id == R.id.mp_user_details_view) {
            if (checkInternetWithDialog((DialogListener) null)) {
                GAEvent.SettingsSettingsClickDetails.send();
                MpChangeUserDetailsActivity.start(MpSettingsActivity.this);
            }
        } else if (id == R.id.mp_change_pin_view) {
            if (checkInternetWithDialog((DialogListener) null)) {
                GAEvent.SettingsSettingsChangePIN.send();
                MpChangePinActivity.start((Context) MpSettingsActivity.this);
            }
        } else if (id == R.id.mp_fuelling_amount_layout) {
            // There is no connection check here, so the amount screen opens even offline. It
            // receives the string tag of its parent screen.
            MpChangePaymentValueAmountActivity.startWithParent(MpSettingsActivity.this, "MpSettingsScreen");
        } else if (id == R.id.mp_payment_view) {
            if (checkInternetWithDialog((DialogListener) null)) {
                MpPaymentMethodsActivity.start(this);
            }
        } else if (id == R.id.mp_logout_button) {
            if (checkInternetWithDialog((DialogListener) null)) {
                logWithTag("onClickLogOutButton");
                // The spinner stays up until onComplete finishes the activity or an error path
                // calls hideSpinner.
                settingsSpinnerLayout.setVisibility(View.VISIBLE);
                loaderView.setVisibility(View.VISIBLE);
                final IMcsaResult response = MpWalletServices.walletService.logoutUser(new ILogoutUser() {
                    @Override
                    public void onComplete() {
                        logWithTag("onClickLogOutButton completed");
                        GAEvent.SettingsSettingsSignOut.send();
                        // The session is cleared only after the service reports completion. Result
                        // 12 tells the screen that started this one that the user signed out.
                        MpUserSession.getInstance().clear();
                        setResult(12);
                        finish();
                    }

                    @Override
                    public void onError(int error, Object extraInfo) {
                        logWithTag("onClickLogOutButton onError " + error);
                        hideSpinner();

                        DialogUtils.showDialog(MpSettingsActivity.this, WalletErrorMapper.getError(error), null);
                    }
                });
                // The service can also fail synchronously through the returned result. That path
                // shows a generic error, while onError maps the specific error code.
                if (response.getErrorCode() != ErrorCode.SUCCESS) {
                    logWithTag("onClickLogOutButton error " + response.getErrorCode());
                    hideSpinner();

                    DialogUtils.showDialog(MpSettingsActivity.this, WalletErrorMapper.getGenericError(), null);
                }
            }
        } else if (id == R.id.mp_loyalty_view) {
            if (checkInternetWithDialog((DialogListener) null)) {
                GAEvent.SettingsSettingsClickLoyaltyCard.send();
                // The flag is set before the loyalty screen is started, so it is already in place
                // when that screen runs.
                AppSettings.openLoyaltyFromSettings = true;
                MpChangeLoyaltyAccountActivity.start(MpSettingsActivity.this);
            }
        }else if (id == R.id.settings_zalmevo_label_off || id == R.id.settings_zalmevo_label_on) {
            // The click flips whatever zalmevoLabelOn's parent currently shows. For example, a
            // selected parent gives checked = false and calls updateEReceipt(false), while an
            // unselected parent gives true. Either button triggers the same flip.
            final boolean checked = !((View) zalmevoLabelOn.getParent()).isSelected();
            if (checked) {
                updateEReceipt(true);
            }else {
                updateEReceipt(false);
            }
        }
    }

    /**
     * Update ereceipt
     * @param newValue true to active ereceipt , otherwise false.
     */
    private void updateEReceipt(final boolean newValue) {
        // When offline, nothing is sent and only the names are restored from any earlier backup.
        // The toggle has not changed yet, so it needs no rollback.
        if(checkInternetWithDialog((DialogListener) null)) {
            // The locker and the toggle change before the request, so the screen shows the new
            // state at once and ignores taps. A callback or the synchronous failure check below
            // unlocks it.
            setLocked(true);

            setToggleState(zalmevoLabelOn,zalmevoLabelOff,newValue);

            final WalletUser user = MpUserSession.getInstance().getWalletUser();
            // Only the first and last name are copied into the backup. restoreUserName writes back
            // nothing else from it.
            backupUser = new WalletUser(user.getEmail(),user.getPassword());
            backupUser.setFirstName(user.getFirstName());
            backupUser.setLastName(user.getLastName());
            final String oldEReceipt = user.geteReceiptYn();
            // The session user object itself is changed and sent, so the session holds the new
            // flag until the service answers. oldEReceipt keeps the value to restore on failure.
            user.seteReceiptYn(newValue ? "Y" : "N");
            final IMcsaResult response = MpWalletServices.walletService.updateUserInfo(user, new IUpdateWalletUser() {
                @Override
                public void onComplete() {
                    logWithTag("makeUpdateUserRequest compeleted");
                    // After a successful update, only the user info is fetched again. The toggle
                    // is set from newValue once a user comes back.
                    MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                        @Override
                        public final void onComplete(MpRetrieveInfoManager.RetrievedInfo retrievedInfo) {
                            logWithTag("makeGetUserInfoRequest completed");
                            final WalletUser user = retrievedInfo.getUser();

                            if (user != null) {
                                logWithTag("User pass = <hidden>");
                                setToggleState(zalmevoLabelOn, zalmevoLabelOff, newValue);
                            }

                            // Unlocking waits 500 ms after the retrieval completes, whether or
                            // not a user was returned.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideSpinner();
                                    setLocked(false);
                                }
                            }, 500);
                        }

                        @Override
                        public final void onError(int error) {
                            logWithTag("makeGetUserInfoRequest onError " + error);
                            // When the fetch fails, the screen unlocks at once. The toggle keeps
                            // the new value because the update itself succeeded.
                            hideSpinner();
                            setLocked(false);
                        }
                    }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_INFO);
                }

                @Override
                public void onError(int error, Object extraInfo) {
                    logWithTag("makeUpdateUserRequest onError " + error);
                    // Rollback puts the names, the flag and the toggle back to their state before
                    // the click, then unlocks the screen. The spinner is not touched on this path.
                    restoreUserName();
                    user.seteReceiptYn(oldEReceipt);
                    setToggleState(zalmevoLabelOn, zalmevoLabelOff, !newValue);
                    setLocked(false);
                }
            });
            // A synchronous failure gets the same rollback as onError: unlock, restore the names,
            // restore the old flag and reverse the toggle.
            if (response.getErrorCode() != ErrorCode.SUCCESS) {
                logWithTag("makeUpdateUserRequest error " + response.getErrorCode());
                setLocked(false);
                restoreUserName();
                user.seteReceiptYn(oldEReceipt);
                setToggleState(zalmevoLabelOn, zalmevoLabelOff, !newValue);
            }
        } else {
            restoreUserName();
        }
    }

    /**
     * Set the toggle state
     */
    private static void setToggleState(PhoenixToggleButton selectedView,PhoenixToggleButton hiddenView,Boolean isSelected) {
        if(isSelected) {
            selectedView.setChecked(true);
            hiddenView.setChecked(false);
            ((View) selectedView.getParent()).setSelected(true);
        } else {
            hiddenView.setChecked(true);
            selectedView.setChecked(false);
            ((View) hiddenView.getParent()).setSelected(false);
        }
    }

    /**
     * Lock the item
     * @param locked true if locked otherwise false
     */
    private void setLocked(final boolean locked) {
        // VISIBLE puts the locker up to block the screen. GONE removes it from the layout
        // entirely.
        lockerView.setVisibility(locked?View.VISIBLE:View.GONE);
    }

    /**
     * Restore the user name of the user in case of error
     */
    final void restoreUserName() {
        // Does nothing until an update has made a backup. After that, every call restores the
        // names from the latest backup.
        if (backupUser == null) {
            return;
        }
        MpUserSession.getInstance().getWalletUser().setFirstName(backupUser.getFirstName());
        MpUserSession.getInstance().getWalletUser().setLastName(backupUser.getLastName());
    }
}
