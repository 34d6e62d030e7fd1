/*
 * Reports whether WeChat Pay can be used: the inherited check fetches the payment methods, and
 * this class answers true only when the WeChat app is installed and one of the methods is WeChat.
 */
package app.callback;

import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;

import java.util.List;

import com.cynovia.sitibv.zalmevo.china.wxapi.WXApiManager;

/**
 * WeChat support availability check callback
 */
public class WeChatAvailabilityCheck extends PaymentAvailabilityCheck {
    private boolean isWeChatInstalled() {
        // Asks the WeChat API object held by WXApiManager whether the WeChat app is on the device.
        return WXApiManager.getInstance().getWxApi().isWXAppInstalled();
    }

    public static String getAvailabilityUrl() {
        return "sma://cf/wechatAvailabilityCheck";
    }

    @Override
    protected String getSuccessEvent() {
        return "onWechatAvailabilityChecked";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIWeChatAvailabilityCheckError";
    }

    @Override
    protected boolean matchesMethod(PaymentMethod paymentMethod) {
        return paymentMethod.isWeChat();
    }

    @Override
    protected boolean anyMethodMatches(List<PaymentMethod> paymentMethods) {
        // Short-circuits, so without WeChat installed the list is not scanned and the page gets
        // 'false'.
        return isWeChatInstalled() && super.anyMethodMatches(paymentMethods);
    }
}
