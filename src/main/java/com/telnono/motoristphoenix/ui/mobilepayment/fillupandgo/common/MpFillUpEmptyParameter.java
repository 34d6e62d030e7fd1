/*
 * Holds the serializable display settings for MpFillUpEmptyActivity: titles, image, content texts,
 * OK button text and colour, skip visibility and the OK action. The caller builds it, adjusts it
 * with setters and passes it to MpFillUpEmptyActivity.start, which sends it through the intent.
 * The constructor fills defaults: a yellow button colour resolved from the given activity, the
 * standard OK text, a hidden skip button, and an OK action that opens MpMainActivity. The activity
 * titles default to the payment transaction strings, while the image and content texts stay 0 or
 * null until set.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common;

import android.app.Activity;

import com.telnono.motoristphoenix.ui.mobilepayment.MpMainActivity;
import com.cynovia.common.Strings;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

public class MpFillUpEmptyParameter implements Serializable {
    /**
     * A fixed id keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 3716141995844813967L;

    /**
     * Field initializers run before the constructor body, so these titles are set before any
     * setter can change them.
     */
    private String activityTitle = Strings.paymentsTransactionMessages.topTitle;
    private String activitySubtitle = Strings.paymentsTransactionMessages.topSubtitle;
    private int imageResource;
    private String contentTitle;
    private String contentSubtitle;
    /**
     * Null means the activity leaves its second text line at the layout default.
     */
    private String contentSecondSubtitle;

    /**
     * This is a resolved colour value, not a resource id, because the activity passes it to
     * setBackgroundColor.
     */
    private int buttonColor;
    private String buttonText;
    private boolean visible;
    /**
     * Must be Serializable, since the whole parameter object is written into the intent.
     */
    private MpFillUpEmptyActivity.MpFillUpEmptyOnClickListener buttonOnClickListener;

    /**
     * The activity is used only to resolve the colour and is not stored.
     */
    public MpFillUpEmptyParameter(Activity activity) {
        super();
        buttonColor = activity.getResources().getColor(R.color.yellow);
        buttonText = Strings.paymentsTransactionMessages.buttonOk;
        visible=false;
        buttonOnClickListener = new MpFillUpEmptyActivity.MpFillUpEmptyOnClickListener() {
            // The anonymous listener is serialized with the parameter, so it carries its own
            // version id.
            private static final long serialVersionUID = 2586223420185372870L;

            @Override
            public void onClick(BaseActivity activity) {
                // The default OK action starts MpMainActivity from whichever activity invokes the
                // listener.
                MpMainActivity.start(activity, null, false, true);
            }
        };
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivitySubtitle() {
        return activitySubtitle;
    }

    public void setActivitySubtitle(String activitySubtitle) {
        this.activitySubtitle = activitySubtitle;
    }

    /**
     * Returns the drawable resource id that setImage stored.
     */
    public int getImage() {
        return imageResource;
    }

    public void setImage(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentSubtitle() {
        return contentSubtitle;
    }

    public void setContentSubtitle(String contentSubtitle) {
        this.contentSubtitle = contentSubtitle;
    }

    public String getContentSecondSubtitle() {
        return contentSecondSubtitle;
    }

    public void setContentSecondSubtitle(String contentSecondSubtitle) {
        this.contentSecondSubtitle = contentSecondSubtitle;
    }

    public MpFillUpEmptyActivity.MpFillUpEmptyOnClickListener getButtonOnClickListener() {
        return buttonOnClickListener;
    }

    public void setButtonOnClickListener(MpFillUpEmptyActivity.MpFillUpEmptyOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }

    /**
     * Expects an ARGB colour int, such as the value getColor returns, not an R.color id.
     */
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
