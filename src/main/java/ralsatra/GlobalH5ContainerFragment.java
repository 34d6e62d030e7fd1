package ralsatra;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.telnono.motoristphoenix.business.alvovio.unionpay.UnionPayAdapter;
import com.telnono.motoristphoenix.model.alvovio.CpFinalizeTransactionResponse;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.telnono.motoristphoenix.model.alvovio.CpPromotions;
import com.telnono.motoristphoenix.model.alvovio.PayResultBean;
import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorActivity_B2C;
import com.telnono.motoristphoenix.ui.alvovio.receipt.CpReceiptActivity;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5IsInstall;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Response;
import com.telnono.motoristphoenix.ui.ralsatra.callback.GlobalH5CallbackEvent;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.Environment;
import com.cynovia.common.model.global.translations.MigarageAddVehiclePhoto;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import alipay.AlipayChecker;
import app.business.AppConfigHelper;
import app.dashboard.card.CommercialFleetCard;
import app.imagepicker.ImagePickerUtil;
import app.log.Logger;
import app.session.AppEnvironment;
import events.EventBusProvider;
import json.gson.GsonFactory;

/**
 * Subclasses can override createPresenter to swap the loading and navigation logic, and getBaseUrl
 * to change where openPersonalDetails points.
 */
@Instrumented
public class GlobalH5ContainerFragment extends com.cynovia.common.ui.BaseFragment {

    /**
     * Protected so subclasses and the presenter-facing methods below share the same WebView
     * instance.
     */
    protected WebView webView;
    protected LoadingView loadingView;

    private H5PresenterBase presenter;
    /**
     * Pending callback for a page file input, and it must be answered exactly once. It is set in
     * onShowFileChooser and cleared after it is answered, either in onActivityResult or in the
     * picker's cancel listener.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Filled from the payment callback URL and read straight away to choose between the receipt
     * and error screens.
     */
    private PayResultBean payResult;
    /**
     * Order payload passed in through the "payload" argument. On a successful payment it gets the
     * trade number, a timestamp and an extra discount before it is handed to the receipt screen.
     */
    private CpPayload payload;
    /**
     * System brightness captured when the view is created, on the 0–255 scale, and restored when
     * navigation leaves a payment page.
     */
    private int screenBrightness;
    /**
     * Page name from the "name" argument. Only the value "cp" makes an overindex.action navigation
     * close the activity.
     */
    private String pageName;
    /**
     * Passed unchanged both to the picker listener and to the path extraction in onActivityResult,
     * so both work in the same source mode.
     */
    private boolean useCamera = false;

    private String jsPrefix = "javascript:";
    private String logTag = "mylog";

    /**
     * Sends a loyalty error event with the URL and code. For example, a 404 on a URL containing
     * the fleet card server host is logged as CPCFURLError, and any other URL is logged as
     * CPLoyaltyIDURLError.
     */
    private void reportUrlError(String url, int code) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("status", "error");
        body.put("URL", url);
        body.put("errorCode", code);

        String eventName = url.contains(CommercialFleetCard.getServerHost()) ? "CPCFURLError" : "CPLoyaltyIDURLError";

        CrashReporting.getInstance().recordLoyaltyEvent(body, false, eventName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker result is delivered to the page only on success, or turned into an empty
        // array on cancel. Other result codes leave the callback pending.
        if (resultCode == Activity.RESULT_OK) {
            // A capture result is accepted even when data is null, because the picker utility
            // resolves the path itself. A gallery pick needs an Intent that carries a URI.
            if (fileChooserCallback != null && (requestCode == ImagePickerUtil.getCaptureResultCode() || (data != null && data.getData() != null && requestCode == ImagePickerUtil.getPickResultCode() && fileChooserCallback != null))) {
                String imagePathResult = ImagePickerUtil.getImagePathFromResult(getActivity(), requestCode, data, useCamera);

                // If no path can be resolved, an empty array is sent so the page's file input is
                // still released.
                fileChooserCallback.onReceiveValue(imagePathResult == null ? new Uri[0] : new Uri[]{Uri.parse(imagePathResult)});
                fileChooserCallback = null;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == ImagePickerUtil.getCaptureResultCode() || requestCode == ImagePickerUtil.getPickResultCode()) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(new Uri[0]);
                    fileChooserCallback = null;
                }
            }
        }

        // This check is separate from the picker handling and runs for any request and result
        // code. A pay_result extra is rebroadcast both system-wide and locally, tagged as coming
        // from card_recharge.
        if (data != null && data.getExtras() != null && data.getExtras().getString("pay_result") != null) {
            String result = data.getExtras().getString("pay_result");
            Intent newIntent = new Intent();
            newIntent.setAction("INTENT_SHELL_UNIONPAY_RESULT");
            newIntent.putExtra("pay_result", result);
            newIntent.putExtra("from", "card_recharge");
            getActivity().sendBroadcast(newIntent);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(newIntent);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_global_h5_container, container, false);

        // Read before any navigation so the original level can be restored after a payment page
        // raised it.
        screenBrightness = getScreenBrightness(getActivity());

        // getArguments() must be non-null here. The presenter gets this fragment along with the
        // page URL key and the cookie key.
        presenter = createPresenter(this, getArguments().getString("url_key"), getArguments().getString("cookie_key"));
        getArguments().getString("cookie_key");

        webView = (WebView) view.findViewById(R.id.webview);
        loadingView = (LoadingView) view.findViewById(R.id.h5_container_loading);
        payload = (CpPayload) getArguments().getSerializable("payload");
        pageName = (String) getArguments().getSerializable("name");

        // JavaScript, DOM storage, database and app cache are enabled together so the H5 pages can
        // run their scripts and keep local state. Text zoom is fixed at 100 so the system font
        // size does not rescale the layout.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);
        // Third-party cookies are accepted for this WebView so cookies set by embedded partner
        // pages persist.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Both clients are installed before loadContent, so the very first navigation already goes
        // through the URL interception below.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createChromeClient());

        presenter.loadContent();

        return view;
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The activity may already be detached when a page alerts, so the toast is skipped
                // in that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                // The alert is shown natively instead of as a dialog. Cancelling the JsResult and
                // returning true tells the WebView it has been handled, so page scripts are not
                // left blocked.
                result.cancel();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is stored so onActivityResult or the cancel listener can answer it
                // later.
                fileChooserCallback = filePathCallback;

                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Dismissing the picker sends an empty selection, which lets the page open
                        // the file input again.
                        fileChooserCallback.onReceiveValue(new Uri[]{});
                        fileChooserCallback = null;
                    }
                };

                MigarageAddVehiclePhoto migarageAddVehiclePhotos = com.cynovia.common.T.migarageAddVehiclePhoto;
                // The permission-aware picker listener is built with the translated button labels.
                // It is triggered at once with a throwaway View because no real button was tapped.
                ImagePickerUtil.createCameraPermissionListener(getActivity(), migarageAddVehiclePhotos.addImageButton, migarageAddVehiclePhotos.addPhotoCamera,
                        migarageAddVehiclePhotos.addPhotoLibrary,
                        cancelListener, useCamera).onClick(new View(getActivity()));

                return true;
            }

        };
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // Kept on this client instance across callbacks. errorCode holds the last failing
            // payment code, and jsonResult the last parsed payment result.
            private String errorCode;
            private JSONObject jsonResult;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.logInfo("webservice", "finish=" + url);

                presenter.onPageFinished(url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP errors are only reported when AppDeviceInfo.isSupported() returns true.
                if(AppDeviceInfo.isSupported()) {
                    reportUrlError(request.getUrl().toString(), errorResponse.getStatusCode());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Outside the production environment group, certificate errors are skipped and
                // loading continues. In production the default handling runs and the error is
                // reported with its primary error code.
                if (AppEnvironment.app.getGroup() != Environment.EnvironmentGroup.PROD) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                    reportUrlError(error.getUrl(), error.getPrimaryError());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logInfo("webservice", "over=" + url);
                try {
                    URLDecoder.decode(url, "UTF-8");


                    // Invoice links are sent to an external browser through a chooser instead of
                    // loading in place. Control then falls through to the default override result
                    // at the end of the method.
                    if(!TextUtils.isEmpty(url) && (url.contains("fapiao.com") || url.contains("https://invoice.example")
                            || url.contains("fuel-partner.example") || url.contains("https://einvoicelink.51fapiao.cn")
                            || url.contains("invoicehub/downloadpdf"))){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));

                        startActivity(Intent.createChooser(intent, "请选择浏览器"));

                    }else {
                        Uri uri = Uri.parse(url);

                        Logger.logInfo("webservice", "override? \nURL: " + url);

                        // Closing the activity here does not end this method, so the checks below
                        // still run for the same URL.
                        if (isOverIndexUrl(url) && "cp".equals(pageName)) {
                            Logger.logInfo("single-sign-on", "进入11");
                            try {
                                getActivity().finish();
                            } catch (Exception e) {
                                e.getLocalizedMessage();
                            }
                        }

                        // Payment callback: the result query parameter holds Base64-encoded JSON.
                        // It is decoded, parsed into a JSONObject, serialised again with Gson and
                        // read into PayResultBean, whose nested error code decides the outcome.
                        if (url.startsWith("sma://cf/payCallback")) {
                            String result = uri.getQueryParameter("result");
                            String decoded = new String(Base64.decode(result.getBytes(), android.util.Base64.DEFAULT));
                            Gson gson = new Gson();

                            try {
                                jsonResult = new JSONObject(decoded);
                            } catch (JSONException e) {
                                e.getLocalizedMessage();
                            }

                            String json = GsonInstrumentation.toJson(gson, jsonResult);

                            PayResultBean payResultBean = GsonInstrumentation.fromJson(gson, decoded, PayResultBean.class);
                            payResult = GsonInstrumentation.fromJson(gson, json, PayResultBean.class);

                            // Error code "0" means success. payload must already have a non-null
                            // discount list, because a new entry is appended to it.
                            if ("0".equals(payResult.getNamevaluePairs().getErrorCode())) {
                                payload.setTradeNumber(payResult.getNamevaluePairs().getOutTradeNo());
                                payload.setDateTimestamp(System.currentTimeMillis());
                                payload.setTenderPromotion(payResult.getNamevaluePairs().getTenderPromotion());
                                CpFinalizeTransactionResponse cpFinalizeTransactionResponse = GsonInstrumentation.fromJson(gson, decoded, CpFinalizeTransactionResponse.class);
                                List<CpPayloadDiscount> mDiscounts = payload.getDiscounts();
                                CpPayloadDiscount discount = new CpPayloadDiscount();

                                // A tender promotion that is null, the text "null" or empty counts
                                // as no discount. The discount entry is still added, with zero
                                // amounts.
                                if (payResult.getNamevaluePairs().getTenderPromotion() == null
                                        || "null".equals(payResult.getNamevaluePairs().getTenderPromotion())
                                        || "".equals(payResult.getNamevaluePairs().getTenderPromotion())) {
                                    discount.setTenderPromotion(0.0);
                                    discount.setDiscountAmount(0.00);
                                    discount.setDiscountName("预付卡支付优惠");
                                } else {
                                    // The value is divided by 100 when at least 0.01. For example
                                    // "250" becomes 2.5 for both amount and tender promotion,
                                    // while "0.005" falls to the zero branch. Non-numeric text
                                    // throws NumberFormatException, which this method does not
                                    // catch.
                                    double tp = Double.parseDouble(payResult.getNamevaluePairs().getTenderPromotion());
                                    if (tp >= 0.01) {
                                        discount.setDiscountAmount(Double.valueOf(payResult.getNamevaluePairs().getTenderPromotion()) / 100);
                                        discount.setTenderPromotion(Double.valueOf(payResult.getNamevaluePairs().getTenderPromotion()) / 100);
                                        discount.setDiscountName("预付卡支付优惠");
                                    } else {
                                        discount.setTenderPromotion(0.0);
                                        discount.setDiscountAmount(0.00);
                                        discount.setDiscountName("预付卡支付优惠");
                                    }
                                }

                                boolean isFleetCardUsed = false;
                                // If any promotion in the finalize response has reward type 23,
                                // the added discount is given type 23 as well. Absent promotions
                                // or items leave it untyped.
                                if (cpFinalizeTransactionResponse.getPromotions() != null && cpFinalizeTransactionResponse.getPromotions().getItems() != null) {
                                    for (CpPromotions.Promotion promotion : cpFinalizeTransactionResponse.getPromotions().getItems()) {
                                        if (promotion.getRewardType() == 23) {
                                            isFleetCardUsed = true;
                                        }
                                    }
                                }

                                if (isFleetCardUsed) {
                                    discount.setType(23);
                                }

                                mDiscounts.add(discount);
                                payload.setDiscounts(mDiscounts);

                                CpReceiptActivity.start(getActivity(), payload);
                                getActivity().finish();
                            } else {
                                // The failing code is passed to the error screen along with the
                                // unchanged payload.
                                errorCode = payResult.getNamevaluePairs().getErrorCode();
                                CpErrorActivity_B2C.start(getActivity(), errorCode, payload);
                                getActivity().finish();
                            }
                            return true;
                        } else if (url.startsWith("sma://loyalty/InvoiceAuth?auth_url=")) {
                            // Whatever follows the prefix is posted unchanged as the path of a
                            // callback event with id 1, for another component to handle.
                            String path = url.replace("sma://loyalty/InvoiceAuth?auth_url=", "");
                            EventBusProvider.getDefault().post(new GlobalH5CallbackEvent(1, path));
                            return true;
                        }else if (url.startsWith("sma://loyalty/alipayAvailabilityCheck")) {
                            boolean isInstall = AlipayChecker.isAlipayInstalled(getActivity());
                            String response = "";
                            // The reply is a GlobalH5IsInstall object serialised to JSON and
                            // Base64-encoded, with code 200 and "true" when installed and 400 and
                            // "false" otherwise. trim drops the trailing newline that DEFAULT
                            // encoding adds, because the text sits inside a quoted JS string.
                            if(isInstall){
                                response = Base64.encodeToString(GsonFactory.getGson().toJson(new GlobalH5IsInstall(200, "true")).getBytes(), android.util.Base64.DEFAULT).trim();
                            }else {
                                response = Base64.encodeToString(GsonFactory.getGson().toJson(new GlobalH5IsInstall(400, "false")).getBytes(), android.util.Base64.DEFAULT).trim();
                            }
                            webView.loadUrl(jsPrefix + "onAlipayAvailabilityChecked('" + response + "');");
                            return true;

                        } else if (url.startsWith("sma://cf/uppayAvailabilityCheck")) {
                            checkUnionPayAvailability(uri);
                            return true;
                        }else {
                            // Brightness is only managed when the saved level is at least 30.
                            // Payment and QR pages force the maximum of 255, and any other
                            // navigation restores the saved level.
                            if (screenBrightness >= 30) {
                                if (url.contains("/Payment/PayInfo") || url.contains("qrindex.action") || url.contains("sma://global/getDeviceId?requestId=PayToken")) {
                                    setScreenBrightness(getActivity(), 255);
                                } else {
                                    setScreenBrightness(getActivity(), screenBrightness);
                                }
                            }
                            // Every URL not handled above is decided by the presenter, whose
                            // return value becomes the override result.
                            return presenter.shouldOverrideUrl(url);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // The only checked failure in the block above is the URL decode, which then
                    // falls back to the default behaviour.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Main-frame load failures are always reported, with no device support check.
                reportUrlError(failingUrl, errorCode);
            }
        };
    }


    private void checkUnionPayAvailability(Uri uri) {
        // The request id from the page is echoed back in the reply so the page can match it to its
        // request. If reading the query throws, an empty id is sent.
        String requestId = "";
        try {
            requestId = uri.getQueryParameter("requestId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isInstall = UnionPayAdapter.isInstallUnionPay();
        String response = "";
        if (isInstall) {
            response = Base64.encodeToString(GsonFactory.getGson().toJson(new GlobalH5Response(200, requestId, "true")).getBytes(), android.util.Base64.DEFAULT).trim();
        } else {
            response = Base64.encodeToString(GsonFactory.getGson().toJson(new GlobalH5Response(400, requestId, "false")).getBytes(), android.util.Base64.DEFAULT).trim();
        }
        // The reply goes back by calling onUppayAvailabilityChecked on the page with a Base64
        // string argument, following the same pattern as the Alipay check.
        webView.loadUrl(jsPrefix + "onUppayAvailabilityChecked('" + response + "');");
    }

    /**
     * A null activity is ignored. The 0–255 level is mapped to the window's 0–1 scale: 255 gives
     * 1.0 and 128 gives about 0.50. Only this window is affected, not the system setting.
     */
    public static void setScreenBrightness(Activity context, int brightness) {
        if (context != null) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
            context.getWindow().setAttributes(lp);
        }
    }

    /**
     * Returns the system brightness setting, normally 0–255. On any failure it returns 0, which is
     * below the threshold of 30, so brightness switching is turned off.
     */
    public static int getScreenBrightness(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        int defVal = 0;
        try {
            return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception localException) {
            localException.getLocalizedMessage();
        }
        return defVal;
    }

    private boolean isOverIndexUrl(String url) {
        return url != null && url.contains("overindex.action");
    }

    /**
     * The loyalty base URL with "/mcc" appended. openPersonalDetails builds its path on top of
     * this.
     */
    protected String getBaseUrl() {
        return AppConfigHelper.getLoyaltyBaseUrl() + "/mcc";
    }

    /**
     * Factory hook called once in onCreateView. Overriding it lets a subclass supply its own
     * presenter.
     */
    protected H5PresenterBase createPresenter(GlobalH5ContainerFragment view, String urlKey, String cookie) {
        return new H5PresenterBase(view, urlKey, cookie);
    }



    /**
     * Steps back through the WebView history if possible, and otherwise closes the host activity.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    /**
     * The null check lets this be called before onCreateView, or after the view is gone, without
     * effect.
     */
    public void updateWeCardAuth() {
        if (webView != null) {
            webView.loadUrl("javascript:updateWeCardAuth();");
        }
    }

    /**
     * Sets the cookie for the given URL. It is only flushed to storage when device support is
     * reported, so otherwise the timing of persistence is left to the cookie manager.
     */
    public void setCookie(String url,String cookieString){
        CookieManager.getInstance().setCookie(url,cookieString);
        if(AppDeviceInfo.isSupported()){
            CookieManager.getInstance().flush();
        }
    }

    public void callJsFunction(String functionName) {
        H5JsBridge.invokeJs(webView, functionName);
    }

    public void evaluateJs(String functionName){
        H5JsBridge.sendCheckVersion(webView, functionName);

    }

    /**
     * The scroll is delayed 500 ms, on the looper of the calling thread, so it runs after pending
     * layout or content changes. It must be called from a thread with a looper, such as the main
     * thread.
     */
    public void scrollToTop(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                webView.scrollTo(0, 0);
            }
        }, 500);
    }

    /**
     * The URL goes through the presenter rather than straight to loadUrl, so the same navigation
     * rules apply as for page-initiated links.
     */
    public void openPersonalDetails() {
        String url = getBaseUrl() + "/member/personaldetailsindex.action?source=zalmevo";
        presenter.shouldOverrideUrl(url);
    }

    // with arg
    public void callJsWithArgs(String methodName, int callbackId, String key, String msg) {
        // Passes the method name, callback id, key and message to H5JsBridge to send to the page.
        H5JsBridge.sendMessage(webView, methodName, callbackId, key, msg);
    }


    /**
     * Generic counterpart of callJsWithArgs that passes a typed value to H5JsBridge as a response
     * for the given callback id.
     */
    public <T> void callJsWithValue(String methodName, int callbackId, String key, T msg) {
        H5JsBridge.sendResponse(webView, methodName, callbackId, key, msg);
    }
}
