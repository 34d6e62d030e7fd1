/*
 * Implements IAlvoVioBusiness as a lazily created singleton that holds one CpPayload DAO. Offer
 * and cancel calls build a parameter object from a CpPayload and send it through a Cp web service.
 * On an accepted answer they write the results back into that same payload before handing it to
 * the callback, so the payload carries the state from offer to payment. Station-data calls are
 * Volley string requests on the shared queue, with URLs resolved by AppEnvironment and errors
 * wrapped in WebServiceFailure. Pending payloads are saved and removed through database tasks.
 */
package com.telnono.motoristphoenix.business.alvovio;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.database.dao.alvovio.CpPayloadDao;
import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.model.alvovio.CpFaqNew;
import com.telnono.motoristphoenix.model.alvovio.CpFaqRow;
import com.telnono.motoristphoenix.model.alvovio.CpGetCardBlanceResponse;
import com.telnono.motoristphoenix.model.alvovio.CpGetTransactionAndLoyaltyOfferResponse;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.model.alvovio.CpPromotions;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethodFactory;
import com.telnono.motoristphoenix.model.alvovio.payments.CpPayment;
import com.telnono.motoristphoenix.model.alvovio.payments.CpPaymentFactory;
import com.telnono.motoristphoenix.service.alvovio.CpAbortTransactionWebService;
import com.telnono.motoristphoenix.service.alvovio.CpGetTransactionAndLoyaltyOfferWebService;
import com.telnono.motoristphoenix.service.alvovio.CpResponseValidatingService;
import com.telnono.motoristphoenix.ui.alvovio.error.CpWarningEnum;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpSendNoticeBean;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.cynovia.mgcommon.util.ListenerUtil;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.faq.CpFaqCache;
import app.network.RequestQueueHolder;
import app.session.AppEnvironment;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;

/**
 * China payments: the site transaction calls go through the Cp web services, the station data
 * (payment methods, goods, stock notices) through the ConstansWecar endpoints, and transactions
 * not yet paid are kept in the CpPayload table until removed.
 */
public class AlvoVioBusiness implements IAlvoVioBusiness {

    /**
     * Sent as the currency ISO code of every offer request.
     */
    private static final String CURRENCY = "CNY";

    /**
     * Set on the first getInstance call. Because that method is synchronized, concurrent first
     * calls still end up with one instance.
     */
    private static AlvoVioBusiness instance;

    /**
     * Shared by the save and remove database tasks, which all run on the single instance.
     */
    private final CpPayloadDao payloadDao = new CpPayloadDao();

    private AlvoVioBusiness() {
    }

    public static synchronized AlvoVioBusiness getInstance() {
        if (instance == null) {
            instance = new AlvoVioBusiness();
        }
        return instance;
    }

    /**
     * Aborts the site transaction of the payload; a payload without a transaction has nothing to
     * abort and succeeds at once.
     */
    @Override
    public void cancelPayment(final CpPayload cpPayload, final AnySuccessCallback<CpPayload> callback) {
        // A null payload, or one with no site transaction id, skips the network, and the callback
        // gets that payload, possibly null, as a success.
        if (cpPayload == null || cpPayload.getSipTransactionId() == null) {
            ListenerUtil.notifyResponse(callback, cpPayload);
            return;
        }
        CpAbortTransactionWebService.Parameter parameter = new CpAbortTransactionWebService.Parameter();
        parameter.setSiteId(cpPayload.getStationId());
        parameter.setTransactionId(cpPayload.getSipTransactionId());
        parameter.setLoyaltyAccountId(cpPayload.getLoyaltyId());
        // Only success is overridden here. It answers with the original payload, not the service's
        // response object.
        new CpAbortTransactionWebService().resolveUrl(parameter, new UiCallback(callback) {
            @Override
            public void onSuccessUi(Object object) {
                ListenerUtil.notifyResponse(callback, cpPayload);
            }
        });
    }

    @Override
    public void getTransactionAndLoyaltyOffer(CpPayload cpPayload, List<CpGoodsBean> cpGoodsBeanlist, AnySuccessCallback<CpPayload> callback) {
        // Passing null as the transaction id is what tells a first offer apart from a
        // recalculation. The goods list argument is ignored, because requestOffer reads the goods
        // from the payload.
        requestOffer(null, cpPayload, callback);
    }

    /**
     * Prices the transaction already open for the payload again with the new inputs.
     */
    @Override
    public void getReCalculateOffer(CpPayload cpPayload, List<CpGoodsBean> cpGoodsBeanlist, AnySuccessCallback<CpPayload> callback) {
        // Unlike cancelPayment, this needs a non-null payload. Its transaction id was stored by an
        // earlier applyOffer.
        requestOffer(cpPayload.getSipTransactionId(), cpPayload, callback);
    }

    /**
     * Shared by first offer and recalculation. Only transactionId goes to the service constructor;
     * every other parameter field is read from the payload.
     */
    private void requestOffer(String transactionId, final CpPayload payload, final AnySuccessCallback<CpPayload> callback) {
        CpGetTransactionAndLoyaltyOfferWebService.Parameter parameter = new CpGetTransactionAndLoyaltyOfferWebService.Parameter();
        parameter.setSiteId(payload.getStationId());
        parameter.setFuelPositionIdNumber(payload.getNozzleNumber());
        parameter.setTransactionTotalAmount(payload.getFuelPrice());
        parameter.setCurrencyIsoCode(CURRENCY);
        parameter.setLoyaltyAccountId(payload.getLoyaltyId());
        parameter.setUserId(payload.getUserId());
        parameter.setUuid(payload.getUuid());
        parameter.setAuthorizationState(payload.getAuthorizationState());
        // "0" marks the prepaid card and the authorization code as absent
        parameter.setCardAccountNo(payload.isB2cRegister() ? payload.getB2cAccountNumber() : CpResponseValidatingService.SUCCESS_CODE);
        parameter.setAuthorzationCode(CpResponseValidatingService.SUCCESS_CODE);
        parameter.setGoodsItems(payload.getRequestGoodsItems());
        // Without a chosen payment method, no tender code is sent.
        if (payload.getPaymentMethod() != null) {
            parameter.setTenderCode(payload.getPaymentMethod().getTenderCode());
        }
        new CpGetTransactionAndLoyaltyOfferWebService(transactionId).resolveUrl(parameter, new UiCallback(callback) {
            @Override
            public void onSuccessUi(Object object) {
                // The cast assumes this service answers with a
                // CpGetTransactionAndLoyaltyOfferResponse.
                CpGetTransactionAndLoyaltyOfferResponse response = (CpGetTransactionAndLoyaltyOfferResponse) object;
                // A null response, or any error code other than success or the CTT00006 warning,
                // becomes a failure that carries the response, and the payload is left untouched.
                if (!isAccepted(response)) {
                    onFailure(failure(response));
                    return;
                }
                // The payload is changed in place, so the callback receives the very object the
                // caller passed in, now priced.
                applyOffer(payload, response);
                ListenerUtil.notifyResponse(callback, payload);
            }
        });
    }

    private static void applyOffer(CpPayload payload, CpGetTransactionAndLoyaltyOfferResponse response) {
        // isAccepted lets the CTT00006 warning through, so here it is recorded on the payload
        // instead of failing the call.
        if (CpWarningEnum.CTT00006.getId().equals(response.getErrorCode())) {
            payload.setWarningCode(CpWarningEnum.CTT00006);
        }
        // Storing this id is what lets a later getReCalculateOffer or cancelPayment refer to the
        // same site transaction.
        payload.setSipTransactionId(response.getTransactionId());
        payload.setFuelGrade(response.getProductName());
        payload.setFuelAmount(response.getVolumnQuantity());
        payload.setFuelUnit(response.getUnitOfMeasurement());
        payload.setGoodsItems(response.getGoodsItems());
        CpGetCardBlanceResponse card = response.getCardBalance();
        if (card != null) {
            payload.setResult(card.getResult());
            payload.setAccountStatus(card.getAccountStatus());
            payload.setActionCode(card.getActionCode());
            // A card answer without a balance amount gives a balance of 0.
            payload.setCardBalance(card.getBalanceAmount() != null ? card.getBalanceAmount().getBalance() : 0);
        }
        CpPromotions promotions = response.getPromotions();
        // The list is rebuilt on every answer, so a recalculation replaces the earlier discounts.
        // With no promotions, the list is empty.
        List<CpPayloadDiscount> discounts = new ArrayList<>();
        if (promotions != null && promotions.getItems() != null) {
            for (CpPromotions.Promotion promotion : promotions.getItems()) {
                CpPayloadDiscount discount = new CpPayloadDiscount();
                discount.setDiscountName(promotion.getDescription());
                discount.setType(promotion.getRewardType());
                // The type is set first because isMoneyType reads it. Money rewards take the money
                // amount; other rewards take the plain reward amount.
                discount.setDiscountAmount(discount.isMoneyType() ? promotion.getRewardMoneyAmount() : promotion.getRewardAmount());
                // The whole reward is recorded as applied.
                discount.setDiscountApplied(discount.getDiscountAmount());
                discounts.add(discount);
            }
        }
        payload.setDiscounts(discounts);
        // With promotions, the net total after them is what is paid; otherwise the response's
        // transaction total is used. Example: a total of 300 with promotions netting 280 sets 280.
        payload.setFuelPriceToPay(promotions != null ? promotions.getTotalNetAmount() : response.getTransactionTotalAmount());
    }

    /**
     * A null response is rejected. Otherwise only SUCCESS_CODE or the CTT00006 warning id is
     * accepted.
     */
    private static boolean isAccepted(CpErrorResponse response) {
        return response != null && (CpResponseValidatingService.SUCCESS_CODE.equals(response.getErrorCode())
                || CpWarningEnum.CTT00006.getId().equals(response.getErrorCode()));
    }

    /**
     * Only the response object is set, so the callback can inspect what the server or caller
     * supplied.
     */
    private static WebServiceFailure failure(Object response) {
        WebServiceFailure failure = new WebServiceFailure();
        failure.setResponseObject(response);
        return failure;
    }

    @Override
    public void retrievePaymentMethods(AnySuccessCallback<List<PaymentMethod>> anySuccessCallback, CpPayload cpPayload) {
        // Same list as preloadRetrievePaymentMethods, limited to the payload's station.
        preloadRetrievePaymentMethods(anySuccessCallback, cpPayload.getStationId());
    }

    @Override
    public void retrievePaymentMethods(AnySuccessCallback<List<PaymentMethod>> anySuccessCallback) {
        // A null store id leaves out the store_id query parameter.
        preloadRetrievePaymentMethods(anySuccessCallback, null);
    }

    /**
     * The methods the station accepts, built by PaymentMethodFactory from their tender codes;
     * codes the app cannot pay with are left out.
     */
    @Override
    public void preloadRetrievePaymentMethods(final AnySuccessCallback<List<PaymentMethod>> anySuccessCallback, String storeId) {
        // Example: the store id "A 1" adds "?store_id=A+1", since URLEncoder turns a space into
        // '+'.
        String url = ConstansWecar.getPayMethodUrl() + (storeId != null ? "?store_id=" + encode(storeId) : "");
        get(url, anySuccessCallback, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<PaymentMethod> methods = new ArrayList<>();
                // When parseInfo returns null it has already failed the callback, so returning
                // here avoids a second notification.
                JsonElement info = parseInfo(response, anySuccessCallback);
                if (info == null) {
                    return;
                }
                // info must be a JSON array of objects at this point; unlike parseInfo, this loop
                // catches nothing.
                for (JsonElement item : info.getAsJsonArray()) {
                    JsonElement tenderCode = item.getAsJsonObject().get("tenderCode");
                    // Items without a tenderCode are skipped in the same way as codes for which
                    // the factory returns null.
                    PaymentMethod method = tenderCode == null ? null : PaymentMethodFactory.generate(tenderCode.getAsString());
                    if (method != null) {
                        methods.add(method);
                    }
                }
                ListenerUtil.notifyResponse(anySuccessCallback, methods);
            }
        });
    }

    /**
     * The "info" of a station data answer; null, after failing the callback, when the answer is
     * unreadable or its code is not 0.
     */
    private static JsonElement parseInfo(String response, AnySuccessCallback<?> callback) {
        try {
            JsonObject object = JsonParser.parseString(response).getAsJsonObject();
            // code must be present and equal 0, and info must be present. A missing code counts as
            // a failure.
            if (object.has("code") && object.get("code").getAsInt() == 0 && object.has("info")) {
                return object.get("info");
            }
        } catch (RuntimeException e) {
            // handled below
        }
        // Reached both on a non-zero or missing code and on text that does not parse; the raw
        // response string is kept in the failure.
        ListenerUtil.fail(callback, failure(response));
        return null;
    }

    @Override
    public void pay(Activity activity, CpPayload cpPayload, CpPayment.OnPreconditionsErrorCallback callback, AnySuccessCallback<CpPayload> cpPayloadAnySuccessCallback) {
        // A null payment means no CpPayment fits this payload, which is reported as a failure that
        // carries the payload.
        CpPayment payment = CpPaymentFactory.create(activity, cpPayload, cpPayloadAnySuccessCallback);
        if (payment == null) {
            ListenerUtil.fail(cpPayloadAnySuccessCallback, failure(cpPayload));
            return;
        }
        // The preconditions callback is attached before pay(). The result callback was already
        // given to the factory.
        payment.preconditionsErrorCallback(callback).pay();
    }

    /**
     * Deletes the stored pending transactions; from a bulk screen they are also aborted at their
     * sites, as nobody cancelled them before.
     */
    @Override
    public void removePendingTransactions(AnySuccessCallback<Void> voidAnySuccessCallback, final boolean fromBulkActivity) {
        // dbOperation fills pending, and doPostExecute then uses the list that was read there.
        new DatabaseTask<Void, Void>(voidAnySuccessCallback) {
            private List<CpPayload> pending;

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                // The rows are read before they are deleted, so the deleted payloads are still
                // known for the aborts afterwards.
                pending = payloadDao.selectAll();
                payloadDao.delete(pending);
                return null;
            }

            @Override
            protected void doPostExecute(Void result) {
                // The aborts run only after the rows are gone. A null callback is passed to
                // cancelPayment, and cancelPayment's own check skips payloads with no transaction
                // id.
                if (fromBulkActivity && pending != null) {
                    for (CpPayload payload : pending) {
                        cancelPayment(payload, null);
                    }
                }
            }
        }.execute();
    }

    @Override
    public void savePendingTransaction(final CpPayload cpPayload, DatabaseCallback<Void> nothingDatabaseCallback) {
        new DatabaseTask<Void, Void>(nothingDatabaseCallback) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                payloadDao.createOrUpdate(cpPayload);
                return null;
            }
        }.execute();
    }

    /**
     * The FAQ rows loaded for the user's city at home; empty before they arrive.
     */
    @Override
    public List<CpFaqRow> getFaqQuestions() {
        CpFaqNew faq = CpFaqCache.getInstance().getFaq();
        // When there is no cached FAQ, or it has no rows, a fresh empty list is returned, so
        // callers never get null.
        return faq != null && faq.getCpFaqRows() != null ? faq.getCpFaqRows() : new ArrayList<CpFaqRow>();
    }

    /**
     * Tells the station which goods ran out; the callback gets the server's answer as text.
     */
    @Override
    public void sendNotice(String outletName, List<CpSendNoticeBean> sendNoticeBeanList, final AnySuccessCallback<String> sendNoticeCallback) {
        // station_id carries the outletName argument, and products carries the beans, which Gson
        // serializes with the map.
        Map<String, Object> body = new HashMap<>();
        body.put("station_id", outletName);
        body.put("products", sendNoticeBeanList);
        // The JSON is built once and captured as final, so getBody returns the same bytes each
        // time it is asked.
        final String json = new Gson().toJson(body);
        StringRequest request = new StringRequest(Request.Method.POST, AppEnvironment.url(ConstansWecar.getSendNoticeUrl()),
                textListener(sendNoticeCallback), errorListener(sendNoticeCallback)) {
            @Override
            public byte[] getBody() {
                return json.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // The request only runs once it is added to the shared queue; the listeners given to the
        // constructor then receive the answer.
        RequestQueueHolder.getRequestQueue().add(request);
    }

    /**
     * The goods sold at the station, as the server's JSON text.
     */
    @Override
    public void getGoodsInfo(String barCode, String outletCode, AnySuccessCallback<String> callback) {
        get(ConstansWecar.getGoodsInfoUrl() + "?station_id=" + encode(barCode) + "&city_code=" + encode(outletCode), callback, textListener(callback));
    }

    /**
     * The receipts page address with the user's SSO token added.
     */
    @Override
    public void getReceiptsUrl(final String orderId, final AnySuccessCallback<String> callback) {
        // The URL is only built after the stored SSO token has been read.
        SsoAccountHelper.getAccessToken(new DatabaseCallback<String>(callback) {
            @Override
            public void onDatabaseSuccess(String token) {
                // orderId is resolved by AppEnvironment.url, the same call that resolves the
                // station endpoints.
                String url = AppEnvironment.url(orderId);
                // Example: a resolved URL that already has "?a=1" gets "&os=android&token=…"
                // appended, while one with no query gets "?os=android&token=…". A null token
                // becomes an empty value.
                ListenerUtil.notifyResponse(callback, url + (url.contains("?") ? "&" : "?") + "os=android&token=" + encode(token != null ? token : ""));
            }
        });
    }

    /**
     * Every GET here is resolved through AppEnvironment.url, so callers pass ConstansWecar
     * endpoint paths.
     */
    private static void get(String url, AnySuccessCallback<?> callback, Response.Listener<String> listener) {
        RequestQueueHolder.getRequestQueue().add(new StringRequest(Request.Method.GET, AppEnvironment.url(url), listener, errorListener(callback)));
    }

    /**
     * Passes the raw body through unchanged, for callers that parse it themselves.
     */
    private static Response.Listener<String> textListener(final AnySuccessCallback<String> callback) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ListenerUtil.notifyResponse(callback, response);
            }
        };
    }

    /**
     * Network and HTTP errors reach the callback with the VolleyError kept in the failure.
     */
    private static Response.ErrorListener errorListener(final AnySuccessCallback<?> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                WebServiceFailure failure = new WebServiceFailure();
                failure.setVolleyError(error);
                ListenerUtil.fail(callback, failure);
            }
        };
    }

    /**
     * null is encoded as an empty string. Java always supports UTF-8, so the catch is not expected
     * to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
