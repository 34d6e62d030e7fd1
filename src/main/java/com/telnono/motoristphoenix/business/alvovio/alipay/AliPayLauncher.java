/*
 * Turns a priced CpPayload into the order string for the Alipay SDK. The payload's fields fill the
 * biz content and the outer request parameters, and AlipaySdkAdapter then runs the payment and
 * reports to the listener.
 */
package com.telnono.motoristphoenix.business.alvovio.alipay;

import android.app.Activity;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;

import java.util.LinkedHashMap;
import java.util.Map;

import callback.AnySuccessCallback;
import json.gson.GsonFactory;

/**
 * Pays a CP fuel order with Alipay: builds the app-pay order string from the merchant order the
 * backend created and signed (stored in the payload), then hands it to the SDK.
 */
public class AliPayLauncher {

    public static void start(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> listener) {
        AlipayExtendParams extendParams = new AlipayExtendParams();
        extendParams.setSysServiceProviderId(payload.getSysServiceProviderId());

        AlipayBizContent bizContent = new AlipayBizContent();
        // The timeout is given in minutes, so a value of 15 becomes "15m".
        bizContent.setTimeoutExpress(payload.getTradeNumberTimeout() + "m");
        bizContent.setProductCode(payload.getProductCode());
        // Locale.US keeps a dot as the decimal sign; for example, 280.5 becomes "280.50".
        bizContent.setTotalAmount(String.format(java.util.Locale.US, "%.2f", payload.getFuelPriceToPay()));
        bizContent.setSubject(payload.getSubject());
        bizContent.setBody(payload.getBody());
        bizContent.setOutTradeNo(payload.getTradeNumber());
        bizContent.setExtendParams(extendParams);
        bizContent.setInvoiceInfo(payload.getInvoiceInfo());

        // LinkedHashMap keeps insertion order, which buildOrderParam follows. The keys are added
        // in alphabetical order, with sign last.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", payload.getAppId());
        params.put("biz_content", GsonFactory.getGson().toJson(bizContent));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", payload.getNotifyUrl());
        params.put("sign_type", payload.getSignType());
        params.put("timestamp", payload.getTimestamp());
        params.put("version", "1.0");
        // sign is taken ready-made from the payload; this code does not compute it.
        params.put("sign", payload.getSign());

        AlipaySdkAdapter.pay(activity, AlipayStringUtils.buildOrderParam(params), payload, listener);
    }
}
