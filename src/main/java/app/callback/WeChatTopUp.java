/*
 * Starts a WeChat payment from a base64 JSON body sent by the page: the decoded order info fills a
 * CpPayload with the app id, nonce, partner id, prepay id, timestamp and sign, and
 * WeChatPayAdapter runs the payment with a callback. Success sends a response holding code 0;
 * failure records the WeChat result status as an error event and sends it with the error text
 * under code 400.
 */
package app.callback;

import android.app.Activity;

import com.telnono.motoristphoenix.business.alvovio.wechat.WeChatPayAdapter;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadWeChatPayResponse;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.WeChatTopUpErrorResponse;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.WeChatTopUpOrderInfoParam;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.WeChatTopUpResponse;

import error.ApiError;
import ralsatra.GlobalH5ContainerFragment;
import ralsatra.H5JsBridge;
import callback.AnySuccessCallback;
import app.log.Logger;

public class WeChatTopUp extends H5Callback {

    /**
     * reportError runs as a side effect of building the reply; a result status that is not an
     * integer string makes parseInt throw.
     */
    private WeChatTopUpErrorResponse toErrorResponse(CpPayloadWeChatPayResponse response) {
        reportError(Integer.parseInt(response.getResultStatus()));
        return new WeChatTopUpErrorResponse(Integer.parseInt(response.getResultStatus()), response.getErrString());
    }

    private CpPayload buildPayload(WeChatTopUpOrderInfoParam orderParams) {
        // Only these six fields are copied, each unchanged from the page's order info.
        CpPayload payload = CpPayload.create("");
        payload.setAppId(orderParams.getAppId());
        payload.setNonceStr(orderParams.getNoncestr());
        payload.setPartnerId(orderParams.getPartnerId());
        payload.setPrepayId(orderParams.getPrepayId());
        payload.setTimestamp(orderParams.getTimestamp());
        payload.setSign(orderParams.getSign());

        return payload;
    }

    @Override
    protected void execute(Activity context, GlobalH5ContainerFragment h5Context, String body) {
        if (body != null) {
            // A null body stays null, Gson then yields a null param and buildPayload throws, which
            // handle turns into a 500.
            body = H5JsBridge.decodeBase64(body);
        }
        Logger.logInfo("webservice", "CF_params_wechat: "+ body);
        WeChatTopUpOrderInfoParam orderInfo = parseParam(body);
        WeChatPayAdapter.create(
                context, buildPayload(orderInfo), createPayCallback(h5Context)
        ).pay();
    }

    private WeChatTopUpResponse successResponse() {
        // A fixed code of 0; the returned payload is not read.
        return new WeChatTopUpResponse(0);
    }

    private WeChatTopUpOrderInfoParam parseParam(String body) {
        return parseJson(WeChatTopUpOrderInfoParam.class, body);
    }

    private AnySuccessCallback<CpPayload> createPayCallback(GlobalH5ContainerFragment context) {
        return new AnySuccessCallback<CpPayload>() {
            @Override
            public void onAnySuccess(CpPayload cpPayload) {
                sendSuccessResponse(context, successResponse());
            }

            @Override
            public void onFailure(ApiError error) {
                // Failures go out under the success event name with code 400.
                sendErrorResponse(context, 400, toErrorResponse((CpPayloadWeChatPayResponse) error.getResponse()));
            }
        };
    }

    public static String getTopUpUrl() {
        return "sma://cf/wechatTopUp/";
    }

    @Override
    protected String getSuccessEvent() {
        return "onWechatPaymentFinished";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIWeChatTopUpError";
    }
}
