/*
 * Runs when a loyalty page sends the logout event. It logs the user out of loyalty and marks a
 * pending refresh, then updates the host screen: the home activity's cards get onLogout, and a
 * container activity finishes with RESULT_OK. Last, it replies to the page with the request id
 * taken from param.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback;

import android.app.Activity;
import android.net.Uri;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerFragment;
import com.telnono.motoristphoenix.ui.ralsatra.callback.SchemaCallback;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

/**
 * Handles logout event from Loyalty.
 */
public class LogoutCallback implements SchemaCallback {

    public static String getLogoutUrl() {
        return "sma://loyalty/logoutUser";
    }

    @Override
    public boolean handle(Activity activity, GlobalH5ContainerFragment view, String param, String url) {
        LoyaltyBusiness.logoutLoyalty();
        LoyaltyBusiness.markPendingRefresh();

        if (activity != null && activity instanceof ZalmevoHomeActivity) {
            ((ZalmevoHomeActivity) activity).getCards().onLogout();
        }
        else if (activity != null && activity instanceof GlobalH5ContainerActivity) {
            // RESULT_OK goes back to the activity that started this container, as the SSO
            // handler's startForResult does.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        // Sent even after the container finishes, with an empty or null request id when param has
        // none.
        view.sendResponse("loyalty_logout", 200, getRequestId(param), "OK");

        return true;
    }

    /**
     * Empty when param is null, null when param has no requestId query parameter.
     */
    protected String getRequestId(String param) {
        String requestId = "";
        if (param != null) {
            requestId = Uri.parse(param).getQueryParameter("requestId");
        }
        return requestId;
    }
}
