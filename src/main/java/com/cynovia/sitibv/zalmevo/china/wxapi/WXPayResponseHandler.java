/*
 * Relays a WeChat response as a local broadcast whose action is the response type as a decimal
 * string. The error code, transaction and error string are carried as extras.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class WXPayResponseHandler extends WXResponseHandler {
  @Override
  public void onWeChatResponse(Context context, com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
    Intent intent = new Intent(String.valueOf(baseResp.getType()));
    intent.putExtra("error code", baseResp.errCode);
    // The transaction is exposed under the key outTradeNo.
    intent.putExtra("outTradeNo", baseResp.transaction);
    intent.putExtra("errString", baseResp.errStr);

    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
