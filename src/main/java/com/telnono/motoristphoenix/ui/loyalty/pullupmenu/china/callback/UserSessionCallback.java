/*
 * Handles a page's user session update in chained callbacks, and handle() returns true before any
 * of them run. The stored session is fetched first. The new session is then parsed from the
 * decoded param JSON and used to fetch the SSO profile. Once the profile arrives, its total points
 * are compared with the stored ones to decide which home cards to refresh. The page's reply is
 * sent as soon as the profile fetch starts, not when it finishes.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback;

import android.app.Activity;
import android.net.Uri;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerFragment;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Utils;
import com.telnono.motoristphoenix.ui.ralsatra.callback.SchemaCallback;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.telnono.motoristphoenix.ui.home.cards.LoyaltyCard;
import json.gson.GsonFactory;
import com.cynovia.common.ui.home.bottombar.sections.HomeSectionManager;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;

/**
 * Handles user session update event from Loyalty.
 */
public class UserSessionCallback implements SchemaCallback {

    /**
     * Gives the fixed schema address of the session update.
     */
    public static String getUpdateUrl() {
        return "sma://loyalty/updateUserSession/";
    }

    @Override
    public boolean handle(final Activity activity, final GlobalH5ContainerFragment view, final String param, final String url) {
        LoyaltyBusiness.fetchLoyaltySession(new DatabaseCallback() {
            @Override
            public void onDatabaseSuccess(Object data) {
                saveSession((LoyaltyUserSession) data);
            }

            // lastLoyalty is the session stored before this update and supplies the old point
            // total for the comparison.
            public void saveSession(final LoyaltyUserSession lastLoyalty) {
                String decodeParam = GlobalH5Utils.decodeUri(param);
                LoyaltyUserSession session = GsonFactory.getGson().fromJson(decodeParam, LoyaltyUserSession.class);

                LoyaltyBusiness.fetchSsoProfile(session, new AnySuccessCallback() {
                    @Override
                    public void onAnySuccess(Object data) {
                        handleProfile((SsoProfile) data);
                    }

                    public void handleProfile(SsoProfile profile) {
                        String lastPoints = lastLoyalty.getTotalPoint();
                        if (activity instanceof ZalmevoHomeActivity) {

                            // Say the stored points are null and the profile has "120": this is
                            // the first set, so only the points are refreshed. With "100" and
                            // "100", nothing happens. With "100" and "150", or a null profile, the
                            // else branch marks a pending refresh and reloads the loyalty card.
                            // Everything here is skipped unless the activity is the home activity.
                            if (profile != null && (lastPoints == null || lastPoints.equals(profile.getTotalPoint()))) {
                                // not changed
                                if (lastPoints == null && profile.getTotalPoint() != null) {
                                    // first set
                                    HomeSectionManager cards = ((ZalmevoHomeActivity) activity).getCards();
                                    // getCards() returns a HomeSectionManager, and the points are
                                    // refreshed only when it is a LoyaltyCard.
                                    if (cards instanceof LoyaltyCard) {
                                        ((LoyaltyCard) cards).refreshPoints();
                                    }
                                }
                            } else {
                                // changed
                                LoyaltyBusiness.markPendingRefresh();

                                if (activity != null && activity instanceof ZalmevoHomeActivity) {
                                    ((ZalmevoHomeActivity) activity).getCards().refreshLoyalty();
                                }
                            }
                        }
                    }
                });

                // The reply is always status 200 "OK" once the stored session is fetched, whatever
                // the profile result turns out to be.
                view.sendResponse("update_user_session", 200, getRequestId(param), "OK");
            }
        });

        return true;
    }

    /**
     * Gives an empty string when param is null. getQueryParameter gives null when requestId is
     * missing, so the reply may carry a null id.
     */
    protected String getRequestId(String param) {
        String requestId = "";
        if (param != null) {
            requestId = Uri.parse(param).getQueryParameter("requestId");
        }
        return requestId;
    }
}
