/*
 * Runs loyalty registration in a web view activity built on BaseSolWebViewActivity, supplying its
 * header texts and offline message. onStatus receives a status and the current URL. On success,
 * the URL's result parameter is parsed as JSON and, if it holds a card id, authentication is
 * started with that id. Every handled status finishes the screen, and errors or timeouts set the
 * error result code first.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;

import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationWebViewActivity extends BaseSolWebViewActivity {


    /**
     * The link is passed under "LinkParam", and the activity is started for a result with request
     * code 291.
     */
    public static void start(final Activity activity, Link link) {
        Intent intent;
        intent = new Intent(activity, RegistrationWebViewActivity.class);
        intent.putExtra("LinkParam", link);
        activity.startActivityForResult(intent, 291);
    }

    public RegistrationWebViewActivity() {
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.LOYALTY;
    }

    @Override
    protected final String getHeaderTitle() {
        return T.solRegisterCard.topTitle;
    }

    @Override
    protected final String getHeaderSubtitle() {
        return T.solRegisterCard.topSubtitle;
    }

    @Override
    protected final void onStatus(final Status status, final String url) {
        switch (status) {
            case STATUS_OK:
                // The whole URL is lowercased before parsing, so parameter values, including the
                // JSON in result, arrive in lowercase, and the "cardid" key is matched in that
                // form.
                final String sLC = url.toLowerCase();
                final URI uri = URI.create(sLC);
                final List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
                String result = null;
                // The first parameter named result, in any case, is taken and the loop stops
                // there.
                for (final NameValuePair param : params) {
                    if (param.getName().equalsIgnoreCase("result")) {
                        String message = "found status param: " + sLC;
                        result = param.getValue();
                        break;
                    }
                }
                if (result != null) {
                    try {
                        String myCardNumber;

                        // A value that is not valid JSON, or that has no cardid key, throws
                        // JSONException and leads to the error result code below.
                        JSONObject myResult = JSONObjectInstrumentation.init(result);
                        myCardNumber = myResult.getString("cardid");
                        // A card id that is empty or is the literal text null, in any case, is
                        // ignored, and the screen just finishes.
                        if (!StringUtils.isEmpty(myCardNumber) && !myCardNumber.equalsIgnoreCase("null")) {
                            BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.LOYALTY;
                            AuthenticationActivity.startWithCardId(RegistrationWebViewActivity.this, myCardNumber);
                        }

                    } catch (JSONException jErr) {
                        setResult(Status.STATUS_ERROR.getErrorCode());
                    }
                }
                // finish runs for every STATUS_OK, whether or not a result parameter or a card id
                // was found.
                finish();
            break;

            // Errors and timeouts both report STATUS_ERROR's code as the activity result before
            // finishing.
            case STATUS_ERROR:
            case STATUS_TIMED_OUT:
                setResult(Status.STATUS_ERROR.getErrorCode());
                finish();
            break;

            // Both user abort statuses finish without setting a result code.
            case STATUS_USER_ABORT:
            case STATUS_USER_ABORT_BUT_COMPLETE:
                finish();
            break;

            default:
            break;
        }
    }


    @Override
    protected final String getOfflineMessage() {
        return T.solRegisterCard.textNoConnectionRegister;
    }
}
