/*
 * Adapts WeChat Pay to the CpPayment payment flow by overriding its hooks. checkPreconditions asks
 * the shared WXApiManager API whether the WeChat app is installed. If it is not,
 * onPreconditionsError shows a two-button dialog whose second button opens the WeChat install page
 * in a browser. doPayment creates a WeChatPayAdapter for the current activity, payload and
 * listener and starts the payment. Failures are labelled PAY_WITH_WECHAT.
 */
package com.telnono.motoristphoenix.model.alvovio.payments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telnono.motoristphoenix.business.alvovio.wechat.WeChatPayAdapter;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.sitibv.zalmevo.china.wxapi.WXApiManager;

import callback.AnySuccessCallback;

/**
 * The wechat payment method.
 */
public class WeChatPayment extends CpPayment {
    /**
     * Page opened by the dialog's install button.
     */
    public static final String WECHAT_INSTALL_URL = "http://weixin.qq.com/";

    public WeChatPayment(Activity activity, CpPayload payload, AnySuccessCallback<CpPayload> paymentListener) {
        super(activity, payload, paymentListener);
    }

    @Override
    protected boolean checkPreconditions() {
        return WXApiManager.getInstance().getWxApi().isWXAppInstalled();
    }

    @Override
    protected void onPreconditionsError() {
        // The first button is styled as a plain cancel (white, Book font) and the second as the
        // main action (yellow, Bold font), so the install choice stands out.
        new CustomDialogBuilder(getActivity())
                .setTitle(T.paymentsPaymentMethodWeChat.title)
                .setText(T.paymentsPaymentMethodWeChat.text)
                .setButtonTexts(T.generalAlerts.buttonCancel, T.paymentsPaymentMethodWeChat.install)
                .setButtonOneStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
                .setButtonTwoStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                .setListener(new CustomFragmentClickListener() {
                    // Cancel only closes the dialog, and no payment is started.
                    @Override
                    public void onFirstButton() {
                        // NoOp
                    }

                    @Override
                    public void onSecondButton() {
                        // An ACTION_VIEW intent with an http URI lets the system pick a browser or
                        // app that can open the page.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData( Uri.parse( WECHAT_INSTALL_URL ) );
                        // The outer instance supplies the activity because the listener is an
                        // anonymous inner class.
                        WeChatPayment.this.getActivity().startActivity( intent );
                    }
                }).show();
    }

    @Override
    protected void doPayment() {
        // A new adapter is created for each call through the static factory, with the same three
        // values the payment was built with.
        WeChatPayAdapter.create(getActivity(), getPayload(), getPaymentListener()).pay();
    }

    @Override
    protected MGFailureType getPaymentFailureType() {
        return MGFailureType.PAY_WITH_WECHAT;
    }
}
