/*
 * Each public call builds a one-off FrnCall for an endpoint read from the current FrnConfig, then
 * hands it the parameter and callback through send. FrnCall fixes the request shape for all of
 * them: a POST with a Gson JSON body of the parameter, plus a bearer Authorization header when an
 * FRN access token exists. Login and transaction history add a step on success: the first sets the
 * FRN user, the second replaces the local transaction cache. The remaining helpers pick out and
 * label data the screens already hold.
 */
package com.telnono.motoristphoenix.business;

import com.cynovia.common.AppSettings;
import com.cynovia.common.Strings;
import com.cynovia.common.model.global.FrnConfig;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.mgcommon.webservice.gson.GsonProvider;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.database.dao.frn.FrnTransactionDao;
import com.telnono.motoristphoenix.model.frn.FrnAccountNumber;
import com.telnono.motoristphoenix.model.frn.FrnRegistration;
import com.telnono.motoristphoenix.model.frn.FrnReward;
import com.telnono.motoristphoenix.model.frn.FrnTerms;
import com.telnono.motoristphoenix.model.frn.FrnTransaction;
import com.telnono.motoristphoenix.model.frn.FrnTransactionDetails;
import com.telnono.motoristphoenix.model.frn.FrnTransactionType;
import com.telnono.motoristphoenix.model.frn.IFrnRewardOffer;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.FrnParam;
import com.telnono.motoristphoenix.service.frn.addmember.AddMemberFrnParam;
import com.telnono.motoristphoenix.service.frn.login.LoginFrnParam;
import com.telnono.motoristphoenix.service.frn.login.UserWrapper;
import com.telnono.motoristphoenix.service.frn.ordercards.OrderCardsFrnParam;
import com.telnono.motoristphoenix.service.frn.ordercards.OrderFrnWrapper;
import com.telnono.motoristphoenix.service.frn.registration.RegistrationFrnParam;
import com.telnono.motoristphoenix.service.frn.request.FrnTransactionDetailsRequest;
import com.telnono.motoristphoenix.service.frn.transactions.FrnTransactionRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.session.AppEnvironment;

/**
 * The FRN loyalty calls: registration, member creation, terms, rewards, transactions (kept in the
 * local cache) and card orders. Each goes to the endpoint the market config names (FrnConfig) as a
 * JSON POST signed with the member's FRN access token; error bodies are FrnErrorWrapper.
 */
public class FrnBusinessHelper {

    /**
     * One DAO, shared by the history cache write and clearTransactions.
     */
    private static final FrnTransactionDao transactionDao = new FrnTransactionDao();

    /** Signs the member in; on success the member becomes the FRN user. */
    public static void login(LoginFrnParam param, final ActivityWebServiceCallback callback) {
        // FrnCall is abstract, so each call site instantiates an anonymous subclass with {}.
        send(new FrnCall<LoginFrnParam, UserWrapper>(config().getAuthenticateUser()) {}, param, new ForwardingCallback<UserWrapper>(callback) {
            @Override
            public void onSuccess(UserWrapper result) {
                // A null wrapper sets the FRN user to null. The callback then gets
                // ZalmevoConfig.frnUser as it stands after setFrnUser, not the member object
                // directly.
                ZalmevoConfig.setFrnUser(result != null ? result.getMember() : null);
                callback.onSuccess(ZalmevoConfig.frnUser);
            }
        });
    }

    public static void register(RegistrationFrnParam param, ActivityWebServiceCallback callback) {
        // This and the other one-line calls pass the caller's callback on unchanged, so the caller
        // receives the raw response type of the endpoint.
        send(new FrnCall<RegistrationFrnParam, FrnRegistration>(config().getBeginRegistration()) {}, param, callback);
    }

    public static void addMember(AddMemberFrnParam param, ActivityWebServiceCallback<FrnAccountNumber> callback) {
        send(new FrnCall<AddMemberFrnParam, FrnAccountNumber>(config().getAddMember()) {}, param, callback);
    }

    /** Loads the FRN terms and conditions. */
    public static void execute(ActivityWebServiceCallback<FrnTerms> callback) {
        send(new FrnCall<FrnParam, FrnTerms>(config().getGetTerms()) {}, new FrnParam(), callback);
    }

    public static void getRewards(ActivityWebServiceCallback callback) {
        // The balance inquiry sends a default FrnTransactionRequest as its body, the same object
        // getTransactions uses when given null.
        send(new FrnCall<FrnTransactionRequest, FrnReward>(config().getBalanceInquiry()) {}, new FrnTransactionRequest(), callback);
    }

    public static void orderCards(OrderCardsFrnParam param, ActivityWebServiceCallback callback) {
        send(new FrnCall<OrderCardsFrnParam, OrderFrnWrapper>(config().getOrderCards()) {}, param, callback);
    }

    public static void getTransactionDetails(FrnTransactionDetailsRequest param, ActivityWebServiceCallback callback) {
        send(new FrnCall<FrnTransactionDetailsRequest, List<FrnTransactionDetails>>(config().getGetTransactionDetails()) {}, param, callback);
    }

    /** Loads the transactions of the period (the backend's default one when null) and caches them. */
    public static void getTransactions(FrnTransactionRequest param, final ActivityWebServiceCallback<List<FrnTransaction>> callback) {
        send(new FrnCall<FrnTransactionRequest, List<FrnTransaction>>(config().getGetTransactionHistory()) {},
                param != null ? param : new FrnTransactionRequest(), new ActivityWebServiceCallback<List<FrnTransaction>>() {
                    @Override
                    public void onSuccess(final List<FrnTransaction> transactions) {
                        // The cache is rewritten in the background by deleting everything and then
                        // inserting the new list, so after a successful write it holds only the
                        // last fetched list. The task has a null listener, so its outcome and any
                        // database error go unreported.
                        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
                            @Override
                            protected Void dbOperation(Void... params) throws SQLException {
                                transactionDao.deleteAll();
                                transactionDao.create(transactions);
                                return null;
                            }
                        }, new Void[0]);
                        // The caller gets the transactions at once, without waiting for the cache
                        // write to finish.
                        callback.onSuccess(transactions);
                    }

                    @Override
                    public void onFailure(WebServiceFailure error) {
                        callback.onFailure(error);
                    }
                });
    }

    public static void clearTransactions(DbListener<Void> listener) {
        // Completion and errors of the delete reach the listener given here.
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                transactionDao.deleteAll();
                return null;
            }
        }, new Void[0]);
    }

    public static FrnTransactionDetails findTransactionByType(List<FrnTransactionDetails> details, FrnTransactionType type) {
        // Returns the first detail of the given type, or null when none matches; details must not
        // be null.
        for (FrnTransactionDetails detail : details) {
            if (detail.getTransactionType() == type) {
                return detail;
            }
        }
        return null;
    }

    public static String getRewardsLabel(FrnTransactionDetails details) {
        // Every type other than REDEMPTION_TYPE, including null, gets the earned label.
        return details.getTransactionType() == FrnTransactionType.REDEMPTION_TYPE
                ? Strings.frnTransactions.textTransactionDetailsRedemeed : Strings.frnTransactions.textTransactionDetailsEarned;
    }

    /** The offers in progress: national, local and product offers, in that order. */
    public static List<IFrnRewardOffer> getRewardOffers(FrnReward reward) {
        // A null reward or null group adds nothing. For example, 2 national offers, no local list
        // and 1 product offer give 3 entries, national first.
        List<IFrnRewardOffer> offers = new ArrayList<>();
        if (reward != null) {
            if (reward.getNationalOffers() != null) offers.addAll(reward.getNationalOffers());
            if (reward.getCbLocalOffers() != null) offers.addAll(reward.getCbLocalOffers());
            if (reward.getContinuityProductOffers() != null) offers.addAll(reward.getContinuityProductOffers());
        }
        return offers;
    }

    private static FrnConfig config() {
        // Read on every call, so endpoints follow the local config as it is when each call starts.
        return AppSettings.getLocalConfig().getFrn();
    }

    /**
     * Binds the parameter type to the call's P, so a mismatched parameter does not compile; the
     * callback stays raw.
     */
    private static <P> void send(FrnCall<P, ?> call, P param, final ActivityWebServiceCallback callback) {
        call.send(param, callback);
    }

    abstract static class FrnCall<P, L> extends WebService<P, L, FrnErrorWrapper> {

        /**
         * The endpoint as configured; it is passed through AppEnvironment.url on each request.
         */
        private final String url;

        FrnCall(String url) {
            this.url = url;
        }

        @Override
        public HttpMethod getHttpMethod() {
            return HttpMethod.POST;
        }

        @Override
        public HttpBodyContentType getBodyContentType() {
            return HttpBodyContentType.APPLICATION_JSON;
        }

        @Override
        public String buildUrl(P param) {
            // The URL ignores the parameter; everything the call carries goes in the body.
            return AppEnvironment.url(url);
        }

        @Override
        public Map<String, String> buildHeaders(P param) {
            // Starts from the base headers and adds Authorization only when a token exists; a
            // token t is sent as "Bearer t".
            Map<String, String> headers = super.buildHeaders(param);
            String token = FrnParam.getCurrentAccessToken();
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
            return headers;
        }

        @Override
        public String buildBody(P param) {
            // The whole parameter object is serialized with the shared Gson from GsonProvider.
            return GsonProvider.getGson().toJson(param);
        }
    }
}
