package com.cynovia.sitibv.zalmevo.china.wxapi;

import wechat.WXHandler;

/**
 * Supplies WXEntryHandler to WXBaseEntryActivity through createHandler.
 */
public class WXEntryActivity extends WXBaseEntryActivity {

	@Override
	protected WXHandler createHandler() {
		return new WXEntryHandler();
	}
}
