/*
 * Builds a vertical stack of a spinner and status, description, hint and footer texts. The setters
 * only store the waiting and completed texts and colours, and nothing shows until startWaiting or
 * showCompleted copies one set into the views; the footer is the exception and is written at once.
 * showCompleted hides the spinner, shows the completed set and then tells the listener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Payment progress: a spinner with status, description, hint and footer texts while waiting; on
 * completion the completed texts and colour are shown and the listener is told.
 */
public class WaitingView extends LinearLayout {

    public interface WaitingViewListener {
        void onCompleted(String transactionId);
    }

    private final ProgressBar progress;
    private final TextView statusView;
    private final TextView descriptionView;
    private final TextView hintView;
    private final TextView footerView;
    /**
     * Waiting texts, shown by startWaiting; set them before calling it.
     */
    private String statusText, descriptionText, hintText;
    /**
     * Completed texts, shown by showCompleted; a null completed description falls back to the
     * waiting one.
     */
    private String completedStatusText, completedDescription, completedHintText;
    /**
     * Colours apply to the status text only, and the other texts keep their default colour. Both
     * are 0, fully transparent, until set.
     */
    private int statusColor, completedColor;
    private WaitingViewListener listener;

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        addView(progress);
        statusView = addText(context);
        descriptionView = addText(context);
        hintView = addText(context);
        footerView = addText(context);
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        addView(view);
        return view;
    }

    public void setStatusText(String text) {
        statusText = text;
    }

    public void setDescriptionText(String text) {
        descriptionText = text;
    }

    public void setHintText(String text) {
        hintText = text;
    }

    public void setCompletedStatusText(String text) {
        completedStatusText = text;
    }

    public void setCompletedDescription(String text) {
        completedDescription = text;
    }

    public void setCompletedHintText(String text) {
        completedHintText = text;
    }

    public void setFooterText(String text) {
        footerView.setText(text);
    }

    public void setStatusColor(int color) {
        statusColor = color;
    }

    public void setCompletedColor(int color) {
        completedColor = color;
    }

    public void setListener(WaitingViewListener listener) {
        this.listener = listener;
    }

    public void startWaiting() {
        progress.setVisibility(View.VISIBLE);
        show(statusText, descriptionText, hintText, statusColor);
    }

    public void showCompleted(final String transactionId) {
        progress.setVisibility(View.GONE);
        // Status and hint have no fallback, so an unset completed text empties that view.
        show(completedStatusText, completedDescription != null ? completedDescription : descriptionText, completedHintText, completedColor);
        if (listener != null) {
            // Posted to the view's message queue, so the listener runs after the completed texts
            // are set and after this call has returned.
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(transactionId);
                }
            });
        }
    }

    /**
     * Sets every text shown here, so a null argument empties its view rather than keeping the old
     * text.
     */
    private void show(String status, String description, String hint, int color) {
        statusView.setText(status);
        statusView.setTextColor(color);
        descriptionView.setText(description);
        hintView.setText(hint);
    }
}
