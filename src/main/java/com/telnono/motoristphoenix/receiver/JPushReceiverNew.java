/*
 * Receives JPush command results and passes each one to the base JPushMessageReceiver handling.
 */
package com.telnono.motoristphoenix.receiver;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiverNew extends JPushMessageReceiver {

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		super.onCommandResult(context, cmdMessage);
		new StringBuilder().append("onCommandResult: ").append(cmdMessage.toString());

	}
}
