/*
 * Builds a preconfigured PaymentMethod from a method name. generate picks one of three private
 * builders, each of which sets the name, tender code, shared OUTDOOR sub code, display text and
 * drawable resources. Names other than Alipay, WeChat and B2C yield null.
 */
package com.telnono.motoristphoenix.model.alvovio;

import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The china payment method factory.
 */
public class PaymentMethodFactory {

    private static final String TENDER_SUBCODE = "OUTDOOR";

    /**
     * Create aliPay instance.
     *
     * @return The aliPay.
     */
    private static PaymentMethod createAliPay() {
        PaymentMethod aliPay = new PaymentMethod();
        // The name must match the PaymentMethod constants ignoring case, because isAlipay()
        // compares against them.
        aliPay.setName("Alipay");
        aliPay.setTenderCode(PaymentMethod.ALIPAY);
        aliPay.setTenderSubCode(TENDER_SUBCODE);
        aliPay.setTextToShow(T.paymentsSelectPaymentMethod.payWithAlipay);
        aliPay.setIconResId(R.drawable.icon_31x20_alipay);
        aliPay.setLogoResId(R.drawable.icon_31x20_alipay);
        return aliPay;
    }

    /**
     * Create b2c instance.
     *
     * @return The b2c.
     */
    private static PaymentMethod createB2C() {
        PaymentMethod b2c = new PaymentMethod();
        // The name "B2c" upper-cases to B2C, so isB2C() is true for this instance.
        b2c.setName("B2c");
        b2c.setTenderCode(PaymentMethod.B2C);
        b2c.setTextToShow(T.paymentsSelectPaymentMethod.payWithB2c);
        b2c.setTenderSubCode(TENDER_SUBCODE);
        b2c.setIconResId(R.drawable.icon_31x20_wechatpay);
        b2c.setLogoResId(R.drawable.icon_31x20_wechatpay);
        return b2c;
    }

    /**
     * Create weChat instance.
     *
     * @return The weChat.
     */
    private static PaymentMethod createWeChat() {
        PaymentMethod weChat = new PaymentMethod();
        weChat.setName("WeChat");
        weChat.setTenderCode(PaymentMethod.WECHAT_TENDER_CODE);
        weChat.setTextToShow(T.paymentsSelectPaymentMethod.payWithWeChat);
        weChat.setTenderSubCode(TENDER_SUBCODE);
        weChat.setIconResId(R.drawable.icon_31x20_wechatpay);
        weChat.setLogoResId(R.drawable.icon_31x20_wechatpay);
        return weChat;
    }

    /**
     * Generate the payment method.
     */
    public static PaymentMethod generate(String paymentMethodName) {
        // Matching is case-insensitive because both sides are lower-cased, and paymentMethodName
        // must not be null. For example, "WeChat" lower-cases to "wechat", equals WECHAT, and
        // yields a method whose tender code is WECHATPAY. "cmb" or "unionpay" fall through and
        // return null, so callers must check the result.
        if (paymentMethodName.toLowerCase().equals(PaymentMethod.ALIPAY.toLowerCase())) {
            return createAliPay();
        } else if (paymentMethodName.toLowerCase().equals(PaymentMethod.WECHAT.toLowerCase())) {
            return createWeChat();
        } else if (paymentMethodName.toLowerCase().equals(PaymentMethod.B2C.toLowerCase())) {
            return createB2C();
        }
        return null;
    }
}
