package com.cynovia.sitibv.zalmevo.china.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Screen the WeChat app starts with a request or a response; the handler from createHandler
 * passes the intent to the WeChat API and acts on what it delivers.
 */
public abstract class WXBaseEntryActivity extends Activity implements IWXAPIEventHandler {

    private WXResponseHandler handler;

    protected abstract WXResponseHandler createHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = createHandler();
        handler.handleIntent(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handler.handleIntent(this);
    }

    @Override
    public void onReq(BaseReq req) {
        handler.onWeChatRequest(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        handler.onWeChatResponse(this, resp);
    }
}
