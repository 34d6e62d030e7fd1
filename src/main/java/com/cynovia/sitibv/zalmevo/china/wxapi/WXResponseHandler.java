/*
 * Base for WeChat entry handlers. handleIntent passes the activity's intent to the registered API,
 * with the activity as event handler, then finishes the activity.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

import android.content.Context;

public abstract class WXResponseHandler {
  public void handleIntent(WXBaseEntryActivity view) {
    forwardIntent(view);
    view.finish();
  }

  public void onWeChatRequest(com.tencent.mm.opensdk.modelbase.BaseReq request) {
  }

  public void onWeChatResponse(Context context, com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
  }

  private void forwardIntent(WXBaseEntryActivity view) {
    // getWxApi stays null until registerApi has run.
    WXApiManager.getInstance().getWxApi().handleIntent(view.getIntent(), view);
  }
}
