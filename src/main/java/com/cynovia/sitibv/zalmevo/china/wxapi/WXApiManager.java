/*
 * Holds one process-wide WeChat API object with the context and app id it was built from. Callers
 * chain an init method, which registers a fresh API, and other classes reach it through getWxApi.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

import android.content.Context;

// singleton for WXApi
public class WXApiManager {
  private static WXApiManager instance;

  private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
  private Context context;
  private String appId;

  private WXApiManager() {
  }

  public static WXApiManager getInstance() {
    if (instance == null) {
      instance = new WXApiManager();
    }
    return instance;
  }

  /**
   * Must run before any registration, since registerApi passes the stored context to createWXAPI.
   */
  public WXApiManager initWithContext(Context context) {
    this.context = context;
    return initWithDefaultAppId();
  }

  public WXApiManager initWithDefaultAppId() {
    appId = "YOUR_WECHAT_APP_ID";
    return registerApi();
  }

  public WXApiManager initWithAppId(String appId) {
    this.appId = appId;
    return registerApi();
  }

  public WXApiManager registerApi() {
    // Unregisters and detaches any earlier API so that only one stays registered.
    unregisterApi();
    wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, true);
    wxApi.registerApp(appId);
    return this;
  }

  public WXApiManager unregisterApi() {
    if (wxApi != null) {
      wxApi.unregisterApp();
      wxApi.detach();
    }
    return this;
  }

  public com.tencent.mm.opensdk.openapi.IWXAPI getWxApi() {
    return wxApi;
  }
}
