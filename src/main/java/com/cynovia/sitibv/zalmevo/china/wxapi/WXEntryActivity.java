/*
 * Supplies a WXEntryHandler as the base entry activity's response handler.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

public class WXEntryActivity extends WXBaseEntryActivity {

	@Override
	protected WXResponseHandler createHandler() {
		return new WXEntryHandler();
	}
}
