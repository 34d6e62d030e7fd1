/*
 * Lets the user choose a new wallet PIN by typing it on one page and repeating it on a second
 * page, then asks the wallet service to reset the PIN. The extras read in onCreateBase decide
 * which reset runs. With no question id and no answer, the reset uses the stored email and
 * password and opens the main payment screen. Otherwise it uses the security question answer and
 * returns the new PIN to the caller as the activity result. If the two entries differ, the user
 * goes back to the first page, and going back logs the wallet user out when no question id was
 * given.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.listener.IResetWalletPin;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.PinPage;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MpAuthenticationCreateNewPinActivity extends MpVerifyPinActivity {

    /**
     * The value -1 means no security question. onPinEntered takes the credentials path only when
     * the id is -1 and the answer is null. onBackPressed logs the user out whenever the id is -1.
     */
    private int questionId = -1;
    private String questionAnswer;

    public static void start(Context context) {
        Intent intent = new Intent(context, MpAuthenticationCreateNewPinActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the question id and answer in extras under the keys that onCreateBase reads, then
     * starts for a result with request code 123. On success the caller gets RESULT_OK with a "pin"
     * extra. If the service reports an error while the device is online, the caller gets
     * RESULT_CANCELED with "pin" and "error" extras.
     */
    public static void startForResult(Activity context, int questionId, String questionAnswer) {
        Intent intent = new Intent(context, MpAuthenticationCreateNewPinActivity.class);
        intent.putExtra("question_id_key", questionId);
        intent.putExtra("answer_key", questionAnswer);
        context.startActivityForResult(intent, 123);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);

        setTitles(T.paymentsCreatePin.topTitle, T.paymentsCreatePin.topSubtitle);
        logoutButton.setVisibility(View.GONE);

        // Extras exist only when the activity was opened through startForResult. Through start,
        // both fields keep their defaults, and a bundle without an id also yields -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            questionId = bundle.getInt("question_id_key", -1);
            questionAnswer = bundle.getString("answer_key");
        }
    }

    @Override
    protected final List<PinPage> createPages() {
        List<PinPage> pagesList = new ArrayList<>();
        pagesList.add(new PinPage(T.paymentsCreatePin.textPin));
        pagesList.add(new PinPage(T.paymentsCreatePin.textConfirmPin));
        return pagesList;
    }

    @Override
    public final void onPinEntered(final int pageNumber, final String pin) {
        // Page 0 only moves forward. All checking and the network call happen once the
        // confirmation on page 1 is entered.
        switch (pageNumber) {
            case 0: {
                logWithTag("checkPin step1");
                moveToNextPage();
            }
            break;
            case 1: {
                logWithTag("checkPin step2");

                // Both conditions must hold, so a caller that passes an answer together with id -1
                // still takes the security question path below.
                if (questionId == -1 && questionAnswer == null) {
                    // no security answer: reset with the account credentials
                    String previousPin = pagerAdapter.getPin(pinViewPager.getCurrentItem() - 1);
                    // The reset also needs a stored email and password. If either is null, the
                    // user sees the mismatch error, exactly as when the PINs differ.
                    if (previousPin != null && previousPin.equals(pin)
                            && AppSettings.getCurrentUser().getEmail() != null
                            && AppSettings.getCurrentUser().getPassword() != null) {
                        if (NetworkUtils.isConnected()) {
                            logWithTag("resetPin");
                            setLoading(true);

                            // The returned result is checked right after the call. The listener
                            // handles the outcome of the request itself.
                            IMcsaResult retValue = MpWalletServices.walletService.resetPin(AppSettings.getCurrentUser().getEmail(),
                                    AppSettings.getCurrentUser().getPassword(),
                                    pin,
                                    new IResetWalletPin() {
                                        @Override
                                        public void onComplete() {
                                            logWithTag("resetPin completed");
                                            GAEvent.CreateNewPinLoginAndRegisterConfirmedNewPIN.send();
                                            setLoading(false);
                                            // On success the main payment screen is started and
                                            // markResultPending is called on
                                            // MpAuthenticationActivity before this activity
                                            // closes.
                                            MpMainActivity.start(MpAuthenticationCreateNewPinActivity.this);
                                            MpAuthenticationActivity.markResultPending();
                                            finish();
                                        }

                                        @Override
                                        public void onError(int errorCode, Object e) {
                                            logWithTag("resetPin onError " + errorCode);
                                            setLoading(false);

                                            // Connectivity is checked again here, so a failure
                                            // caused by going offline shows the no-connection
                                            // dialog instead of the mapped wallet error.
                                            if (!NetworkUtils.isConnected()) {
                                                DialogUtils.showNoConnectionDialog(MpAuthenticationCreateNewPinActivity.this);
                                            } else {
                                                DialogUtils.showDialog(MpAuthenticationCreateNewPinActivity.this, WalletErrorMapper.getError(errorCode), null);
                                            }
                                        }
                                    });

                            // A non-success return code is shown as the generic error, while the
                            // listener's onError maps the specific code.
                            if (retValue.getErrorCode() != ErrorCode.SUCCESS) {
                                logWithTag("resetPin error " + retValue.getErrorCode());
                                setLoading(false);
                                if (!NetworkUtils.isConnected()) {
                                    DialogUtils.showNoConnectionDialog(this);
                                } else {
                                    DialogUtils.showDialog(MpAuthenticationCreateNewPinActivity.this, WalletErrorMapper.getGenericError(), null);
                                }
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(this);
                        }
                    } else {
                        showPinMismatch();
                    }
                } else {
                    // forgot pin: reset with the security question answer
                    final String previousPin = pagerAdapter.getPin(pinViewPager.getCurrentItem() - 1);
                    if (previousPin != null && previousPin.equals(pin)) {
                        if (NetworkUtils.isConnected()) {
                            // The service takes an array of answers, and this flow always sends
                            // exactly one, built from the extras.
                            final QuestionAnswer[] qas = new QuestionAnswer[1];
                            qas[0] = new QuestionAnswer(questionId, questionAnswer);

                            logWithTag("resetPin");
                            setLoading(true);
                            IMcsaResult retValue = MpWalletServices.walletService.resetPin(
                                    qas,
                                    pin,
                                    new IResetWalletPin() {
                                        @Override
                                        public void onComplete() {
                                            logWithTag("resetPin completed");
                                            GAEvent.CreateNewPinLoginAndRegisterConfirmedNewPIN.send();
                                            setLoading(false);

                                            // The launching intent is reused as the result data,
                                            // so the caller receives the new PIN under "pin".
                                            Intent intent = getIntent();
                                            intent.putExtra("pin", pin);

                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }

                                        @Override
                                        public void onError(int errorCode, Object e) {
                                            logWithTag("resetPin onError " + errorCode);
                                            setLoading(false);

                                            // When offline, the activity stays open with a dialog
                                            // so the user can retry. When online, an error ends
                                            // the activity with RESULT_CANCELED and the error code
                                            // as a string.
                                            if (!NetworkUtils.isConnected()) {
                                                DialogUtils.showNoConnectionDialog(MpAuthenticationCreateNewPinActivity.this);
                                            } else {
                                                Intent intent = getIntent();
                                                intent.putExtra("pin", pin);
                                                intent.putExtra("error", String.valueOf(errorCode));

                                                setResult(RESULT_CANCELED, intent);
                                                finish();
                                            }
                                        }
                                    }
                            );
                            if (retValue.getErrorCode() != ErrorCode.SUCCESS) {
                                logWithTag("resetPin error " + retValue.getErrorCode());
                                setLoading(false);
                                if (!NetworkUtils.isConnected()) {
                                    DialogUtils.showNoConnectionDialog(this);
                                } else {
                                    DialogUtils.showDialog(MpAuthenticationCreateNewPinActivity.this, WalletErrorMapper.getGenericError(), null);
                                }
                            }
                        } else {
                            DialogUtils.showNoConnectionDialog(this);
                        }
                    } else {
                        showPinMismatch();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected final boolean isTouchIdAllowed() {
        return false;
    }

    /**
     * Example: a mismatch on page 1 clears the error on page 1, clears the PINs on pages 1 and 0,
     * moves back to page 0, and then shows the mismatch message on page 0. On page 0, no PINs are
     * cleared and only the message is set.
     */
    private void showPinMismatch() {
        if (pinViewPager.getCurrentItem() != 0) {
            pagerAdapter.setError(pinViewPager.getCurrentItem(), false, "");
            pagerAdapter.clearPin(pinViewPager.getCurrentItem());
            pagerAdapter.clearPin(pinViewPager.getCurrentItem() - 1);
            pinViewPager.setCurrentItem(pinViewPager.getCurrentItem() - 1);
        }
        pagerAdapter.setError(pinViewPager.getCurrentItem(), true, T.paymentsCreatePin.errorPinMismatch);
    }

    @Override
    public void onBackPressed() {
        // Only questionId is tested, so the logout runs for any start without a question id. The
        // activity finishes whether the logout succeeds or fails.
        if (this.questionId == -1) {
            if (MpWalletServices.walletService.isLoginUser().getIsLoggedin()) {
                setLoading(true);
                MpWalletServices.walletService.logoutUser(new ILogoutUser() {
                    @Override
                    public void onComplete() {
                        setLoading(false);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, Object o) {
                        setLoading(false);
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void hideKeyboardAndGoBack() {
        onBackPressed();
    }
}
