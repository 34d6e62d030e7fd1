package com.cynovia.common.util;

import android.text.Html;

import app.session.AppSession;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;

public class ShareUtils {

    // Builds the plain text share body.
    private static String buildTextBody(AbstractNews news) {
        return String.format("%s\n%s", news.getTitle(), getShellWebsite());

    }

    /**
     * Builds the html share body.
     *
     * @param news news or promotion to be shared
     * @return html share content
     */
    private static String buildHtmlBody(AbstractNews news) {
        String googlePlayLink = "";
        // The store line and its <br/> are added only when a store URL is configured. An empty URL
        // adds nothing, not a blank line.
        if (!getGooglePlayUrl().isEmpty()) {
            googlePlayLink = String.format("<br/>%s", getGooglePlayUrl());
        }
        String videoLink = "";
        // With a blank video URL, the two extra line breaks are left out as well.
        if (!StringUtils.isBlank(news.getVideoUrl())) {
            videoLink = String.format("<br/><br/>%s", news.getVideoUrl());
        }
        // Body order: main text, optional video link, optional store link, website, then the share
        // message, all joined with <br/>.
        return String.format("<html>%s%s%s<br/>%s<br/>%s</html>", news.getMainText(), videoLink, googlePlayLink,
                getShellWebsite(), getAppShareMessage());

    }


    public static String getShellWebsite() {
        String shellWebsite = AppSession.getLocalConfig().getShellWebsite();
        // A blank website comes back as an empty string, so the formatted share bodies stay free
        // of it.
        return StringUtils.isBlank(shellWebsite) ? "" : shellWebsite;
    }

    public static String getGooglePlayUrl() {
        return AppSession.getLocalConfig().getGooglePlayUrl();
    }

    /**
     * Builds the twitter share body.
     *
     * @param news news or promotion being shared
     * @return title followed by as much text as fits and the link.
     */
    private static String buildTwitterBody(AbstractNews news) {
        // Build the twitter message
        String title = String.format("%s. %s", news.getTitle(), Html.fromHtml(news.getMainText()).toString()
                .replaceAll("\n", " ")
                .replaceAll("\"", "'"));

        // Truncate the title to 80 chars
        if (title.length() > 80) {
            // Keeps 79 characters plus an ellipsis, so the text is exactly 80 characters. A
            // 120-character text becomes its first 79 characters plus '…'.
            title = title.substring(0, 79) + "\u2026";
        }

        // Add the Twitter link
        title = String.format("%s %s", title, getTwitterUrl());
        // The link is appended after truncation, so the full message can be longer than 80
        // characters by the link length plus one space.
        return title;
    }

    /**
     * Message appended to the html share body.
     */
    private static String getAppShareMessage() {
        return T.social.appShareZalmevo;
    }

    private static String getSubject(AbstractNews news) {

        // Subject of the share
        return news.getTitle();
    }

    public static String getFacebookUrl() {
        // A missing share config gives an empty string rather than a lookup on null.
        return AppSession.getLocalConfig().getFacebookShare() != null ? AppSession.getLocalConfig().getFacebookShare().getUrl() : "";
    }

    public static String getFacebookHomeUrl() {
        return AppSession.getLocalConfig().getFacebookShare() != null ? AppSession.getLocalConfig().getFacebookShare().getHomeUrl() : "";
    }

    public static String getTwitterUrl() {
        return AppSession.getLocalConfig().getTwitterShare() != null ? AppSession.getLocalConfig().getTwitterShare().getUrl() : "";
    }

    private static String getPlainMainText(AbstractNews news) {
        // Converts HTML to plain text, then turns newlines into spaces and double quotes into
        // single quotes.
        return Html.fromHtml(news.getMainText()).toString()
                .replaceAll("\n", " ")
                .replaceAll("\"", "'");
    }

    private static String getFacebookTitle(AbstractNews news) {
        return news.getTitle();
    }

    /**
     * Creates an instance of ShareItem with data for all types of share services.
     *
     * @param news news or promotion to share
     * @return ShareItem
     */
    public static ShareItem createShareItem(AbstractNews news) {
        ShareItem item = new ShareItem();
        item.setSubject(getSubject(news));
        item.setTextbody(buildTextBody(news));
        item.setHtmlbody(buildHtmlBody(news));
        item.setTwitterBody(buildTwitterBody(news));
        item.setFacebookTitle(getFacebookTitle(news));
        // Three lines: share URL, home URL, then plain main text. Each line after the first starts
        // with a space.
        item.setFacebookContent(getFacebookUrl() + "\n " + getFacebookHomeUrl() + "\n " + getPlainMainText(news));
        item.setLink(getFacebookUrl());
        item.setPictureLink(getImageUrl(news));
        item.setWeChatPicture(getWeChatPicture(news));
        item.setWeChatTitle(getWeChatTitle(news));
        item.setWeChatSubtitle(getWeChatSubtitle(news));
        // Uses the raw configured website, not getShellWebsite, so a blank value is passed on
        // unchanged.
        item.setWeChatLink(AppSession.getLocalConfig().getShellWebsite());
        return item;
    }

    private static String getImageUrl(AbstractNews news) {
        return news.getMainImageSrc();
    }

    private static String getWeChatSubtitle(AbstractNews news) {
        return Html.fromHtml(news.getMainText()).toString()
                .replaceAll("\n", " ")
                .replaceAll("\"", "'");
    }

    private static String getWeChatPicture(AbstractNews news) {
        return news.getMainImageSrc();
    }

    private static String getWeChatTitle(AbstractNews news) {
        return news.getTitle();
    }
}
