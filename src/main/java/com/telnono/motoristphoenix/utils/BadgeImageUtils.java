/*
 * Builds share items for badges, offers, drive tips and routes. Each public method only chooses a
 * title, a text and an optional bitmap, and passes them to build. build turns them into one
 * ShareItem, filling the mail, Facebook, Twitter and WeChat fields from the same title and text.
 * The Play Store link is added to each item, so every channel gets the same text and store link.
 */
package com.telnono.motoristphoenix.utils;

import android.graphics.Bitmap;

import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveRoute;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.CrmOffer;
import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.util.ShareUtils;

/**
 * The share items of badges, offers, drive tips and routes: a title and text for mail, Facebook,
 * Twitter and WeChat, the app's store link, and the picture of the thing shared when there is one.
 */
public class BadgeImageUtils {

    private BadgeImageUtils() {
    }

    public static ShareItem createShareItem(Bitmap bitmap) {
        return build(T.social.mailSubject, T.social.mailText, bitmap);
    }

    public static ShareItem toShareItem(CrmOffer offer) {
        // CRM offers are shared without a picture, so the image attachment is null.
        return build(offer.getTitle(), offerText(offer.getTitle()), null);
    }

    public static ShareItem createLoyaltyOfferShareItem(LoyaltyOffer offer, Bitmap bitmap) {
        // A loyalty offer without a smart online promotion falls back to the generic mail subject.
        // That subject is then used both as the title and inside the offer text.
        String title = offer.getSmartOnlinePromotion() != null ? offer.getSmartOnlinePromotion().getTitle() : T.social.mailSubject;
        return build(title, offerText(title), bitmap);
    }

    public static ShareItem createShopOfferShareItem(ShopOfferItem offer, Bitmap bitmap) {
        return build(offer.getTitle(), offerText(offer.getTitle()), bitmap);
    }

    public static ShareItem createShareItem(ShelldriveTip tip, Bitmap bitmap) {
        // The tip's text is its name and subtitle on two lines. The name therefore shows in both
        // the subject and the body.
        return build(tip.getName(), tip.getName() + "\n" + tip.getSubtitle(), bitmap);
    }

    public static ShareItem createShareItem(ShelldriveRoute route, Bitmap bitmap) {
        // The route argument is not read. Every route gets the same subject and drive-challenge
        // text, with only the bitmap changing.
        return build(T.social.mailSubject, T.social.driveChallengeShareMail, bitmap);
    }

    private static String offerText(String title) {
        // For example, an offer titled "Free coffee" gets the text offerShareMail + " Free
        // coffee".
        return T.social.offerShareMail + " " + title;
    }

    /**
     * The plain body puts the link on its own line after the text, and the HTML body separates the
     * two with <br/>. The Twitter body appends the Twitter URL instead of the store link. Both
     * WeChat and the generic link use the Play Store URL.
     */
    private static ShareItem build(String title, String text, Bitmap bitmap) {
        String link = ShareUtils.getGooglePlayUrl();
        ShareItem item = new ShareItem();
        item.setSubject(title);
        item.setTextbody(text + "\n" + link);
        item.setHtmlbody(String.format("<html>%s<br/>%s</html>", text, link));
        item.setImageAttachment(bitmap);
        item.setLink(link);
        item.setFacebookTitle(title);
        item.setFacebookContent(text);
        item.setTwitterBody(text + " " + ShareUtils.getTwitterUrl());
        item.setWeChatTitle(title);
        item.setWeChatSubtitle(text);
        item.setWeChatLink(link);
        return item;
    }
}
