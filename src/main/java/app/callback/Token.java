/*
 * Gives the page a fresh access token: execute reads the app's version name, asks
 * SsoTokenRefresher for a refresh and then, whether that succeeds or fails, reads the stored
 * access token. A non-null token goes back with the version in a GetTokenResponse; a null one gets
 * a 404 reply.
 */
package app.callback;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.business.auth.SsoTokenRefresher;
import com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china.callback.model.GetTokenResponse;

import ralsatra.GlobalH5ContainerFragment;
import callback.DatabaseCallback;

/**
 * Token callback
 */
public class Token extends H5Callback {
    /**
     * Fallback version sent when the package lookup fails; a successful lookup overwrites it for
     * this and later requests on the same instance.
     */
    private String appVersion = "2.1.2";

    @Override
    protected void execute(Activity context, GlobalH5ContainerFragment h5Context, String body) {
        try {
            // A failed lookup is ignored and the previous appVersion is kept.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception ignored) {
        }

        // Both refresh outcomes fetch the token, so a failed refresh still returns whatever token
        // is stored.
        SsoTokenRefresher.requestRefreshDefault(context.getApplicationContext(),
                new SsoTokenRefresher.RefreshCallback() {
                    @Override
                    public void onSuccess() {
                        fetchToken(h5Context);
                    }

                    @Override
                    public void onError() {
                        fetchToken(h5Context);
                    }
                }
        );
    }

    public static String getTokenUrl() {
        return "sma://sso/token";
    }

    private void fetchToken(final GlobalH5ContainerFragment h5Context) {
        SsoAccountHelper.getAccessToken(new DatabaseCallback<String>() {
            @Override
            public void onDatabaseSuccess(String token) {
                // A null token is the only error case here and is reported as 404.
                if (token != null) {
                    sendSuccessResponse(h5Context, new GetTokenResponse(token, appVersion));
                } else {
                    sendErrorMessage(h5Context, 404, "No token found");
                }
            }
        });
    }

    @Override
    protected String getSuccessEvent() {
        return "onTokenRetrieved";
    }

    @Override
    protected String getErrorEvent() {
        return "CPAPIGetTokenError";
    }
}
