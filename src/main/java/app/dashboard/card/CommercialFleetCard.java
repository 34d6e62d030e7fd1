/*
 * Dashboard card for commercial fleet accounts. It shows a title, a fixed image and a subtitle
 * built from the stored SSO account, and any tap posts a CommercialFleetEvent on the event bus. A
 * refresh runs when the card becomes visible with an account whose profile has no B2C account
 * number, or when the fragment is unhidden. refreshSignVersion fetches the sign version over
 * xUtils and keeps its authorization state in a static field, then fetchUserInfo calls the
 * user-info service with the stored access token. A valid response sets the device user key and
 * rewrites the stored SSO account and profile, which carries that authorization state.
 */
package app.dashboard.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.telnono.motoristphoenix.business.auth.AuthStateStore;
import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.database.dao.sso.SsoAccountDao;
import com.telnono.motoristphoenix.database.dao.sso.SsoProfileDao;
import com.telnono.motoristphoenix.model.alvovio.CpUserInfoResponse;
import com.telnono.motoristphoenix.model.sso.SsoAccount;
import com.telnono.motoristphoenix.model.sso.SsoProfile;
import com.telnono.motoristphoenix.service.alvovio.CpUserInfoWebService;
import com.telnono.motoristphoenix.service.chinasso.VersionCode;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cynovia.common.Environment;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.business.AppConfigHelper;
import app.card.HomeCardFragment;
import events.CommercialFleetEvent;
import app.garrotia.AsyncGarroTia;
import app.session.AppEnvironment;
import ralsatra.GlobalH5ContainerFragment;
import callback.DatabaseCallback;
import events.EventBusProvider;

import java.sql.SQLException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommercialFleetCard extends HomeCardFragment implements View.OnClickListener {

    private LinearLayout titleContainer;
    private MGTextView titleView, textView;
    private PhoenixImageView imageView;
    private RelativeLayout imageContainer;
    private String loginState;
    /**
     * Set by the success callback of refreshSignVersion and read by saveSsoAccount. fetchUserInfo
     * is started only after it is set, so the saved profile gets the fresh value.
     */
    private static String authorizationState;
    /**
     * Context passed to AuthStateStore when fetchUserInfo reads the access token.
     */
    private static ZalmevoHomeActivity homeActivity2;
    /**
     * Picks the host by environment group: QA first, then UAT or PRE, and every other group falls
     * through to production.
     */
    public static String getServerHost() {

        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.QA)) {
            return "203.0.113.10";
        }
        if (AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.UAT) || AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PRE)) {
            return "203.0.113.11";
        }
        //prod:
        return "prepaid.example";
    }

    /**
     * Errors and cancellations are ignored, so a failed request leaves the stored account as it
     * was. On success the body is parsed with Gson into VersionCode, and only the authorization
     * state is taken from it before user info is requested.
     */
    public static void refreshSignVersion() {
        String url = getSignVersionUrl();
        RequestParams requestParams = new RequestParams(url);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                VersionCode versionCode = GsonInstrumentation.fromJson(new Gson(), result, VersionCode.class);
                authorizationState = versionCode.getInfo().getAuthorizationState();
                fetchUserInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reads the access token at call time. All storing happens in transformResponse, and
     * onSuccessUi is empty, so this response does not update the card's views.
     */
    private static void fetchUserInfo() {

        final String token = AuthStateStore.getInstance(homeActivity2).getState().getAccessToken();

        CpUserInfoWebService.Parameter parameter = new CpUserInfoWebService.Parameter();

        parameter.setAuthorization(token);

        new CpUserInfoWebService().execute(parameter, new AsyncGarroTia<CpUserInfoResponse>() {
            private CpUserInfoResponse userInfo = new CpUserInfoResponse();

            @Override
            public CpUserInfoResponse transformResponse(CpUserInfoResponse response, Boolean isPrimaryResult) throws SQLException {
                userInfo = response;
                // A null or invalid response is returned unchanged and nothing is written.
                if (isValidUserInfo(response)) {
                    AppDeviceInfo.setUserKey(response.getCpUserInfo().getUuid());
                    saveSsoAccount(token, response);
                }
                return response;
            }

            @Override
            public void onSuccessUi(CpUserInfoResponse response) {

            }
        });


    }

    /**
     * onCardVisible is called after the views are bound because it writes to titleView and
     * textView.
     */
    private void bindViews(View root) {
        titleContainer = (LinearLayout) root.findViewById(R.id.card_title_container);
        titleView = (MGTextView) root.findViewById(R.id.card_title_view);
        textView = (MGTextView) root.findViewById(R.id.card_text_view);
        imageView = (PhoenixImageView) root.findViewById(R.id.card_image_view);
        imageContainer = (RelativeLayout) root.findViewById(R.id.card_image_container);


        onCardVisible();


        imageView.setImageResource(R.drawable.card_cf);

        titleContainer.setOnClickListener(this);
        imageContainer.setOnClickListener(this);


    }

    /**
     * Reuses the first stored profile if there is one, otherwise it makes a new one. Email, gender
     * and first name are blanked, while mobile, loyalty id, B2C account number and city come from
     * the response. Because the first name is blanked, a later showLoggedInState formats its
     * template with an empty name.
     */
    private static void saveSsoAccount(String token, CpUserInfoResponse response) throws SQLException {

        SsoAccount ssoAccount = new SsoAccount();
        SsoProfile ssoProfile = null;
        ssoProfile = new SsoProfileDao().selectFirst();

        ssoAccount.setAccessToken(token);
        ssoAccount.setUid(response.getCpUserInfo().getUuid());
        ssoAccount.setUserId(response.getCpUserInfo().getId());

        if(ssoProfile == null) {
            ssoProfile = new SsoProfile();
        }
        ssoProfile.setEmail("");
        ssoProfile.setGender("");
        ssoProfile.setFirstName("");
        ssoProfile.setPhoneNumber(response.getCpUserInfo().getPrimary_address_mobile());
        ssoProfile.setGeneralUserId(response.getCpUserInfo().getExternalIds_loyaltyId());
        ssoProfile.setB2cAccountNumber(response.getCpUserInfo().getExternalIds_b2cAccountNumber());
        ssoProfile.setCity(response.getCpUserInfo().getPrimary_address_city());
        ssoProfile.setAuthorizationState(authorizationState);
        ssoAccount.setProfile(ssoProfile);

        SsoAccountDao ssoAccountDao = new SsoAccountDao();
        ssoAccountDao.cleanAndInsertCascade(ssoAccount, true);
    }

    private void updateLoginState(SsoAccount account) {
        if (account == null) {
            textView.setText(T.dashboardCards.subtitleCfCardLogout);
            loginState = "loggedOut";
        } else {
            showLoggedInState(account);
        }
    }

    /**
     * A profile with a B2C account number selects the registered template, and any other profile
     * selects the not-registered one. Either template is passed to String.format with the first
     * name. For example, an account number set and a null first name give the registered template
     * with "" filled in.
     */
    private void showLoggedInState(SsoAccount account) {
        String template;
        String loginInfo;

        if ((account.getProfile() != null) && (account.getProfile().getB2cAccountNumber() != null)) {
            template = T.dashboardCards.subtitleCfCardLoginRegister;
            loginInfo = "LoggedInCFCard";
            loginState = loginInfo;
        } else {
            template = T.dashboardCards.subtitleCfCardLoginNotRegister;
            loginInfo = "loggedInNoCFCard";
            loginState = loginInfo;
        }

        String firstName = "";
        if (account.getProfile() != null && (account.getProfile().getFirstName() != null)) {
            firstName = account.getProfile().getFirstName();
        }

        String text = String.format(template, firstName);
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Every click posts the same event, whether it came from the title container or the image
        // container.
        EventBusProvider.getBus().post(new CommercialFleetEvent());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the mobile payment card layout, so the view ids in bindViews must exist in it.
        View root = inflater.inflate(R.layout.fragment_card_mobile_payment, container, false);
        bindViews(root);
        return root;
    }

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.CommercialFleet;
    }

    @Override
    protected long getRefreshInterval() {
        // 5 * 1000 milliseconds, i.e. five seconds.
        return 5 * 1000;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only unhiding triggers a refresh; hiding does nothing beyond what the superclass does.
        if (!hidden) {
            refreshSignVersion();
        }
    }

    @Override
    public void onCardVisible() {

        titleView.setText(T.dashboardCards.titleCfCard);

        // The subtitle always follows the stored account. The network refresh runs only for a
        // logged-in profile with no B2C account number, which saveSsoAccount can then fill from
        // the response.
        SsoAccountHelper.getAccount(new DatabaseCallback<SsoAccount>() {
            @Override
            public void onDatabaseSuccess(SsoAccount account) {
                updateLoginState(account);
                if ((account != null && account.getProfile() != null && (account).getProfile().getB2cAccountNumber() == null)) {
                    refreshSignVersion();
                }
            }
        });
    }

    @Override
    public void onCardHidden() {
    }

    /**
     * PROD, UAT or PRE, and all other groups each get their own endpoint, and the chosen one is
     * passed through AppEnvironment.url.
     */
    public static String getSignVersionUrl() {

        String versionUrl;
        switch (AppEnvironment.app.getGroup()) {
            case PROD:
                versionUrl = "https://static.app.example/sso/info/getSignVersion";
                break;
            case UAT:
            case PRE:
                versionUrl = "https://uat.app.example/sso/info/getSignVersion";
                break;
            default:
                versionUrl = "https://dev.app.example/sso/info/getSignVersion";
                break;
        }
        return AppEnvironment.url(versionUrl);
    }

    /**
     * Builds the welcome page address by appending a fixed path to the configured prepaid base
     * URL, then opens it in the H5 container.
     */
    public static void openWelcomePage(Activity activity) {
        String baseUrl = AppConfigHelper.getPrepaidBaseUrl();
        String mobileLoginUrl = baseUrl+"/mobile/Login/Welcome";
        GlobalH5ContainerActivity.startWithPayload(activity, GlobalH5ContainerFragment.class,
                mobileLoginUrl, null, true, null, null);
    }

    /**
     * Rejects null. A non-null response defers to isUserValid on its user info.
     */
    private static boolean isValidUserInfo(CpUserInfoResponse userInfo) {
        return userInfo != null && userInfo.getCpUserInfo().isUserValid();
    }
}
