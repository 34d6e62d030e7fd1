/*
 * Runs the app start screen and decides where startup goes once the base welcome flow completes.
 * If in-memory objects are not loaded yet the start is marked deferred; otherwise navigateNext
 * picks the walkthrough, the what's-new message or home, and always finishes this screen. openHome
 * first checks for a stored SSO account, which marks the user agreement as accepted, then
 * ensureSignedApp either loads in-memory objects directly or shows the signature warning and the
 * agreement dialog first. showOneTimeMessage marks the message as shown and then launches home
 * once the anonymous user fetch returns.
 */
package com.telnono.motoristphoenix.ui.start;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import app.business.UserAgreementDialog;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import com.dynatrace.android.agent.conf.DataCollectionLevel;
import com.dynatrace.android.agent.conf.g_2;
import com.dynatrace.android.agent.m_2;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.whatsnew.WhatsNew;
import com.cynovia.common.ui.start.LanguageActivity;
import com.cynovia.common.ui.start.WelcomeActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.sitibv.zalmevo.china.R;
import error.ApiError;
import app.utils.CrashReportingUserInfo;
import app.robbins.RobbinsAnonymousUserManager;
import app.session.AppSession;
import app.startup.StartupTimer;
import timing.GaTimingHelper;

import java.security.MessageDigest;

public class ZalmevoWelcomeActivity extends WelcomeActivity {

    /**
     * Hashes the app's signing certificate with MessageDigest "SHA", Base64-encodes the digest and
     * compares it with a string resource. Returns 0 on a match and 1 on a mismatch; any exception
     * is printed and also yields 0. The loop returns on its first pass, so only the first
     * signature decides.
     */
    public static int checkAppSignature(Context context) {
        String signStr = context.getResources().getString(R.string.signa_ture);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a line break, which is why the comparison
                // below trims it.
                String signa = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                StringBuilder stringBuilder =new StringBuilder();
                stringBuilder.append(signStr).append(" Include this string as a value for SIGNATURE:").append(signa);
                if (TextUtils.equals(signStr, signa.trim())) {
                    return 0;
                } else {
                    return 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void navigateNext() {
        // Tutorial not yet shown leads to the walkthrough, tutorial shown but what's-new not shown
        // leads to the what's-new message, and both shown go straight home. The first two cases
        // cancel the AppStart timing and reset the startup timer.
        if (tutorialShown) {
            if (!whatsNewShown) {
                GaTimingHelper.cancelMeasuring("AppStart");
                StartupTimer.reset();
                showOneTimeMessage(WhatsNew.WhatsNewType.WHATS_NEW_TYPE);
            } else {
                launchHome();
            }
        } else {
            GaTimingHelper.cancelMeasuring("AppStart");
            StartupTimer.reset();
            showOneTimeMessage(WhatsNew.WhatsNewType.WALKTHROUGH);
        }
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.animation_in, R.anim.animation_leave);
    }


    /**
     * 应用签名判断和用户协议弹框
     */
    private void ensureSignedApp() {
        // 本地已记录用户同意
        if (UserAgreementDialog.isAgreedLocally(this)) {
            loadInMemoryObjects();
        } else {
            // 应用签名这里注意主动弹出提示
            if (checkAppSignature(this) != 0) {
                Toast.makeText(this, "应用签名异常", Toast.LENGTH_SHORT).show();
            }
            // Whatever result the dialog reports, loading of the in-memory objects continues.
            UserAgreementDialog.getInstance(this, new UserAgreementDialog.Listener() {
                @Override
                public void onResult(int result) {
                    loadInMemoryObjects();
                }
            });
        }
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Dynatrace privacy options
        m_2.a(g_2.e().g(DataCollectionLevel.USER_BEHAVIOR).f(true).d());
        CrashReporting.getInstance().init(getApplicationContext(),CrashReportingUserInfo.getInstance());
    }

    @Override
    protected void onWelcomeComplete() {
        // Before the in-memory objects are loaded, this only records that the start is deferred;
        // startupFlag is set before navigating.
        if (!memoryObjectsLoaded) {
            deferredStart = true;

        } else {
            logWithTag("step15_NextActivity");
            startupFlag = true;
            navigateNext();
        }
    }

    /**
     * Show one time message.
     *
     * @param whatsNewType the whats new type
     */
    protected void showOneTimeMessage(WhatsNew.WhatsNewType whatsNewType) {
        // check if there's a what's new entry in the config
        if (AppSession.getLocalConfig().getWhatsNew() != null) {
            // Messages are only marked as shown when the local config has a what's-new entry; the
            // what's-new message is marked with a null version.
            switch (whatsNewType) {
                case WALKTHROUGH:
                    OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.Tutorial);
                    break;
                case WHATS_NEW_TYPE:
                    OneTimeMessageBusiness.markShownWithVersion(OneTimeMessageBusiness.MessageId.WhatsNew, null);
                    break;
                default:
                    break;
            }
        }

        // Home is launched whether the anonymous user fetch succeeds or fails, so the fetch only
        // delays navigation.
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>(this) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser data) {
                launchHome();
            }

            @Override
            public void onFailure(ApiError error) {
                launchHome();
            }
        });
    }

    @Override
    protected void openHome() {
        checkSsoAccount();
    }

    /**
     * Check if there is an SSO account saved before continuing the start flow.
     */
    private void checkSsoAccount() {
        SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount account) {
                // A stored SSO account counts as prior agreement, so ensureSignedApp skips the
                // signature check and the agreement dialog.
                if (account != null) {
                    UserAgreementDialog.setAgreedLocally(ZalmevoWelcomeActivity.this);
                }

                ensureSignedApp();
            }
        });
    }

    /**
     * Open home.
     */
    private void launchHome() {
        ZalmevoHomeActivity.start(this, getDeepLinking());
    }

    @Override
    protected void startMarketChange() {
        LanguageActivity.launch(this, markets, selectedMarket);
    }

    @Override
    protected String getAppTitle() {
        return "示例";
    }

    @Override
    protected int getTitleTextColor() {
        return R.color.white;
    }

    @Override
    protected void onPauseBase() {
        super.onPauseBase();
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
    }

    @Override
    protected void sendScreenView() {
    }
}
