package com.cynovia.sitibv.zalmevo.china.wxapi;

import wechat.WXHandler;
import wechat.WXPayEntryHandler;

/**
 * Same base as WXEntryActivity, but supplies WXPayEntryHandler.
 */
public class WXPayEntryActivity extends WXBaseEntryActivity {

    @Override
    protected WXHandler createHandler() {
        return new WXPayEntryHandler();
    }

}
