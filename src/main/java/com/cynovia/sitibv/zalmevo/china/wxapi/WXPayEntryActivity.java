/*
 * Supplies a WXPayResponseHandler as the base entry activity's response handler.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

public class WXPayEntryActivity extends WXBaseEntryActivity {

    @Override
    protected WXResponseHandler createHandler() {
        return new WXPayResponseHandler();
    }

}
