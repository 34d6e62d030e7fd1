/*
 * Collects a feedback draft's text, rating, tags and attachments under one issue id. The
 * includeAttachment switch hides the attachments from getAttachments without discarding them.
 * clear restores every field to its starting value and turns the switch back on. clone copies the
 * tag and attachment lists, so the stored copy stays fixed while the draft is edited or cleared.
 */
package com.norvavo.android.model;

import com.norvavo.android.util.Strings;
import com.norvavo.android.variant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One feedback draft. The injected instance is reused: callers store a clone and then clear it.
 */
public class FeedbackModel extends BaseModel {

    String issueId = Strings.randomString();
    String feedback = "";
    int rating;
    /**
     * Starts on. While it is off, the attachments list is kept but reported as empty.
     */
    boolean includeAttachment = true;
    List<String> tags = new ArrayList<String>();
    List<ImageAttachmentModel> attachments = new ArrayList<ImageAttachmentModel>();

    @Override
    public Type getModelType() {
        return Type.FEEDBACK;
    }

    @Override
    public long getWeight() {
        return Constants.ISSUE_WEIGHT;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setIncludeAttachment(boolean includeAttachment) {
        this.includeAttachment = includeAttachment;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * A null array is ignored. Duplicates are kept, so the same tag added twice is listed twice.
     */
    public void addTags(String[] newTags) {
        if (newTags != null) {
            tags.addAll(Arrays.asList(newTags));
        }
    }

    /**
     * Empty while the attachment is switched off, so nothing of it is stored or counted.
     */
    public List<ImageAttachmentModel> getAttachments() {
        // The empty list is immutable, so a caller that adds to the result while the switch is off
        // gets an exception.
        return includeAttachment ? attachments : Collections.<ImageAttachmentModel>emptyList();
    }

    public void addAttachment(ImageAttachmentModel attachment) {
        attachments.add(attachment);
    }

    /**
     * Empties the held list even while the switch hides it.
     */
    public void clearAttachments() {
        attachments.clear();
    }

    /**
     * Starts a new draft with a new issue id.
     */
    public void clear() {
        issueId = Strings.randomString();
        feedback = "";
        rating = 0;
        includeAttachment = true;
        tags = new ArrayList<String>();
        attachments = new ArrayList<ImageAttachmentModel>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public Object clone() {
        FeedbackModel copy = (FeedbackModel) super.clone();
        // The underlying attachments are copied even when the switch is off, and the copy keeps
        // the same switch value.
        copy.tags = new ArrayList<String>(tags);
        copy.attachments = new ArrayList<ImageAttachmentModel>(attachments);
        return copy;
    }
}
