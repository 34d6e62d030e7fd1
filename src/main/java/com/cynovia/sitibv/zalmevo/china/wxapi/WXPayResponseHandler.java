package com.cynovia.sitibv.zalmevo.china.wxapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class WXPayResponseHandler extends WXResponseHandler {
  @Override
  public void onWeChatResponse(Context context, com.tencent.mm.opensdk.b.b baseResp) {
    // Receivers must use this exact action and the extra keys below, including "error code" with
    // its space.
    Intent intent = new Intent(String.valueOf(baseResp.a()));
    intent.putExtra("error code", baseResp.a);
    intent.putExtra("outTradeNo", baseResp.c);
    intent.putExtra("errString", baseResp.b_3);

    LocalBroadcastManager.getInstance(context).a(intent);
  }
}
