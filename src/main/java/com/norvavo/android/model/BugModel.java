/*
 * Holds a bug report's issue id, title and screenshot attachments. clear resets every field, and
 * clone copies the attachment list, so a stored copy no longer shares it with the reused draft.
 */
package com.norvavo.android.model;

import com.norvavo.android.util.Strings;
import com.norvavo.android.variant.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * One bug report draft. The injected instance is reused: callers store a clone and then clear it.
 */
public class BugModel extends BaseModel {

    /**
     * isBelowLimit compares the attachment count against this value: four attachments give true,
     * five give false.
     */
    static final int MAX_ATTACHMENTS = 5;

    String issueId = Strings.randomString();
    String title;
    List<ImageAttachmentModel> attachments = new ArrayList<ImageAttachmentModel>();

    @Override
    public Type getModelType() {
        return Type.BUG;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageAttachmentModel> getAttachments() {
        return attachments;
    }

    public void addAttachment(ImageAttachmentModel attachment) {
        attachments.add(attachment);
    }

    public boolean isBelowLimit() {
        return attachments.size() < MAX_ATTACHMENTS;
    }

    /**
     * Starts a new report, stamped with the time it was opened.
     */
    public void init() {
        clear();
    }

    public void clear() {
        // Each new draft gets its own random issue id, so it never carries the id of the report
        // stored before it.
        issueId = Strings.randomString();
        title = null;
        attachments = new ArrayList<ImageAttachmentModel>();
        timestamp = System.currentTimeMillis();
    }

    @Override
    public Object clone() {
        BugModel copy = (BugModel) super.clone();
        // The list is copied, so adding to or clearing the draft later leaves the clone's
        // attachments as they were; the attachment objects themselves are shared.
        copy.attachments = new ArrayList<ImageAttachmentModel>(attachments);
        return copy;
    }
}
