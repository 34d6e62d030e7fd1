package ralsatra;

import android.content.Intent;
import android.net.Uri;

import app.log.Logger;
import com.telnono.motoristphoenix.ui.ralsatra.callback.GlobalH5Callback;
import com.telnono.motoristphoenix.ui.ralsatra.callback.H5Callback;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.crashreporting.CrashReporting;

import java.util.HashMap;

/**
 * Presenter the contains the logic for loading web content of URL
 * injected from the outside.
 */
public class H5PresenterBase {

	/** Reference to view that will be using the presenter. */
	protected GlobalH5ContainerFragment view;
	/** The URL to load. */
	protected String url;
	/** The Cookie to load. */
	protected String cookie;


	/**
	 * @param globalH5ContainerFragment The Fragment using this presenter
	 */
	public H5PresenterBase(GlobalH5ContainerFragment globalH5ContainerFragment, String url, String cookie) {
		view = globalH5ContainerFragment;
		this.url = url;
		this.cookie = cookie;
	}

	public void loadContent() {
		if (url != null) {
			view.setCookie(url,cookie);
			view.loadUrl(url);
		} else {
			onLoadFallback();
		}
	}

	/**
	 * @param url The URL being called from the navigation of the WebView
	 * @return true if the url was for a callback. false if not.
	 */
	protected boolean handleCallbackUrl(String url) {

		for (GlobalH5Callback globalH5Callback : GlobalH5Callback.values()) {
			if (url.startsWith(globalH5Callback.getSchema())) {
				try {

					HashMap<String, Object> params = new HashMap<>();
					params.put("status", "callbackReceived");
					params.put("URL", url);

					CrashReporting.getInstance().recordLoyaltyEvent(params, false, "CPLoyaltyCallBack");

					return ((H5Callback) globalH5Callback.getClazz().newInstance()).handle(BaseActivity.getCurrentActivity(), view, url.replace(globalH5Callback.getSchema(), ""),url);
				} catch (Exception ex) {
					Logger.logDebug("webservice", "H5PresenterBase handleCallbackUrl url:" + url + ", error:" + ex.getMessage());
					ex.printStackTrace();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fallback method for when no URL is injected from outside the webview.
	 */
	protected void onLoadFallback() { }

	/**
	 * When the fragment end loaded the content.
	 *
	 * @param url The Url
	 */
	public void onPageFinished(String url) { }

	/**
	 * Open an External URL in the native browser
	 *
	 * @param baseUrl The base URL
	 */
	protected void openExternalUrl(String baseUrl) {
		if (view != null) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
				view.startActivity(i);
			} catch (Exception ex) {
				Logger.logDebug("webservice", "GlobalH5ContainerPresenter handleGenericUrl url:" + baseUrl + ", error:" + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Handles any WebView navigation requests, checking for callbacks or generic URL to open.
	 *
	 * @param url The URL being called from the navigation of the WebView
	 * @return true if the url was intercepted by the logic. false if it should follow the normal WebView behavior.
	 */
	public boolean shouldOverrideUrl(String url) {
		if (handleCallbackUrl(url)) {
			return true;
		} else if (url.startsWith("http")) {
			return false;
		}

		openExternalUrl(url);
		return true;
	}
}
