package com.telnono.motoristphoenix.ui.loyalty.authentication.presenter;

import com.cynovia.common.AppSettings;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;

/**
 * SmartOnline sign-in of the Dutch market: the card number is typed without the market's card
 * prefix, and a forgotten password is reset on the market's web page.
 */
public class NlAuthenticationPresenter extends AuthenticationPresenter {

    public NlAuthenticationPresenter(AuthenticationActivity activity) {
        super(activity);
    }

    @Override
    protected void login(String cardNumber, String password) {
        String prefix = AppSettings.getLocalConfig().getSolLoyalty().getCardPrefix();
        LoyaltyBusiness.login((prefix != null ? prefix : "") + cardNumber, password, new LoginCallback() {
            @Override
            public void onSuccess(Object result) {
                onSignedIn();
            }
        });
    }
}
