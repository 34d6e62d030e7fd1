/*
 * Drives single sign-on for the loyalty web pages. When no page is loaded, onLoadFallback builds
 * the sign-on URL with a fresh nonce and a signature over the app ID, member ID, nonce and token.
 * handleCallbackUrl decides per URL whether to close the screen, open a new container, show the
 * offline fragment or defer to the base presenter. onPageFinished calls page scripts on known
 * pages. Every URL check is made relative to a base URL that is rebuilt from configuration on each
 * use.
 */
package zalmevo.web;

import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.StringUtils;

import java.util.TreeMap;

import app.business.AppConfigHelper;
import app.log.NetworkMonitor;
import auth.loyalty.LoyaltyHelper;
import ralsatra.H5JsBridge;
import ralsatra.H5PresenterBase;

public class SsoUrlHandler extends H5PresenterBase
{

    /**
     * These key names are used both as URL parameter names and as signature keys, so the two must
     * stay equal.
     */
    private static String APP_ID_KEY = "appid";
    private static String ZALMEVO_ID_KEY = "motoristid";
    private static String TOKEN_KEY = "token";
    private static String NONCE_KEY = "nonce";

    private LoyaltyFragment fragment;
    private String token;
    private String pushId;

    public SsoUrlHandler(LoyaltyFragment fragment, String url, String token, String pushId)
    {
        super(fragment, url, null);
        this.fragment = fragment;
        this.token = token;
        this.pushId = pushId;
    }

    private String buildSignedUrl(String token, String nonce)
    {
        // TreeMap sorts keys, so the signer always receives appid, motoristid, nonce, token in
        // that order, whatever the insertion order.
        TreeMap<String, String> ssoUrlParamMap = new TreeMap<>();
        ssoUrlParamMap.put(APP_ID_KEY, LoyaltyHelper.getAppId());
        ssoUrlParamMap.put(ZALMEVO_ID_KEY, LoyaltyHelper.getZalmevoId());
        ssoUrlParamMap.put(NONCE_KEY, nonce);
        ssoUrlParamMap.put(TOKEN_KEY, token);
        return WebSigner.sign(ssoUrlParamMap, LoyaltyHelper.getAppKey());
    }

    @Override
    protected void onLoadFallback()
    {
        String url = getBaseUrl() + "/zalmevo/ssomain.action";
        url += "?" + APP_ID_KEY + "=" + LoyaltyHelper.getAppId();
        url += "&" + ZALMEVO_ID_KEY + "=" + LoyaltyHelper.getZalmevoId();
        // The same nonce must go into the URL and the signature. A blank token becomes an empty
        // string in both for the same reason. os, version, uuid and jpushid are not part of the
        // signature.
        String nonce = H5JsBridge.randomToken();
        url += "&" + NONCE_KEY + "=" + nonce;
        url += "&" + TOKEN_KEY + "=" + (StringUtils.isBlank(token) ? "" : token);
        url += "&os=android";
        url += "&version=" + AppDeviceInfo.getAppVersion();
        url += "&uuid=" + AppDeviceInfo.getEncryptedDeviceId();
        url += "&jpushid=" + pushId;
        url += "&sign=" + buildSignedUrl(StringUtils.isBlank(token) ? "" : token, nonce);

        fragment.loadUrl(url);
    }

    @Override
    public boolean handleCallbackUrl(String url)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("callback ");
        builder.append(url);
        // The order of checks matters: sign-on URLs also start with the base URL and would
        // otherwise match isH5Url. Returning true marks the URL as handled here. The first branch
        // returns false after possibly finishing the activity.
        if (isOverviewUrl(url) || isSsoUrl(url))
        {
            fragment.finishIfNotHome();
            return false;
        } else if (isH5Url(url) && fragment.getActivity() instanceof ZalmevoHomeActivity)
        {
            GlobalH5ContainerActivity.startForResult(fragment.getActivity(), LoyaltyFragment.class, url);
            fragment.scrollToTop();
            return true;
        } else if(!NetworkMonitor.isOnline() && fragment.getActivity() instanceof GlobalH5ContainerActivity)
        {
            ((GlobalH5ContainerActivity)fragment.getActivity()).showFragment();
            return false;
        }else
        {
            return super.handleCallbackUrl(url);
        }
    }

    @Override
    public void onPageFinished(String url)
    {
        // Both checks are prefix and substring tests against the base URL, so they also match the
        // same pages with query strings.
        if (url.startsWith(getBaseUrl()) && url.startsWith(getBaseUrl() + "/overindex.action"))
        {
            fragment.callJsFunction("get_user_session");
        }
        if (url.startsWith(getBaseUrl()) && url.contains("/mcc/member/personaldetailsindex.action"))
        {
            fragment.evaluateJs("onAppVersionChecked");
        }

    }

    private boolean isH5Url(String url)
    {
        // With base X/mcc, X/mcc/member/a.action matches, but X/mcc/overindex.action does not.
        return url.startsWith(getBaseUrl()) && !url.startsWith(getBaseUrl() + "/overindex.action");
    }

    private String getBaseUrl()
    {
        return AppConfigHelper.getLoyaltyBaseUrl() + "/mcc";
    }

    private boolean isSsoUrl(String url)
    {
        return url.startsWith(getBaseUrl()) && url.startsWith(getBaseUrl() + "/zalmevo/ssomain.action");
    }

    private boolean isOverviewUrl(String url)
    {
        return url.startsWith(getBaseUrl()) && url.startsWith(getBaseUrl() + "/overindex.action");
    }
}
