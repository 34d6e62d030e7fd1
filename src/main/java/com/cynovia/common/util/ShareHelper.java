/*
 * Turns one news item into a ShareItem holding one text variant per sharing channel. The variants
 * are a subject, a plain text body, an HTML body, a shortened body with a share link, a title and
 * content for a social post, picture links, and a title and subtitle for a messaging share. Links
 * come from the local configuration in AppState. Missing share entries and a blank website become
 * empty strings.
 */
package com.cynovia.common.util;

import android.text.Html;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;

public class ShareHelper {

	private static String getShareSubject(AbstractNews selectedAbstractNews) {
		return selectedAbstractNews.getTitle();
	}

	private static String buildHtmlBody(AbstractNews selectedAbstractNews) {
		// An empty Play URL adds nothing; otherwise the URL follows one line break.
		String googlePlay = getGooglePlayUrl().isEmpty() ? "" : String.format("<br/>%s", getGooglePlayUrl());
		// A video URL is set off by two line breaks; a blank one is left out.
		String youtube = StringHelper.isBlank(selectedAbstractNews.getVideoUrl()) ? "" : String.format("<br/><br/>%s", selectedAbstractNews.getVideoUrl());

		// The parts appear in this order: main text, video link, Play link, website, then app
		// share text.
		return String.format("<html>%s%s%s<br/>%s<br/>%s</html>",
				selectedAbstractNews.getMainText(),
				youtube,
				googlePlay,
				getShellWebsite(),
				getAppShareText());
	}

	private static String getAppShareText() {
		return T.social.appShareZalmevo;
	}

	private static String buildTextBody(AbstractNews selectedAbstractNews) {
		return String.format("%s\n%s", selectedAbstractNews.getTitle(), getShellWebsite());
	}

	private static String buildTwitterBody(AbstractNews selectedAbstractNews) {
		String content = String.format("%s. %s", selectedAbstractNews.getTitle(), getPlainMainText(selectedAbstractNews));
		// Cut to 79 characters plus an ellipsis, 80 in all. Example: a 5-character title and
		// 100-character text give 107 characters, which are trimmed to 80; then a space and the
		// share URL are appended.
		if (content.length() > 80) {
			content = content.substring(0, 79) + "…";
		}
		return String.format("%s %s", content, getTwitterShareUrl());
	}

	private static String getFacebookTitle(AbstractNews selectedAbstractNews) {
		return selectedAbstractNews.getTitle();
	}

	private static String getPlainMainText(AbstractNews selectedAbstractNews) {
		// Html.fromHtml drops the markup. Newlines then become spaces and double quotes become
		// single quotes, which gives one line of text.
		return Html.fromHtml(selectedAbstractNews.getMainText()).toString().replaceAll("\n", " ").replaceAll("\"", "'");
	}

	private static String getPictureLink(AbstractNews selectedAbstractNews) {
		return selectedAbstractNews.getMainImageSrc();
	}

	private static String getWeChatPicture(AbstractNews selectedAbstractNews) {
		return selectedAbstractNews.getMainImageSrc();
	}

	private static String getWeChatTitle(AbstractNews selectedAbstractNews) {
		return selectedAbstractNews.getTitle();
	}

	private static String getWeChatSubtitle(AbstractNews selectedAbstractNews) {
		return Html.fromHtml(selectedAbstractNews.getMainText()).toString().replaceAll("\n", " ").replaceAll("\"", "'");
	}

	public static String getShellWebsite() {
		String website = AppState.getLocalConfig().getShellWebsite();
		// A blank configured website is returned as an empty string.
		return StringHelper.isBlank(website) ? "" : website;
	}

	public static ShareItem buildShareItem(AbstractNews selectedAbstractNews) {
		ShareItem result = new ShareItem();
		result.setSubject(getShareSubject(selectedAbstractNews));
		result.setTextbody(buildTextBody(selectedAbstractNews));
		result.setHtmlbody(buildHtmlBody(selectedAbstractNews));
		result.setTwitterBody(buildTwitterBody(selectedAbstractNews));
		result.setFacebookTitle(getFacebookTitle(selectedAbstractNews));
		// The share URL, the home URL and the plain text, joined by a newline and a space.
		result.setFacebookContent(getFacebookShareUrl() + "\n " + getFacebookHomeUrl() + "\n " + getPlainMainText(selectedAbstractNews));
		result.setLink(getFacebookShareUrl());
		result.setPictureLink(getPictureLink(selectedAbstractNews));
		result.setWeChatPicture(getWeChatPicture(selectedAbstractNews));
		result.setWeChatTitle(getWeChatTitle(selectedAbstractNews));
		result.setWeChatSubtitle(getWeChatSubtitle(selectedAbstractNews));
		result.setWeChatLink(AppState.getLocalConfig().getShellWebsite());
		return result;
	}

	public static String getGooglePlayUrl() {
		return AppState.getLocalConfig().getGooglePlayUrl();
	}

	public static String getTwitterShareUrl() {
		// A missing share entry yields "" rather than null.
		return AppState.getLocalConfig().getTwitterShare() != null ? AppState.getLocalConfig().getTwitterShare().getUrl() : "";
	}

	public static String getFacebookShareUrl() {
		return AppState.getLocalConfig().getFacebookShare() != null ? AppState.getLocalConfig().getFacebookShare().getUrl() : "";
	}

	public static String getFacebookHomeUrl() {
		return AppState.getLocalConfig().getFacebookShare() != null ? AppState.getLocalConfig().getFacebookShare().getHomeUrl() : "";

	}
}
