package app.loyalty.bridge;

import android.app.Activity;
import android.net.Uri;

import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.ralsatra.callback.H5Callback;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import auth.loyalty.LoyaltyHelper;
import ralsatra.GlobalH5ContainerFragment;

/**
 * Bridge handler for the logout URL. It drops local loyalty data, updates the screen that hosts
 * the page, and always answers the H5 page.
 */
public class LoyaltyLogoutHandler implements H5Callback
{
    @Override
    public boolean handle(Activity activity, GlobalH5ContainerFragment container, String request, String body)
    {
        // Make sure we clear all the local data related to the profile
        LoyaltyHelper.clearLocalData();
        // The data is cleared first, and the session is marked pending afterwards.
        LoyaltyHelper.markPending();

        // If the activity is the HomeActivity, clear the loyalty items of the side menu
        if (activity != null && activity instanceof ZalmevoHomeActivity)
        {
            ZalmevoHomeActivity mainActivity = (ZalmevoHomeActivity)activity;
            mainActivity.getSideMenu().clearLoyaltyItems();
        }
        else if (activity != null && activity instanceof GlobalH5ContainerActivity)
        {
            // Return an OK result and close the H5 container
            activity.setResult(Activity.RESULT_OK);
            // The response below is still sent after finish(), so container must be non-null here.
            activity.finish();
        }

        // Send the response back to the H5 Page
        container.callJsWithArgs("loyalty_logout", 200, getRequestId(request), "OK");

        return true;
    }

    public static String logoutUrl()
    {
        return "sma://loyalty/logoutUser";
    }

    /**
     * Returns "" only for a null URL. A URL without requestId gives null, because
     * Uri.getQueryParameter returns null then.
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
