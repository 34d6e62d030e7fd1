/*
 * Handles two kinds of broadcast: a JPush notification arriving, and a tap on a notification that
 * this receiver posted. On arrival it parses the push extra into JPushDeepLinkMessage, wraps its
 * type and parameter in a DeepLinking, and posts a system notification. That notification's tap
 * intent comes back to this same receiver with the DeepLinking attached. On a tap it restarts the
 * app at the splash screen and hands the DeepLinking on under the extra key DeepLinking.
 */
package com.telnono.motoristphoenix.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.UUID;

import json.gson.GsonFactory;

@Instrumented
public class JPushReceiver extends BroadcastReceiver {

    private void showNotification(Context context, DeepLinking deepLinking, String message, long msgId) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.drawable.zalmevo_status_bar_notification_icon);
        mBuilder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon));
        mBuilder.setContentTitle(PhoenixApplication.getInstance().getString(com.j256.ormlite.R.string.app_name));
        mBuilder.setContentText(message);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setAutoCancel(true);

        // The random UUID makes each action unique, so PendingIntent.getBroadcast with request
        // code 0 and no flags returns a new PendingIntent for each notification instead of reusing
        // an earlier one that still holds its old deepLink extra.
        Intent resultIntent = new Intent("action_push_message_opened." + UUID.randomUUID().toString());
        resultIntent.setClass(context,JPushReceiver.class);
        resultIntent.putExtra("deepLink", deepLinking);
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, 0, resultIntent, 0);

        mBuilder.setContentIntent(resultPendingIntent);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(PhoenixApplication.getInstance().getString(com.j256.ormlite.R.string.app_name));
        bigStyle.setSummaryText("");
        bigStyle.bigText(message);
        mBuilder.setStyle(bigStyle);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Folds the long message id into an int notification id; for example, msgId 2147483650
        // gives 2147483650 % 2147483647 = 3, so different message ids can land on the same
        // notification id.
        mNotifyMgr.notify((int) (msgId % Integer.MAX_VALUE), mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
        // Matches with contains, so any action string that includes this text takes this branch.
        if(intent.getAction().contains("cn.jpush.android.intent.NOTIFICATION_RECEIVED")){
            intent.removeExtra("DeepLinking");
            // Any exception while parsing, such as a missing extra or a MSG_ID that is not a
            // number, is logged and no notification is shown.
            try {

                JPushDeepLinkMessage jPushDeepLinkMessage = GsonInstrumentation.fromJson(GsonFactory.getGson(), intent.getStringExtra("cn.jpush.android.EXTRA"), JPushDeepLinkMessage.class);
                DeepLinkType deepLinkType = DeepLinkType.fromString(jPushDeepLinkMessage.getDeepLinkType());
                DeepLinking deepLinking = new DeepLinking(deepLinkType, jPushDeepLinkMessage.getDeepLinkParameter());
                long msgId = Long.parseLong(intent.getStringExtra("cn.jpush.android.MSG_ID"));

                showNotification(context, deepLinking, jPushDeepLinkMessage.getMessage(), msgId);

            }catch (Exception e) {
                Log.e("JPushReceiver", new StringBuilder().append("Error receiving the push: ").append(e).toString(), e);
            }

        } else if (intent.getAction().contains("action_push_message_opened")){
            // Reached by the tap intent built in showNotification, whose action starts with
            // action_push_message_opened. NEW_TASK is needed to start an activity from a receiver
            // context, and CLEAR_TASK drops the existing task so the splash screen starts fresh.
            Intent i = new Intent(context, BaseActivity.getSplashScreenClass());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DeepLinking deepLinking = intent.getParcelableExtra("deepLink");
            // The deep link is passed on only when the tap intent carried one.
            if(deepLinking!=null) {
                i.putExtra("DeepLinking",deepLinking);
            }
            context.startActivity(i);
        }
    }
}
