/*
 * Shares a web page link to WeChat, either to the timeline or to a chat session. It builds a media
 * message with a truncated title and description, an optional 64 by 64 thumbnail, and a
 * timestamp-based transaction id, then sends it through the API held by WXApiManager.
 */
package com.cynovia.sitibv.zalmevo.china.wxapi;

import android.graphics.Bitmap;

import com.cynovia.common.util.StringHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WXShareHelper {
  public static void shareToTimeline(String shareUrl, String title, String description, Bitmap bitmap) {
    // scene 1: timeline
    sendWebpage(1, shareUrl, title, description, bitmap);
  }

  public static void shareToSession(String shareUrl, String title, String description, Bitmap bitmap) {
    // scene 0: chat session
    sendWebpage(0, shareUrl, title, description, bitmap);
  }

  private static void sendWebpage(int scene, String url, String t, String d, Bitmap bitmap) {
    WXWebpageObject webpage = new WXWebpageObject(url);

    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = webpage;
    msg.title = truncateTitle(t);
    msg.description = truncateDescription(d);

    if (bitmap != null) {
      // The thumbnail is scaled with filtering to exactly 64 by 64 pixels, whatever the source's
      // aspect ratio.
      Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 64, 64, true);
      msg.setThumbImage(thumb);
    }

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("b2c");
    req.message = msg;
    req.scene = scene;

    // Sent through the API registered at start, or under the id last set through initWithAppId.
    WXApiManager.getInstance().getWxApi().sendReq(req);
  }

  /**
   * @see SendMessageToWX.Req#transaction
   */
  private static String buildTransactionId(String type) {
    // For type b2c at millisecond time 1000 the id is b2c1000; a null type gives only the time.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  private static String truncateTitle(String title) {
    // The title limit is 512, and the description limit is 1024, both applied by
    // StringHelper.truncate.
    return StringHelper.truncate(title, 512);
  }

  private static String truncateDescription(String description) {
    return StringHelper.truncate(description, 1024);
  }
}
