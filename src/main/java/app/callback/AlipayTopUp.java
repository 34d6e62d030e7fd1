/*
 * Takes a base64 body from the page, parses its orderInfo into key/value pairs, rewrites the
 * biz_content value through Gson, rebuilds an order string and starts an Alipay payment. The
 * payment callback sends the Alipay memo, result and status back to the page, with code 200 on
 * success or 400 on failure. A failure also records its numeric result status as an error event.
 */
package app.callback;

import android.app.Activity;

import com.telnono.motoristphoenix.business.alvovio.alipay.AlipayBizContent;
import com.telnono.motoristphoenix.business.alvovio.alipay.AlipaySdkAdapter;
import com.telnono.motoristphoenix.business.alvovio.alipay.AlipayStringUtils;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadAlipayResponse;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.AlipayTopUpParam;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.AlipayTopUpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import error.ApiError;
import ralsatra.GlobalH5ContainerFragment;
import ralsatra.H5JsBridge;
import json.gson.GsonFactory;
import callback.AnySuccessCallback;
import app.log.Logger;

public class AlipayTopUp extends H5Callback {
    /**
     * Copies the three Alipay result fields into the page response, so success and failure replies
     * have the same shape.
     */
    private AlipayTopUpResponse toTopUpResponse(CpPayloadAlipayResponse response) {
        String resultMemo = response.getMemo();
        String resultStatus = response.getResultStatus();
        String resultStr = response.getResult();
        return new AlipayTopUpResponse(resultMemo, resultStr, resultStatus);
    }

    @Override
    protected void execute(Activity activity, GlobalH5ContainerFragment context, String body) {
        // A null body skips decoding and reaches parseJson as null, which Gson turns into a null
        // param, so reading orderInfo throws and handle replies with 500.
        if (body != null) {
            body = H5JsBridge.decodeBase64(body);
        }

        AlipayTopUpParam orderInfo = parseParam(body);
        final StringBuilder params = new StringBuilder(orderInfo.getOrderInfo());
        // Drops the first and last character of orderInfo before splitting, e.g. '{a=1&b=2}'
        // becomes 'a=1&b=2' and then ['a=1', 'b=2']; an empty orderInfo makes deleteCharAt throw,
        // which handle reports as 500.
        params.deleteCharAt(0);
        params.deleteCharAt(params.length() - 1);
        String paramArray[] = params.toString().split("&");

        // Only biz_content needs extra handling; the other values are taken over as they are.
        String bizContent = "biz_content";
        // LinkedHashMap keeps the pairs in the order they arrived, so the rebuilt order string
        // lists them as the page sent them; a repeated key keeps its first position but takes the
        // last value.
        Map<String, String> orderParams = new LinkedHashMap<>();
        for (int i = 0; i < paramArray.length; i++) {
            // Limit 2 splits only at the first '=', so a value such as 'ab==' stays whole; a pair
            // with no '=' yields one element and keyValues[1] throws, ending in a 500 reply.
            String[] keyValues = paramArray[i].split("=", 2);
            if (keyValues[0].equals(bizContent)) {
                AlipayBizContent bizContentObj = parseJson(AlipayBizContent.class,keyValues[1]);
                // The value is read into AlipayBizContent and written back out by Gson, so the
                // JSON passed on is rebuilt from the fields that class maps.
                keyValues[1] = GsonFactory.getGson().toJson(bizContentObj).toString();
            }
            orderParams.put(keyValues[0], keyValues[1]);
        }

        String orderInfoStr = AlipayStringUtils.buildOrderParam(orderParams);
        Logger.logInfo("webservice", "CF_params_alipay: " + orderInfoStr);
        // The outcome reaches the page only through the callback built below, not through this
        // method.
        AlipaySdkAdapter.pay(activity, orderInfoStr, CpPayload.create(""), createPayCallback(context));
    }

    private AlipayTopUpParam parseParam(String body) {
        return parseJson(AlipayTopUpParam.class, body);
    }

    private AnySuccessCallback<CpPayload> createPayCallback(GlobalH5ContainerFragment context) {
        return new AnySuccessCallback<CpPayload>() {
            @Override
            public void onFailure(ApiError error) {
                // The failure response is cast to the Alipay type, and its result status must
                // parse as an integer for reportError.
                CpPayloadAlipayResponse response = (CpPayloadAlipayResponse) error.getResponse();
                reportError(Integer.parseInt(response.getResultStatus()));
                // Failures go out under the same event name as successes; the page tells them
                // apart by code 400.
                sendErrorResponse(context, 400, toTopUpResponse(response));
            }

            @Override
            public void onAnySuccess(CpPayload cpPayload) {
                sendSuccessResponse(context, toTopUpResponse((CpPayloadAlipayResponse) cpPayload.getPaymentResult()));
            }
        };
    }

    public static String getTopUpUrl() {
        return "sma://cf/alipayTopUp/";
    }

    @Override
    protected String getSuccessEvent() {
        return "onAlipayPaymentFinished";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIAliPayTopUpError";
    }
}
