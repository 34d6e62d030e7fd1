/*
 * Drives the home screen from the signed-in account. The presenter holds the activity only weakly.
 * reloadAccount reads the account through an asynchronous database callback, and updateHomeView
 * then shows the logged-in or logged-out state. When logged in, it also fetches the FAQ for the
 * profile's city through Volley. Each parsed or failed-to-parse response is written into the
 * shared CpFaqCache singleton. login refreshes the token first and then reloads the account.
 */
package app.home;

import app.session.AppEnvironment;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.auth.SsoTokenRefresher;
import com.telnono.motoristphoenix.business.alvovio.ConstansWecar;
import com.telnono.motoristphoenix.model.alvovio.CpFaqNew;
import com.telnono.motoristphoenix.model.alvovio.CpFaqRow;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.model.global.WecarFaqQuestion;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import callback.DatabaseCallback;
import app.faq.CpFaqCache;
import app.faq.CpFaqResponse;
import app.log.Logger;
import app.network.RequestQueueHolder;
import auth.loyalty.LoyaltyHelper;

public class HomePresenter {

    /**
     * A weak reference lets the activity be garbage-collected, so every use goes through
     * getActivity and must cope with null.
     */
    private WeakReference<ZalmevoHomeActivity> activityRef;
    /**
     * A process-wide singleton that receives the FAQ built for each requested city.
     */
    private CpFaqCache ssoStore;

    public HomePresenter(ZalmevoHomeActivity activity) {
        activityRef = new WeakReference<>(activity);
        ssoStore = CpFaqCache.getInstance();
    }

    /**
     * Returns an empty string when there is no profile. Otherwise it returns the first name,
     * unless StringUtils.isBlank reports it blank, in which case it returns the phone number.
     */
    private String getDisplayName(SsoAccount account) {
        if (account == null || account.getProfile() == null) {
            return "";
        }

        SsoProfile profile = account.getProfile();
        Logger.logInfo("single-sign-on", "hello world" + profile.getCity());
        if (StringUtils.isBlank(profile.getFirstName())) {
            return profile.getPhoneNumber();
        }
        return profile.getFirstName();
    }

    /**
     * Sends a GET to the environment's FAQ base URL with city_code set to the city. Only the
     * success listener writes to the cache, so a network error leaves whatever FAQ was already
     * stored.
     */
    private void loadWecarFaq(final String city) {
        RequestQueue requestQueue;
        requestQueue = RequestQueueHolder.getRequestQueue();
        StringRequest request = new StringRequest(StringRequest.Method.GET,
                AppEnvironment.url(ConstansWecar.getWecarBaseUrl()) + "?city_code=" + city,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            CpFaqResponse responseObj = GsonInstrumentation.fromJson(gson, response, CpFaqResponse.class);
                            // A null response object or a null item list still stores an FAQ for
                            // the city, but with no rows.
                            List<CpFaqResponse.FaqItem> resultsFaq = responseObj != null ? responseObj.getItems() : null;
                            List<CpFaqRow> cpFaqData = new ArrayList<>();
                            CpFaqNew cfn = new CpFaqNew();
                            cfn.setCity(city);
                            AbstractFaqQuestion question;
                            if (resultsFaq != null) {
                                for (int i = 0; i < resultsFaq.size(); i++) {
                                    question = new WecarFaqQuestion();
                                    question.setAnswer(resultsFaq.get(i).getAnswer());
                                    question.setQuestions(resultsFaq.get(i).getQuestion());
                                    CpFaqRow cpfr = new CpFaqRow(question, true);
                                    // Here i always equals the current list size, so add(i, row)
                                    // appends and the server's order is kept. For example, three
                                    // items become rows 0, 1 and 2 in that order.
                                    cpFaqData.add(i, cpfr);
                                }
                            }
                            cfn.setCpFaqRows(cpFaqData);
                            ssoStore.setFaq(cfn);
                        } catch (JsonSyntaxException e) {
                            e.getLocalizedMessage();
                            // unparsable response: store an empty FAQ for the city
                            final List<CpFaqRow> cpFaqData = new ArrayList<>();
                            CpFaqNew cfn = new CpFaqNew();
                            cfn.setCity(city);
                            cfn.setCpFaqRows(cpFaqData);
                            ssoStore.setFaq(cfn);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Needs RequestQueueHolder.initRequestQueue to have run already, otherwise getRequestQueue
        // throws IllegalStateException.
        requestQueue.add(request);
    }


    /**
     * Synchronized, so account callbacks update the view one at a time. It does nothing if the
     * activity has been collected. The FAQ is loaded only in the logged-in branch, using the
     * profile's city.
     */
    private synchronized void updateHomeView(SsoAccount account) {
        HomeActivity activity = getActivity();
        if (activity != null) {
            if (account == null || account.getProfile() == null) {
                activity.showLoggedOut();
            } else {
                activity.showLoggedIn(getDisplayName(account));
                loadWecarFaq(account.getProfile().getCity());
            }
        }
    }

    /**
     * Does nothing once the activity is gone. The loyalty flag is marked before the asynchronous
     * account read starts, so it is already set when updateHomeView runs.
     */
    public void reloadAccount(boolean showLoyaltyDetails) {
        if (isActivityAlive()) {
            if (showLoyaltyDetails) {
                LoyaltyHelper.markPending();
            }
            SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
                @Override
                public void onDatabaseSuccess(SsoAccount account) {
                    updateHomeView(account);
                }
            });
        }
    }

    private ZalmevoHomeActivity getActivity() {
        return activityRef.get();
    }

    private boolean isActivityAlive() {
        return getActivity() != null;
    }

    public void refreshHome() {
        refreshHome(true);
    }

    /**
     * The argument is not used, so refreshHome(true) and refreshHome(false) both reload the
     * account with showLoyaltyDetails false.
     */
    public void refreshHome(boolean showLoyaltyPoints) {
        reloadAccount(false);
    }

    /**
     * Passes the current activity, which may be null if it was collected. On success the account
     * is reloaded without the loyalty flag; on error it is reloaded with LoyaltyHelper.markPending
     * called first.
     */
    public void login() {
        SsoTokenRefresher.requestRefresh(getActivity(), true, new SsoTokenRefresher.RefreshCallback() {
            @Override
            public void onSuccess() {
                Logger.logInfo("single-sign-on", "yuanlai");
                reloadAccount(false);
            }

            @Override
            public void onError() {
                reloadAccount(true);
            }
        });
    }

}
