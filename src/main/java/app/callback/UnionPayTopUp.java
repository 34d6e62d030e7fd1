/*
 * Starts a UnionPay payment from a base64 JSON body sent by the page. The decoded order info is
 * copied into a CpPayload tagged as UNIONPAY and handed to UnionPayAdapter with a callback. On
 * success the page gets a response holding code 0, sent with code 200; on failure it gets the
 * UnionPay result status and error text with code 400, and the status is also recorded as an error
 * event.
 */
package app.callback;

import android.app.Activity;

import com.telnono.motoristphoenix.business.alvovio.unionpay.UnionPayAdapter;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadUnionPayResponse;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.UnionPayTopUpErrorResponse;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.UnionPayTopUpOrderInfoParam;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.UnionPayTopUpResponse;

import error.ApiError;
import ralsatra.GlobalH5ContainerFragment;
import ralsatra.H5JsBridge;
import callback.AnySuccessCallback;
import app.log.Logger;

public class UnionPayTopUp extends H5Callback {

    /**
     * Records the status before building the reply; the status must be an integer string or
     * Integer.parseInt throws.
     */
    private UnionPayTopUpErrorResponse toErrorResponse(CpPayloadUnionPayResponse response) {
        reportError(Integer.parseInt(response.getResultStatus()));
        return new UnionPayTopUpErrorResponse(Integer.parseInt(response.getResultStatus()), response.getErrString());
    }

    /**
     * Tender code and method name are both set to UNIONPAY; the remaining fields are copied one
     * for one from the page's order info.
     */
    private CpPayload buildPayload(UnionPayTopUpOrderInfoParam orderInfo) {
        PaymentMethod method = new PaymentMethod();
        method.setName("UNIONPAY");
        CpPayload payload = CpPayload.create("");
        payload.setTenderCode("UNIONPAY");
        payload.setPaymentMethod(method);
        payload.setMerchantNo(orderInfo.getMerId());
        payload.setOrderNo(orderInfo.getOrderId());
        payload.setSignType(orderInfo.getSignType());
        payload.setSipTransactionId(orderInfo.getTransactionId());
        payload.setTn(orderInfo.getTn());
        return payload;
    }

    @Override
    protected void execute(Activity context, GlobalH5ContainerFragment h5Context, String body) {
        if (body != null) {
            // A null body stays null, Gson gives a null param, and buildPayload then throws, which
            // handle turns into a 500.
            body = H5JsBridge.decodeBase64(body);
        }
        Logger.logInfo("webservice", "CF_params_unionpay: "+ body);
        UnionPayTopUpOrderInfoParam orderParams = parseParam(body);

        // The result reaches the page only through the callback, not through this method.
        new UnionPayAdapter(context, buildPayload(orderParams), createPayCallback(h5Context)).doUnionPayment();
    }

    private UnionPayTopUpResponse successResponse() {
        // A fixed code of 0 marks success; nothing from the returned payload goes into it.
        return new UnionPayTopUpResponse(0);
    }

    private UnionPayTopUpOrderInfoParam parseParam(String body) {
        return parseJson(UnionPayTopUpOrderInfoParam.class, body);
    }

    private AnySuccessCallback<CpPayload> createPayCallback(GlobalH5ContainerFragment context) {
        return new AnySuccessCallback<CpPayload>() {
            @Override
            public void onFailure(ApiError error) {
                UnionPayTopUpErrorResponse errorResponse = toErrorResponse((CpPayloadUnionPayResponse) error.getResponse());
                Logger.logInfo("webservice", "CpUnionpayTopUpCallback MGBusinessAnyListener onFailure: " + errorResponse.getErrString() + ", errcode:" + errorResponse.getErrCode());

                // Sent under the success event name; code 400 marks it as a failure.
                sendErrorResponse(context, 400, errorResponse);
            }

            @Override
            public void onAnySuccess(CpPayload cpPayload) {
                Logger.logInfo("webservice", "CpUnionpayTopUpCallback MGBusinessAnyListener onAnySuccess: " +cpPayload.getTn());
                sendSuccessResponse(context, successResponse());
            }
        };
    }

    public static String getTopUpUrl() {
        return "sma://cf/uppayTopUp/";
    }

    @Override
    protected String getSuccessEvent() {
        return "onUppayPaymentmentFinished";
    }

    @Override
    protected String getErrorEvent() {
        return "onUpPaymentTopUpError";
    }
}
