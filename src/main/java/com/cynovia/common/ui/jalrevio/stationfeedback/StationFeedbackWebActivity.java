/*
 * Shows a station feedback web page in a WebView. startFeedback puts an optional station id into
 * the launch Intent, onCreateBase reads it back, and loadFeedbackPage builds the page address from
 * the current market's locale and ISO code. The WebView follows the activity's resume, pause and
 * destroy steps. A loading overlay is shown and hidden from the page's progress reports.
 */
package com.cynovia.common.ui.jalrevio.stationfeedback;

import app.session.AppEnvironment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.jalrevio.common.JalreVioFeedbackActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Locale;

public class StationFeedbackWebActivity extends JalreVioFeedbackActivity {
	
	WebView webView;
	
	private PhoenixTextViewLoading loadingView4;
	
	String url = "";
	
	/**
	 * Opens the page without a station, so no s parameter is added to the address.
	 */
	public static void startFeedback(Context context) {
		startFeedback(context, null);
	}

	public static void startFeedback(Context context, Station station) {
		Intent intent = new Intent(context, StationFeedbackWebActivity.class);

		if (station != null) {
			// Only the id travels in the Intent; onCreateBase reads it back with getStringExtra
			// under the same key.
			intent.putExtra("selected_station_for_feedback", station.getId());
		}

		context.startActivity(intent);
	}
	
	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		
		webView = (WebView)findViewById(R.id.station_feedback_webview);
		// Forces software rendering on the whole view tree of the window, not just the WebView.
		webView.getRootView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		loadingView4 = (PhoenixTextViewLoading)findViewById(R.id.loadingContentImage);
		
		setTitle(T.ralveTorStationFeedback.titleStationFeedback);
		
		// Null when the screen was started without a station.
		String stationId = getIntent().getStringExtra("selected_station_for_feedback");
		
		loadFeedbackPage(stationId);
	}
	
	@Override
	protected void onResumeBase() {
		super.onResumeBase();
		// The WebView is resumed after the base class resumes, and it is paused before the base
		// class pauses.
		webView.onResume();
	}
	
	@Override
	protected void onPauseBase() {
		webView.onPause();
		super.onPauseBase();
	}

	@Override
	protected void onDestroyBase() {
		// Destroyed before the base teardown; the WebView must not be used after this call.
		webView.destroy();
		super.onDestroyBase();
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_station_feedback_web;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void loadFeedbackPage(String stationId) {
		// Requires AppState.market to be set. Its locale supplies the three-letter country code
		// used as a path segment.
		Locale locale = AppState.market.getLocale();
		
		// Example: a market whose locale country is NL gives "NLD/?sma=true&LanguageId=" plus the
		// market's ISO code. When a station id was passed, "&s=" and that id follow.
		String feedbackUrl = AppEnvironment.url("https://feedback.example/") + locale.getISO3Country() + "/?sma=true&LanguageId=" + AppState.market.getIsoCode();
		if (stationId != null) {
			feedbackUrl += "&s=" + stationId;
		}
		url = new String(feedbackUrl);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		CookieManager cookieManager = CookieManager.getInstance();
		// Every load clears all cookies first, so the page does not see cookies from an earlier
		// session.
		cookieManager.removeAllCookie();
		
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Only progress values 0 and 100 change the overlay; values in between leave it as
				// it is.
				if (newProgress == 0) {
					showLoadingContent();
				}
				if (newProgress == 100) {
					hideLoadingContent();
				}
			}
		});
		
		// A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		
		webView.loadUrl(feedbackUrl);
	}

	@Override
	protected String getOfflineMessage() {
		return T.jalreVioDashboard.textNoConnectionTell;
	}

	@Override
	public void onFeedbackDone() {
		
	}

	private void showLoadingContent() {
		// The loading view's parent must be a RelativeLayout. The whole parent is shown or hidden,
		// not just the animation.
		RelativeLayout parent = (RelativeLayout) loadingView4.getParent();
		parent.setVisibility(View.VISIBLE);
		loadingView4.startLoadingAnimation();
	}

	private void hideLoadingContent() {
		RelativeLayout parent = (RelativeLayout) loadingView4.getParent();
		parent.setVisibility(View.GONE);
		loadingView4.stopLoadingAnimation();
	}
}
