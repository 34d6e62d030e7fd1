/*
 * Hosts a web view whose start URL and cookie come from the fragment arguments, with an
 * H5Presenter deciding what loads. onCreateView builds the presenter, configures the web view and
 * its clients, then calls presenter.loadContent, which calls back into setCookie and loadUrl, so
 * the web view must be ready before that call. Navigation goes through shouldOverrideUrlLoading,
 * which handles a payment callback scheme itself and hands every other URL to the presenter. File
 * chooser requests from the page wait in filePathCallback until onActivityResult or a dialog
 * cancel answers them, and load failures are reported to crash reporting.
 */
package ralsatra;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cynovia.common.ui.BaseFragment;
import app.dashboard.card.CommercialFleetCard;
import app.imagepicker.ImagePickerUtil;
import com.google.gson.Gson;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.PayResultBean;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.LoadingView;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 * Fragment with WebView that loads web content for the Global H5 API.
 * URL is injected from the outside.
 */
public class H5ContainerFragment extends BaseFragment {

	/** Key for retrieving the URL parsed as param. */
	public static final String URL_KEY = "url_key";
	/** Key for retrieving the Cookie parsed as param. */
	public static final String COOKIE_KEY = "cookie_key";
	/** The presenter for handling the web navigation logic. */
	private H5Presenter presenter;
	/** Reference to WebView to load content. */
	protected WebView webView;
	/** The progress image while loading the content. */
	protected LoadingView loadingView;

	/**
	 * Pending answer for the page's file chooser; set in onShowFileChooser and cleared once it has
	 * received a value from onActivityResult or the picker dialog's cancel.
	 */
	private ValueCallback<Uri[]> filePathCallback;
	/**
	 * Passed to the image picker both when building its dialog and when reading the result; it
	 * stays false within this class.
	 */
	private boolean cameraCapture = false;

	private void reportUrlError(String url, int errorCode) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("status", "error");
		params.put("URL", url);
		params.put("errorCode", errorCode);

		// URLs containing the commercial fleet server host are logged as CPCFURLError, all others
		// as CPLoyaltyIDURLError; a 404 on a page under that host records status error, the URL
		// and errorCode 404 under CPCFURLError.
		String code = url.contains(CommercialFleetCard.getServerHost()) ? "CPCFURLError" : "CPLoyaltyIDURLError";

		CrashReporting.getInstance().recordLoyaltyEvent(params, false, code);
	}

	public void setCookie(String url, String cookie) {
		CookieManager.getInstance().setCookie(url, cookie);
		// Cookies are flushed to storage right away only when AppDeviceInfo.isSupported() is true.
		if (AppDeviceInfo.isSupported()) {
			CookieManager.getInstance().flush();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// A result is delivered only while a chooser request is pending, and either for the
			// capture request code or for the pick request code with a returned data URI.
			if (filePathCallback != null && (requestCode == ImagePickerUtil.getCaptureResultCode() || (data != null && data.getData() != null
					&& (requestCode == ImagePickerUtil.getPickResultCode() && filePathCallback != null)))) {
				String imagePath = ImagePickerUtil
						.getImagePathFromResult(getActivity(), requestCode, data, cameraCapture);
				// A null image path still answers the page, with an empty array; clearing the
				// field afterwards keeps a later result from reaching a callback that was already
				// answered.
				filePathCallback.onReceiveValue(imagePath == null ? new Uri[]{} : new Uri[]{Uri.parse(imagePath)});
				filePathCallback = null;
			}
		} else if (resultCode == Activity.RESULT_CANCELED && (requestCode == ImagePickerUtil.getCaptureResultCode()
				|| requestCode == ImagePickerUtil.getPickResultCode())) {
			// A cancelled capture or pick answers the pending request with an empty array, so the
			// page sees no file selected.
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(new Uri[]{});
				filePathCallback = null;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_global_h5_container, container, false);
		// The presenter keeps the URL and cookie and applies them only in loadContent, which runs
		// after webView is assigned below.
		presenter = createPresenter(this, getArguments().getString(URL_KEY), getArguments().getString(COOKIE_KEY));
		String cookieStr = getArguments().getString(COOKIE_KEY);
		// The raw payload string is kept for the payment callback, which parses it into a
		// CpPayload.
		payload = getArguments().getString("payload");
		webView = (WebView) view.findViewById(R.id.webview);
		loadingView = (LoadingView) view.findViewById(R.id.h5_container_loading);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		// Cookies, third-party ones for this web view included, are accepted before the first load
		// so the injected cookie can be sent.
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

		webView.setWebViewClient(createWebViewClient());
		webView.setWebChromeClient(createWebChromeClient());
		// Runs last, after settings and clients are in place; it sets the cookie and loads the
		// URL, or runs the presenter's fallback when the URL argument is absent.
		presenter.loadContent();
		return view;
	}

	public void loadUrl(String url) {
		new StringBuilder().append("URL to load: ").append(url);
		webView.loadUrl(url);
	}

	/**
	 * @return the WebChromeClient object that this fragment will use.
	 */
	private WebChromeClient createWebChromeClient() {
		return new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 JsResult result) {
				// The alert text is shown as a toast only while attached to an activity;
				// result.cancel and returning true dismiss the JavaScript alert either way.
				if (getActivity() != null) {
					Toast.makeText(getActivity(),
								   message,
								   Toast.LENGTH_SHORT)
							.show();
				}

				result.cancel();
				return true;
			}

			@Override
			public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> myfilePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// Stored so onActivityResult or the cancel listener can answer it later; returning
				// true tells the web view the chooser is handled here.
				filePathCallback = myfilePathCallback;
				DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						filePathCallback.onReceiveValue(new Uri[]{});
						filePathCallback = null;
					}
				};

				// The permission listener is a click handler, so it is triggered at once with a
				// throwaway view to open the camera or library choice.
				ImagePickerUtil.createCameraPermissionListener(getActivity(),
						T.migarageAddVehiclePhoto.addImageButton,
						T.migarageAddVehiclePhoto.addPhotoCamera,
						T.migarageAddVehiclePhoto.addPhotoLibrary,
						onCancelListener, cameraCapture).onClick(new View(getActivity()));
				return true;
			}

		};
	}

	/**
	 * @return the WebViewClient object that this fragment will use.
	 */
	private WebViewClient createWebViewClient() {
		return new WebViewClient() {

			@Override
			public void onPageFinished(WebView webview, String url) {
				super.onPageFinished(webview, url);
				presenter.onPageFinished(url);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				// HTTP errors are reported only when AppDeviceInfo.isSupported() is true, whereas
				// SSL and load errors below are reported unconditionally.
				if (AppDeviceInfo.isSupported()) {
					reportUrlError(request.getUrl().toString(), errorResponse.getStatusCode());
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
										   SslError error) {
				// The superclass handles the SSL error first; the error is then reported with its
				// primary error code.
				super.onReceivedSslError(view, handler, error);
				reportUrlError(error.getUrl(), error.getPrimaryError());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webview, String url) {
				Uri uri = Uri.parse(url);
				if (url.startsWith("sma://cf/payCallback")) {
					String code = uri.getQueryParameter("result");
					byte[] data = Base64.decode(code.getBytes(), Base64.DEFAULT);
					code = new String(data);
					Intent intent = new Intent();
					intent.putExtra("code", code);
					Gson gson = new Gson();
					PayResultBean temp = gson.fromJson(code, PayResultBean.class);
					// The receipt screen is built from the payload argument saved in onCreateView,
					// then the host activity is finished and the URL counts as handled.
					CpPayload payload = gson.fromJson(H5ContainerFragment.this.payload, CpPayload.class);
					webView.loadUrl(url);
					CpReceiptActivity.start(getActivity(), payload);
					try {
						getActivity().finish();
					} catch (Exception e) {
						e.getLocalizedMessage();
					}
					return true;
				} else {
					// All other URLs go to the presenter, which consumes callback schemes and
					// non-http URLs and lets http(s) pages load in the web view.
					return presenter.shouldOverrideUrl(url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int webResourceError, String description, String failingUrl) {
				// Load failures report the failing URL together with the web view error code.
				reportUrlError(failingUrl, webResourceError);
			}
		};
	}

	/**
	 * @return the H5Presenter this fragment should use
	 */
	protected H5Presenter createPresenter(H5ContainerFragment view, String url, String cookie) {
		// Subclasses can override this to supply a presenter with its own fallback or
		// page-finished handling.
		return new H5Presenter(view, url, cookie);
	}

	/**
	 * Raw payload argument, read in onCreateView and parsed only when a payment callback arrives.
	 */
	private String payload;

}
