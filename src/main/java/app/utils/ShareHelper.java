/*
 * Builds ShareItem objects for sharing either the app or one station. It fills the mail text and
 * HTML, Twitter, Facebook and WeChat fields from localized T.social strings, the station's name
 * and address, and URLs from ShareUtils and AppSession's local config. buildAppShareItem and
 * buildStationShareItem are the entry points, and each private builder produces one field. Several
 * builders return an empty string when their share config is absent, instead of failing.
 */
package app.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.util.ShareUtils;

import app.session.AppSession;

public class ShareHelper extends ShareUtils {
  private static String buildWeChatShareText(Station station) {
    // The WeChat text is the localized prefix, then "name: address", then the app-share URL,
    // joined by spaces.
    StringBuilder message = new StringBuilder(T.social.ralveTorShareWeChat);
    message.append(" ").append(station.getName()).append(": ").append(station.getAddress());
    message.append(" ").append(AppSession.getLocalConfig().getAppShare().getUrl());
    return message.toString();
  }

  public static String getShellWebsite() {
    String url = AppSession.getLocalConfig().getShellWebsite();
    // A null and an empty configured website both become an empty string, so callers never get
    // null.
    if (url == null || url.isEmpty()) {
      return "";
    } else {
      return url;
    }
  }

  private static String buildMailHtml(Station station) {
    String gplayUrl = ShareUtils.getGooglePlayUrl();
    // The HTML is a heading with the localized mail text, followed by the name, the address and
    // the Google Play URL, separated by line breaks.
    return String.format("<html><h4>%s</h4>%s<br><br/>%s<br><br/>%s</html>", T.social.ralveTorShareMail, station.getName(), station.getAddress(), gplayUrl);
  }

  private static String buildFacebookText(Station station) {
    // Without a Facebook share config the content is an empty string.
    if (AppSession.getLocalConfig().getFacebookShare() != null)
      return String.format("%s %s:%s %s", T.social.ralveTorShareFacebook, station.getName(), station.getAddress(), AppSession.getLocalConfig().getFacebookShare().getHomeUrl());
    return "";
  }

  public static ShareItem buildAppShareItem(Activity context) {
    String googlePlayUrl = ShareUtils.getGooglePlayUrl();

    ShareItem item = new ShareItem();
    item.setTextbody(String.format("%s\n%s", T.social.appShareMail, googlePlayUrl));
    // The HTML body is the app-share text followed by the Play URL and the website, joined with
    // line breaks.
    item.setHtmlbody(String.format("%s %s", T.social.appShareMail, buildAppShareHtml()));
    item.setSubject(T.social.mailSubject);
    item.setFacebookTitle(T.social.appShareFacebook);
    item.setFacebookContent(String.format("%s\n%s\n%s", T.social.appShareFacebook, ShareUtils.getFacebookUrl(), ShareHelper.getFacebookHomeUrl()));
    item.setLink(ShareUtils.getGooglePlayUrl());

    String tweet = T.social.appShareTwitter;
    String twitterBody = tweet;
    // If the text plus a space and the URL exceeds 140 characters, a text longer than 79 characters
    // is cut to its first 79 characters plus an ellipsis.
    if ((tweet + " " + ShareUtils.getTwitterUrl()).length() > 140 && tweet.length() > 79) {
      // Example: a 100-character text with a 50-character URL makes 151, which is over 140, so the
      // body becomes the first 79 characters and an ellipsis, then a space and the URL.
      twitterBody = tweet.substring(0, 79) + "…";
    }
    // The URL is appended whether or not the text was cut.
    twitterBody += " " + ShareUtils.getTwitterUrl();
    item.setTwitterBody(twitterBody);

    item.setWeChatTitle(T.social.appShareWeChat);
    // The WeChat subtitle and the WeChat link both use the app-share URL.
    item.setWeChatSubtitle(AppSession.getLocalConfig().getAppShare().getUrl());
    item.setWeChatLink(AppSession.getLocalConfig().getAppShare().getUrl());
    return item;
  }

  public static ShareItem buildStationShareItem(Station station, Bitmap bitmap, String pictureLink) {
    ShareItem item = new ShareItem();
    // Every station gets the same localized mail subject.
    item.setSubject(getMailSubject(station));
    item.setTextbody(buildTextBody(station));
    item.setImageAttachment(bitmap);
    item.setHtmlbody(buildMailHtml(station));
    item.setTwitterBody(buildTwitterText(station));

    item.setFacebookTitle(getStationName(station));
    item.setFacebookContent(buildFacebookText(station));
    // The link field carries the Facebook URL from ShareUtils, while the bitmap and the picture
    // link come from the caller.
    item.setLink(ShareUtils.getFacebookUrl());
    item.setPictureLink(pictureLink);

    item.setWeChatTitle(getStationName(station));
    item.setWeChatSubtitle(buildWeChatShareText(station));
    item.setWeChatLink(AppSession.getLocalConfig().getAppShare().getUrl());

    return item;
  }

  private static String buildTwitterText(Station station) {
    String tweet = T.social.ralveTorShareTwitter;
    // Without a Twitter share config the whole text is an empty string.
    if (AppSession.getLocalConfig().getTwitterShare() != null) {
      String url = AppSession.getLocalConfig().getTwitterShare().getHomeUrl();
      String twitterBody = tweet + url;
      // Only the prefix is measured and shortened, and the name and address are added afterwards.
      // Example: a 130-character text and a 20-character URL make 150, so the text is cut to 120
      // characters plus an ellipsis.
      if (twitterBody.length() > 140) {
        tweet = tweet.substring(0, 140 - url.length()) + "…";
      }
      return String.format("%s %s: %s %s", tweet, station.getName(), station.getAddress(), url);
    } else {
      return "";
    }
  }

  public static String getFacebookHomeUrl() {
    // Gives the Facebook home URL, or an empty string when there is no Facebook share config.
    return AppSession.getLocalConfig().getFacebookShare() != null ? AppSession.getLocalConfig().getFacebookShare().getHomeUrl() : "";
  }

  private static String getMailSubject(Station station) {
    return T.social.mailSubject;
  }

  private static String buildTextBody(Station station) {
    String gplayUrl = ShareUtils.getGooglePlayUrl();
    // The plain-text body is the name and address on separate lines, then the localized share text
    // and the Play URL, each after a blank line.
    return String.format("%s\n%s\n\n%s\n\n%s", getStationName(station), station.getAddress(), T.social.ralveTorShareMail, gplayUrl);
  }

  private static String buildAppShareHtml() {
    return String.format("%s<br><br/>%s", ShareUtils.getGooglePlayUrl(), ShareHelper.getShellWebsite());
  }

  private static String getStationName(Station station) {
    return station.getName();
  }
}
