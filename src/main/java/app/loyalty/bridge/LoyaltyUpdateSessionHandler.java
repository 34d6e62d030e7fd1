/*
 * Handles the H5 bridge call that updates the loyalty user session. It first reads the stored
 * session, then decodes the call's url into a new LoyaltyUserSession and registers it as the
 * profile. It then compares the old and new total points to decide how the home screen's side menu
 * is updated. The page gets "update_user_session" with the call's requestId only once the stored
 * session has been read successfully.
 */
package app.loyalty.bridge;

import android.app.Activity;
import android.net.Uri;

import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.ui.ralsatra.callback.H5Callback;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import app.menu.SideMenu;
import app.menu.loyalty.LoyaltySideMenu;
import auth.loyalty.LoyaltyHelper;
import ralsatra.GlobalH5ContainerFragment;
import ralsatra.H5JsBridge;
import json.gson.GsonFactory;

public class LoyaltyUpdateSessionHandler implements H5Callback
{
    /**
     * Fixed address string for this bridge action; handle itself does not use it.
     */
    public static String updateSessionUrl()
    {
        return "sma://loyalty/updateUserSession/";
    }

    @Override
    public boolean handle(final Activity activity, final GlobalH5ContainerFragment fragment, final String url, final String body)
    {
        // The session delivered here is the one held before the update, and its total points are
        // the baseline compared after registration.
        LoyaltyHelper.requestSession(new DatabaseCallback<LoyaltyUserSession>()
        {
            @Override
            public void onDatabaseSuccess(final LoyaltyUserSession session)
            {
                // The decoded url is expected to be the JSON form of a LoyaltyUserSession, which
                // Gson maps onto that class.
                final String str = H5JsBridge.decodeBase64(url);
                final LoyaltyUserSession newSession = GsonFactory
                        .getGson()
                        .fromJson(str, LoyaltyUserSession.class);
                LoyaltyHelper.registerProfile(newSession, new AnySuccessCallback<SsoProfile>()
                {
                    @Override
                    public void onAnySuccess(SsoProfile profile)
                    {
                        // Example of the checks below: old "120" and profile "120" change nothing;
                        // old null and profile "50" reload the loyalty menu; old "120" and profile
                        // "80", or a null profile, mark the session pending and refresh the
                        // loyalty items.
                        String loyaltyPoints = session.getTotalPoint();

                        // Every step below needs the home screen, so from any other activity a
                        // registered profile causes no UI change.
                        if (activity instanceof ZalmevoHomeActivity)
                        {
                            // Profile present and either no previous points or the same points as the profile
                            if (profile != null && (loyaltyPoints == null || loyaltyPoints.equals(profile.getTotalPoint())))
                            {
                                // Points became available: reload the loyalty part of the side menu
                                if(loyaltyPoints == null && profile.getTotalPoint() != null)
                                {
                                    SideMenu sideMenu = ((ZalmevoHomeActivity)activity).getSideMenu();
                                    // reloadLoyalty exists only on LoyaltySideMenu, so other side
                                    // menus are left as they are.
                                    if(sideMenu instanceof LoyaltySideMenu)
                                    {
                                        ((LoyaltySideMenu)sideMenu).reloadLoyalty();
                                    }
                                }
                            } else
                            {
                                // Otherwise mark the session as pending and refresh the loyalty items
                                LoyaltyHelper.markPending();
                                if (activity != null && activity instanceof ZalmevoHomeActivity)
                                {
                                    ZalmevoHomeActivity mainActivity = (ZalmevoHomeActivity) activity;
                                    mainActivity.getSideMenu().refreshLoyaltyItems();
                                }
                            }

                            // The static flag makes the container reload once per received intent;
                            // clearing it keeps later session updates from reloading again.
                            if(activity instanceof ZalmevoHomeActivity
                                    && ZalmevoHomeActivity.isNewIntentReceived())
                            {
                                // Reload Loyalty Section
                                fragment.reload();
                                ZalmevoHomeActivity.setNewIntentReceived(false);
                            }
                        }
                    }
                });
                // Sent from the session callback rather than the profile callback, so the answer
                // does not depend on the registration result.
                fragment.callJsWithArgs("update_user_session", 200, getRequestId(url), "OK");
            }
        });
        return true;
    }

    /**
     * Reads the requestId query parameter that the page uses to match the answer; a null url gives
     * an empty string, and a url without the parameter gives null.
     */
    protected String getRequestId(String file)
    {
        if (file != null)
        {
            Uri uri = Uri.parse(file);
            return uri.getQueryParameter("requestId");
        }
        return "";
    }
}
