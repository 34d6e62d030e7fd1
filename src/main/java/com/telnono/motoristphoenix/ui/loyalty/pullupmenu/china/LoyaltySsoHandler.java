/*
 * Builds and loads a signed single sign-on URL for the loyalty site, then routes the site's
 * navigations. load() adds the app id, the user id, a fresh nonce, the token, the OS, the library
 * version, the device id and the push id as query parameters. It then adds a signature over the
 * first four of these and hands the URL to the fragment. shouldOverrideUrl tests URLs in a fixed
 * order: the landing pages close a non-home host, loyalty pages opened from home move into a
 * container activity, and offline container pages show the fragment. Every other URL goes to the
 * parent handler.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

import android.util.Log;

import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Handler;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Utils;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import app.session.AppEnvironment;
import com.cynovia.common.Environment;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.StringHelper;
import app.log.NetworkMonitor;
import zalmevo.web.WebSigner;

import java.util.SortedMap;
import java.util.TreeMap;

public class LoyaltySsoHandler extends GlobalH5Handler {

    /**
     * The same key names build both the query string and the signature map, so the signed names
     * match the sent names.
     */
    private static String appIdKey = "appid";
    private static String zalmevoIdKey = "motoristid";
    private static String tokenKey = "token";
    private static String nonceKey = "nonce";

    private LoyaltyWebFragment fragment;
    private String loyaltyToken;
    private String jpushId;

    public LoyaltySsoHandler(LoyaltyWebFragment view, String ssoUrl, String loyaltyToken, String jpushId) {
        super(view, ssoUrl, null);
        this.fragment = view;
        this.loyaltyToken = loyaltyToken;
        this.jpushId = jpushId;
    }

    /**
     * The PROD environment group uses the production host and every other group uses the test
     * host. The result passes through AppEnvironment.url before use.
     */
    private String getBaseUrl() {
        return AppEnvironment.url((AppEnvironment.app.getGroup().equals(Environment.EnvironmentGroup.PROD)) ? "https://loyalty.retailer.example/mcc" : "https://testloyalty.retailer.example/mcc");
    }

    /**
     * Values are appended as they are. A blank token is sent as an empty string and signed the
     * same way, so the URL and the signature always agree.
     */
    @Override
    public void load() {
        // url
        String url = getBaseUrl() + "/zalmevo/ssomain.action";

        // app id
        url += "?" + appIdKey + "=" + LoyaltyBusiness.getAppId();

        // zalmevo id
        url += "&" + zalmevoIdKey + "=" + LoyaltyBusiness.getZalmevoId();

        // nonce
        String nonce = GlobalH5Utils.generateRandomString();
        // A new nonce is made on each load and reused in the signature below, so each SSO URL is
        // signed with its own nonce.
        url += "&" + nonceKey + "=" + nonce;

        // token
        url += "&" + tokenKey + "=" + (!StringHelper.isBlank(loyaltyToken) ? loyaltyToken : "");

        // os
        url += "&os=android";

        // library version
        url += "&version=" + DeviceInfo.getLibraryVersion();

        // uuid
        url += "&uuid=" + DeviceInfo.getDeviceId();

        // jpush id
        url += "&jpushid=" + jpushId;

        // signature
        url += "&sign=" + buildSignature(!StringHelper.isBlank(loyaltyToken) ? loyaltyToken : "", nonce);

        // load url
        fragment.loadUrl(url);
    }

    /**
     * The order of the checks matters. The SSO main page also matches isLoyaltyPage, so it must be
     * caught first to avoid opening it in a new container.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        Log.d("ChinaLoyalty", "callback " + url);
        // Returning false lets the WebView load the landing page in place, while a host other than
        // the home activity is finished.
        if (isOverIndexPage(url) || isSsoMainPage(url)) {
            fragment.closeIfNotHome();
            return false;
        }

        // For example, base + "/points" seen in the home activity opens a LoyaltyWebFragment in a
        // container activity. Home then reloads the SSO URL to stay on its own page.
        if (isLoyaltyPage(url) && fragment.getActivity() instanceof ZalmevoHomeActivity) {
            GlobalH5ContainerActivity.startForResult(fragment.getActivity(), LoyaltyWebFragment.class, url);
            load();
            return true;
        }

        if (!NetworkMonitor.isOnline() && fragment.getActivity() instanceof GlobalH5ContainerActivity) {
            ((GlobalH5ContainerActivity) fragment.getActivity()).showFragment();
            return false;
        }

        return super.shouldOverrideUrl(url);
    }

    @Override
    public void onPageFinished(String url) {
        // The page script is called only after the over-index page has finished loading, so the
        // script exists when "get_user_session" runs.
        if (url.startsWith(getBaseUrl()) && url.startsWith(getBaseUrl() + "/overindex.action")) {
            fragment.callJavascript("get_user_session");
        }
    }

    /**
     * Any URL under the base counts as a loyalty page except the over-index page.
     */
    private boolean isLoyaltyPage(String url) {
        return url.startsWith(getBaseUrl()) && !url.startsWith(getBaseUrl() + "/overindex.action");
    }

    private boolean isOverIndexPage(String url) {
        return url.startsWith(getBaseUrl()) && url.startsWith(getBaseUrl() + "/overindex.action");
    }

    private boolean isSsoMainPage(String url) {
        return url.startsWith(getBaseUrl()) && url.startsWith(getBaseUrl() + "/zalmevo/ssomain.action");
    }

    /**
     * The TreeMap sorts the keys (appid, motoristid, nonce, token), so the signer sees the same
     * order on every call. These four must hold the same values that load() put in the URL.
     */
    private String buildSignature(String token, String nonce) {
        SortedMap<String,String> paraMap = new TreeMap<String, String>();
        paraMap.put(appIdKey, LoyaltyBusiness.getAppId());
        paraMap.put(zalmevoIdKey, LoyaltyBusiness.getZalmevoId());
        paraMap.put(nonceKey, nonce);
        paraMap.put(tokenKey, token);

        return WebSigner.sign(paraMap, LoyaltyBusiness.getSecretKey());
    }
}
