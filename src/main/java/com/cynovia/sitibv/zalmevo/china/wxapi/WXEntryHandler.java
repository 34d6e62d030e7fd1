/*
 * Concrete handler that keeps the inherited no-op request and response callbacks.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

public class WXEntryHandler extends WXResponseHandler {
}
