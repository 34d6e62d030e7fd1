/*
 * Holds the content for a share action, split into generic fields and fields for Facebook,
 * Twitter, WeChat and email. It has no logic: each getter returns its field as last set, and every
 * field stays null until its setter is called.
 */
package com.cynovia.common.model.common;

import android.graphics.Bitmap;

import java.io.File;

public class ShareItem {
    private String mLink;
    private String mSubject; // My Subject
    private String mTextBody; // text non formatted
    private String mHtmlBody; // version html
    /**
     * This is the generic image. Facebook and Twitter each have a separate Bitmap field, so
     * setting this one does not fill theirs.
     */
    private Bitmap mImageAttachment;
    private Bitmap mFacebookImageAttachment;
    private Bitmap mTwitterImageAttachment;
    private String mPictureLink;
    private String mFacebookContent;
    private String mFacebookTitle;
    private String mTwitterBody;
    private File mFileAttachment;
    /**
     * Recipient addresses, held as an array.
     */
    private String[] mEmailAddress;
    /**
     * WeChat keeps its own link, title, subtitle and picture, with the picture held as text rather
     * than a Bitmap.
     */
    private String mWeChatLink;
    private String mWeChatTitle;
    private String mWeChatSubtitle;
    private String mWeChatPicture;

    /**
     * Facebook content, title and image are independent of the generic subject, bodies and image.
     */
    public String getFacebookContent() {
        return mFacebookContent;
    }

    public Bitmap getFacebookImageAttachment() {
        return mFacebookImageAttachment;
    }

    public String getFacebookTitle() {
        return mFacebookTitle;
    }

    /**
     * The getter and setter use the spelling Attachement, while the field is mFileAttachment.
     */
    public File getFileAttachement() {
        return mFileAttachment;
    }

    public String getHtmlbody() {
        return mHtmlBody;
    }

    public Bitmap getImageAttachment() {
        return mImageAttachment;
    }

    public String getLink() {
        return mLink;
    }

    public String getPictureLink() {
        return mPictureLink;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getTextbody() {
        return mTextBody;
    }

    /**
     * Twitter text is kept apart from the generic bodies.
     */
    public String getTwitterBody() {
        return mTwitterBody;
    }

    public Bitmap getTwitterImageAttachment() {
        return mTwitterImageAttachment;
    }

    public String getWeChatLink() {
        return mWeChatLink;
    }

    public String getWeChatPicture() {
        return mWeChatPicture;
    }

    public String getWeChatSubtitle() {
        return mWeChatSubtitle;
    }

    public String getWeChatTitle() {
        return mWeChatTitle;
    }

    /**
     * Returns the same array that was passed to setmEmailAddress, so a caller changing its
     * elements changes what this item holds.
     */
    public String[] getmEmailAddress() {
        return mEmailAddress;
    }

    public void setFacebookContent(String aContent) {
        mFacebookContent = aContent;
    }

    public void setFacebookImageAttachment(Bitmap aFacebookImage) {
        mFacebookImageAttachment = aFacebookImage;
    }

    public void setFacebookTitle(String aTitle) {
        mFacebookTitle = aTitle;
    }

    public void setFileAttachement(File aFileAttachment) {
        mFileAttachment = aFileAttachment;
    }

    /**
     * Stores the HTML as given; nothing here checks or converts it.
     */
    public void setHtmlbody(String aHtmlBody) {
        mHtmlBody = aHtmlBody;
    }

    public void setImageAttachment(Bitmap aImageAttachment) {
        mImageAttachment = aImageAttachment;
    }

    public void setLink(String aLink) {
        mLink = aLink;
    }

    public void setPictureLink(String aPictureLink) {
        mPictureLink = aPictureLink;
    }

    public void setSubject(String aSubject) {
        mSubject = aSubject;
    }

    /**
     * The two bodies are not linked: setting the text does not change the HTML version.
     */
    public void setTextbody(String aTextBody) {
        mTextBody = aTextBody;
    }

    public void setTwitterBody(String aTwitterBody) {
        mTwitterBody = aTwitterBody;
    }

    public void setTwitterImageAttachment(Bitmap aTwitterImageAttachment) {
        mTwitterImageAttachment = aTwitterImageAttachment;
    }

    public void setWeChatLink(String aWeChatLink) {
        mWeChatLink = aWeChatLink;
    }

    public void setWeChatPicture(String aWeChatPicture) {
        mWeChatPicture = aWeChatPicture;
    }

    public void setWeChatSubtitle(String aWeChatSubtitle) {
        mWeChatSubtitle = aWeChatSubtitle;
    }

    public void setWeChatTitle(String aWeChatTitle) {
        mWeChatTitle = aWeChatTitle;
    }

    /**
     * The array is stored as given, not copied.
     */
    public void setmEmailAddress(String[] aEmailAddress) {
        mEmailAddress = aEmailAddress;
    }
}
